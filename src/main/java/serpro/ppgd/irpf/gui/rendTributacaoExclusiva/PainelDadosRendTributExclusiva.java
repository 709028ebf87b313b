/*
 * Shows the exclusive-taxation ficha with the same single-tab layout as the exempt income ficha.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/** Ficha dos rendimentos sujeitos à tributação exclusiva/definitiva. */
public class PainelDadosRendTributExclusiva extends PainelDadosRendIsentos {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendTributExclusiva() {
		// Goes through the protected constructor so only the header image changes.
		super("/icones/png40px/DE_rend_excl-dashboard.png");
	}

	@Override
	protected PainelAbaRendIsentosLista criarAba() {
		// Its tab reads the exclusive-taxation lines instead of the exempt ones.
		return new PainelAbaRendTributExclusivaLista(this);
	}

	@Override
	public String getTituloPainel() {
		return RendTributacaoExclusiva.FICHA;
	}
}
