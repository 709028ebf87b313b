/*
 * Pair of argument-free callbacks, avaliacaoHabilitada and avaliacaoDesabilitada, for opposite
 * notifications.
 */
package serpro.ppgd.irpf.gui.listener;

public interface HabilitacaoAvaliacaoListener {
	
	void avaliacaoHabilitada();

	void avaliacaoDesabilitada();

}
