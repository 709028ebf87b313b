/*
 * Single argument-free callback, tabelasAtualizadas, with nothing else to implement.
 */
package serpro.ppgd.irpf.gui.listener;

public interface TabelasAtualizadasListener {

	void tabelasAtualizadas();

}
