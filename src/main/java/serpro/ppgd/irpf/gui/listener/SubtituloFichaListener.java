/*
 * Single-method callback that passes one string to subtituloAlterado per notification.
 */
package serpro.ppgd.irpf.gui.listener;

public interface SubtituloFichaListener {
	
	public void subtituloAlterado(String subtitulo);

}
