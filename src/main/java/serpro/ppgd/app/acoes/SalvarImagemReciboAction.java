/*
 * Shows the panel for saving the receipt image. When the panel was not cancelled and the closing
 * property reads as true, it closes the open declaration. Exceptions go to
 * ControladorGui.tratarException.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Salvar uma imagem do recibo da declaração
 */
public class SalvarImagemReciboAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			// Read before the dialog opens, so changing the property while the dialog is open has
			// no effect on this run.
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));

			PainelImprimirRecibo painelImprimirRecibo = new PainelImprimirRecibo(true);
			GuiUtil.exibeDialog(painelImprimirRecibo, true, "Salvar Recibo", false);
			if (!painelImprimirRecibo.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

}
