/*
 * Shows the declaration-deletion dialog, titled "Excluir declaração", once ActionAb has closed any
 * open demonstrativo, as this action requires.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelExcluirDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class ExcluirDemonstrativoAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelExcluirDeclaracao(), true, "Excluir declaração", false);
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoExcluir";
	}
}
