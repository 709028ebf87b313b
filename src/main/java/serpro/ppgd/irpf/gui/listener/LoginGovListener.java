package serpro.ppgd.irpf.gui.listener;

import serpro.ppgd.irpf.nuvem.UsuarioLogado;

/**
 * Receives cloud login and logout notifications.
 */
public interface LoginGovListener {

	/**
	 * Processa evento de login bem sucedido na nuvem.
	 */
	public void usuarioLogado(UsuarioLogado usuario);

	/**
	 * Processa evento de deslogar da nuvem.
	 */
	public void usuarioDeslogado();

}
