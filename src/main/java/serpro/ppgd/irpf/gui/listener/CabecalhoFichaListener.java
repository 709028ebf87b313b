/*
 * Single-method callback that passes one string to cabecalhoAlterado per notification.
 */
package serpro.ppgd.irpf.gui.listener;

public interface CabecalhoFichaListener {
	
	public void cabecalhoAlterado(String cabecalho);

}
