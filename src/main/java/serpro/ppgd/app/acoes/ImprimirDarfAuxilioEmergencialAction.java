/*
 * Shows a modal dialog that prints the Darf for returning the emergency aid. When the dialog ends
 * without cancel and the property aplicacao.impressao.fechar.declaracao is true, the open
 * declaration is closed. Any exception goes to ControladorGui.tratarException.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfAuxilioEmergencial;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfAuxilioEmergencialAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			// Read before the dialog opens. A missing or non-"true" value gives false, so the
			// declaration is kept open.
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty(
							"aplicacao.impressao.fechar.declaracao"))
					.booleanValue();

			final PainelImprimirDarfAuxilioEmergencial painelImprimirDARFAuxEmergencial = new PainelImprimirDarfAuxilioEmergencial();
			GuiUtil.exibeDialog(painelImprimirDARFAuxEmergencial, true,
					"Impressão de Darf de Devolução do Auxílio Emergencial", false);

			// Closing needs both conditions: no cancel and the property set to true.
			if (!painelImprimirDARFAuxEmergencial.isCancelou()) {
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
