/*
 * Mutable event holding a painel string and an insercao flag; FavoritoListener receives it through
 * mudouNumeroFavoritos.
 */
package serpro.ppgd.irpf.gui.listener;

public class FavoritoEvent {

	private String painel;
	private boolean insercao;

	public FavoritoEvent(String painel, boolean insercao) {
		this.painel = painel;
		this.insercao = insercao;
	}

	public String getPainel() {
		return painel;
	}

	public void setPainel(String painel) {
		this.painel = painel;
	}

	public boolean isInsercao() {
		return insercao;
	}

	public void setInsercao(boolean insercao) {
		this.insercao = insercao;
	}
	
}
