/*
 * Prints the Darf for the fine for late filing. While EM_FASE_ENTREGA is true, the action only
 * warns that this function comes in a later version of the program and returns. Otherwise it shows
 * the print dialog and closes the declaration when the user did not cancel and the close property
 * is true.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfMultaAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		// The phase check works the other way round from the donation Darfs: here being in the
		// filing phase blocks the action.
		if (ConstantesGlobaisIRPF.EM_FASE_ENTREGA) {
			// The warning puts ConstantesGlobais.EXERCICIO into the text twice.
			final String mensagemAvisoForaEntrega = "Esta funcionalidade estará disponível em versão futura do programa IRPF "
					+ ConstantesGlobais.EXERCICIO
					+ ", \n"
					+ "a ser disponibilizada após o fim do prazo de entrega da declaração do imposto de renda de "
					+ ConstantesGlobais.EXERCICIO + ".";
	
			GuiUtil.mostrarAviso(GuiUtil.getParent(), mensagemAvisoForaEntrega);
			// The return skips the whole try block, so no dialog opens and no declaration is
			// closed.
			return;
		}
		try {
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"))
					.booleanValue();

			final PainelImprimirDARFMaed painelImprimirDARFMaed = new PainelImprimirDARFMaed();
			GuiUtil.exibeDialog(painelImprimirDARFMaed, true, "Impressão de Darf de Multa por Atraso na Entrega", false);

			// Closing needs both a completed dialog and the property read above set to true.
			if (!painelImprimirDARFMaed.isCancelou()) {
				if (fecharDeclaracao) {
					ControladorGui.fecharDemonstrativo();
				}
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
