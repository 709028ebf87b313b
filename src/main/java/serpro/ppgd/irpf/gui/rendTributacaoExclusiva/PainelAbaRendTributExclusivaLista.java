/*
 * Reuses the exempt income list tab for the exclusive-taxation lines by swapping the data source
 * and the table model.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.TableModelRendIsentos;
import serpro.ppgd.irpf.rendIsentos.RendimentosEmLinhasAb;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/** Aba com as linhas dos rendimentos sujeitos à tributação exclusiva/definitiva. */
public class PainelAbaRendTributExclusivaLista extends PainelAbaRendIsentosLista {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendTributExclusivaLista(PainelDemonstrativoIf pai) {
		super(pai);
	}

	@Override
	protected RendimentosEmLinhasAb getDados(DeclaracaoIRPF dec) {
		// The same open-declaration plumbing in the base class now reads these lines.
		return dec.getRendTributacaoExclusiva();
	}

	@Override
	protected TableModelRendIsentos criarModelo(RendimentosEmLinhasAb dados) {
		// The cast holds because getDados returns getRendTributacaoExclusiva; the null given when
		// no declaration is open also passes it.
		return new TableModelRendTributExclusiva((RendTributacaoExclusiva) dados);
	}
}
