/*
 * Saves the open declaration, then shows a modal dialog that prints the notice of leaving the
 * country for the paying source. If the user did not cancel and the property
 * aplicacao.impressao.fechar.declaracao is true, the declaration is closed afterwards. Any
 * exception goes to ControladorGui.tratarException.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirComunicacaoSaidaAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			// Boolean.valueOf gives true only for "true" in any letter case. A missing or
			// different value gives false, so closing stays off.
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty(
							"aplicacao.impressao.fechar.declaracao"))
					.booleanValue();
			// Saving comes before the dialog, so nothing unsaved is lost if the declaration is
			// then closed.
			ControladorGui.salvarDemonstrativoAberto();
			final PainelImprimirComunicacaoSaida painelImprimirComunicacaoSaida = new PainelImprimirComunicacaoSaida();
			GuiUtil.exibeDialog(painelImprimirComunicacaoSaida, true,
					"Impressão da Comunicação à Fonte Pagadora de Saída do País", false);

			// A cancelled dialog leaves the declaration open whatever the property says.
			if (!painelImprimirComunicacaoSaida.isCancelou()) {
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
