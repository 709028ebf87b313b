/*
 * Shows the dialog for saving the delivery copy for the RFB. The other methods return fixed
 * answers: the demonstrativo must be closed, the key for confirming that close, and disabled in
 * beta.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelGravarEntrega;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class GravarEntregaAction {
	private static final long serialVersionUID = 1L;

	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelGravarEntrega(), true, "Gravação de cópia para entrega à RFB", false);
	}

	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoGravarEntrega";
	}

	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
