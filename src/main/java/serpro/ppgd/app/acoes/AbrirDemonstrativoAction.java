/*
 * Shows the PainelAbrirDeclaracao dialog, titled by the AbrirDeclaracao message, only after
 * ActionAb has closed any open demonstrativo, because this action requires that.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelAbrirDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

public class AbrirDemonstrativoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelAbrirDeclaracao(), true, MensagemUtil.getMensagem("AbrirDeclaracao"), false);
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		// This key replaces the base class's default, ConfirmarFecharDeclaracao.
		return "ConfirmarFecharDemonstrativoAbrir";
	}

}
