/*
 * Prints a Darf with a barcode in one of two ways. With a declaration open, the action saves it
 * and shows a dialog built from it, then closes the declaration when the user did not cancel and
 * aplicacao.impressao.fechar.declaracao is true. With no declaration open, it shows a standalone
 * dialog and closes nothing. Exceptions from either path go to tratarException.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarrasDemonstrativoAberto;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfCodBarrasAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			if (ControladorGui.isDemonstrativoAberto()) {
				// Taken before the save, and this same object is handed to the panel.
				final DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
				final boolean fecharDeclaracao = Boolean.valueOf(
						FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"))
						.booleanValue();
				ControladorGui.salvarDemonstrativoAberto();
				final PainelImprimirDARFCodigoBarrasDemonstrativoAberto painelImprimirDARFCodBarras = new PainelImprimirDARFCodigoBarrasDemonstrativoAberto(dec);
				GuiUtil.exibeDialog(painelImprimirDARFCodBarras, true, "Impressão do Darf", false);

				// A cancelled dialog keeps the declaration open even when the property is true.
				if (!painelImprimirDARFCodBarras.isCancelou()) {
					if (fecharDeclaracao) {
						ControladorGui.fecharDemonstrativo();
					}
				}
			} else {
				// With no open declaration there is nothing to save or close, so the property is
				// not read on this path.
				final PainelImprimirDARFCodigoBarras painelImprimirDARFCodBarras = new PainelImprimirDARFCodigoBarras();
				GuiUtil.exibeDialog(painelImprimirDARFCodBarras, true, "Impressão do Darf", false);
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
