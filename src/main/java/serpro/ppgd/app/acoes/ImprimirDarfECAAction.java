/*
 * Prints the Darf for ECA donations made in the declaration. The action always saves the open
 * declaration first. While EM_FASE_ENTREGA is true, it shows the print dialog and may then close
 * the declaration. Otherwise it only shows an info message that carries the formatted end date for
 * receiving declarations.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfECA;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfECAAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed to the PainelImprimirDarfECA constructor. Being protected, it can be changed by
	 * subclasses along with titulo.
	 */
	protected boolean salvarImagem = false;
	/**
	 * Used as the dialog title.
	 */
	protected String titulo = "Imprimir Darf - Doações Diretamente na Declaração - ECA";

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty(
							"aplicacao.impressao.fechar.declaracao"))
					.booleanValue();
			
			// The save happens even when the phase check below leads only to the info message.
			ControladorGui.salvarDemonstrativoAberto();

			if (ConstantesGlobaisIRPF.EM_FASE_ENTREGA) {
				final PainelImprimirDarfECA painelImprimirDarfECA = new PainelImprimirDarfECA(salvarImagem);
				GuiUtil.exibeDialog(painelImprimirDarfECA, true, titulo, false);
				if (!painelImprimirDarfECA.isCancelou()) {
					if (fecharDeclaracao) {
						ControladorGui.fecharDemonstrativo();
					}
				}
			} else {
				// The formatted dataFimRecepcao fills the one parameter of the
				// doacao_eca_fora_prazo_entrega message.
				GuiUtil.mostrarInfo("doacao_eca_fora_prazo_entrega", new String[] {TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada()});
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
