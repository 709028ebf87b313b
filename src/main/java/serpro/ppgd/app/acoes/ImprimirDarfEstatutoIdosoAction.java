/*
 * Prints the Darf for donations to the elderly made in the declaration. The action always saves
 * the open declaration first. While EM_FASE_ENTREGA is true, it shows the print dialog and may
 * close the declaration when the user did not cancel and the close property is true. Otherwise it
 * only shows an info message with the formatted end date for receiving declarations.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfEstatutoIdoso;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfEstatutoIdosoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to the PainelImprimirDarfEstatutoIdoso constructor. Being protected, it can be
	 * changed by subclasses along with titulo.
	 */
	protected boolean salvarImagem = false;
	protected String titulo = "Imprimir Darf - Doações Diretamente na Declaração - Pessoa Idosa";
	
	@Override
	public void executarAcao(ActionEvent e) {
		try {
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty(
							"aplicacao.impressao.fechar.declaracao"))
					.booleanValue();

			// The save runs before the phase check, so it happens in both branches.
			ControladorGui.salvarDemonstrativoAberto();
			if (ConstantesGlobaisIRPF.EM_FASE_ENTREGA) {
				final PainelImprimirDarfEstatutoIdoso painelImprimirDarfIdoso = new PainelImprimirDarfEstatutoIdoso(salvarImagem);
				GuiUtil.exibeDialog(painelImprimirDarfIdoso, true, titulo, false);
				if (!painelImprimirDarfIdoso.isCancelou()) {
					if (fecharDeclaracao) {
						ControladorGui.fecharDemonstrativo();
					}
				}
			} else {
				// The formatted dataFimRecepcao fills the one parameter of the
				// doacao_idoso_fora_prazo_entrega message.
				GuiUtil.mostrarInfo("doacao_idoso_fora_prazo_entrega", new String[] {TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada()});
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
