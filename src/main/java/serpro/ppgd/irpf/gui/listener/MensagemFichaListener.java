/*
 * Single-method callback that passes one string to mensagemAlterada per notification.
 */
package serpro.ppgd.irpf.gui.listener;

public interface MensagemFichaListener {
	
	public void mensagemAlterada(String mensagem);

}
