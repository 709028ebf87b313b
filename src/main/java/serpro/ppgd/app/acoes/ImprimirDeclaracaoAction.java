/*
 * Prints a declaration. With one open, the action saves it and builds a print-type selection panel
 * from its identifier. In accessible mode it calls processa(1) directly. Otherwise it shows the
 * panel as a dialog and closes the declaration when the user did not cancel and
 * aplicacao.impressao.fechar.declaracao is true. With none open, a separate
 * PainelImprimirDeclaracao dialog is shown, and nothing is saved or closed.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDeclaracaoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {

			// Read up front but used only in the non-accessible branch with an open declaration.
			final boolean fecharDeclaracao = Boolean.valueOf(
					FabricaUtilitarios.getProperties().getProperty(
							"aplicacao.impressao.fechar.declaracao"))
					.booleanValue();

			final PainelSelecaoTipoImpressaoNova selTipoImpressao;
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.salvarDemonstrativoAberto();
				selTipoImpressao = new PainelSelecaoTipoImpressaoNova(ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao());
				// In accessible mode no dialog is shown and isCancelou is not checked, so the
				// declaration is never closed here, even when the property is true.
				if (IRPFUtil.isAccessibleMode()) {
					selTipoImpressao.processa(1);
				} else {
					GuiUtil.exibeDialog(selTipoImpressao, true, "IRPF "
							+ ConstantesGlobais.EXERCICIO + " Impressão", false);
	
					if (!selTipoImpressao.isCancelou()) {
						if (fecharDeclaracao) {
							ControladorGui.fecharDemonstrativo();
						}
					}
				}
			} else {
				// Without an open declaration the property has no effect; the dialog's result is
				// not inspected.
				final PainelImprimirDeclaracao painelImprimir = new PainelImprimirDeclaracao();
				GuiUtil.exibeDialog(painelImprimir, true, "IRPF "
						+ ConstantesGlobais.EXERCICIO + " Impressão", false);
			}

		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}
}
