/*
 * Opens the new-declaration panel by delegating to a MudarPainelAction built for it. It also
 * requires the open statement to be closed first and supplies the confirmation message key for
 * that.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.NavegacaoIf;

public class NovoDemonstrativoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		MudarPainelAction mpa = new MudarPainelAction(NavegacaoIf.PAINEL_NOVA_DECLARACAO);
		// Passes the same event on, so a Ctrl modifier still reaches the panel switch.
		mpa.actionPerformed(e);
	}
	
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
	
	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoNovo";
	}
	
}
