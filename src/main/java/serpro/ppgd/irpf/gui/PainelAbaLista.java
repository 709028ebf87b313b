package serpro.ppgd.irpf.gui;

import java.util.function.BiFunction;
import java.util.function.Function;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Aba de lista de uma ficha, dada por funções: a coleção na declaração, as colunas de um item (sem títulos, os nomes
 * dos campos), o item novo e a tela do item, que recebe esta lista.
 */
public class PainelAbaLista<T extends ObjetoNegocio> extends PainelFichaListaAb<T> {

	private static final long serialVersionUID = 1L;

	private final String[] titulos;
	private final Function<DeclaracaoIRPF, Colecao<T>> colecao;
	private final Function<T, Informacao[]> colunas;
	private final Function<DeclaracaoIRPF, T> novoItem;
	private final BiFunction<PainelDemonstrativoIf, T, PainelDemonstrativoIf> telaItem;

	public PainelAbaLista(PainelDemonstrativoIf painelPai, String nomeAba, String[] titulos, Function<DeclaracaoIRPF, Colecao<T>> colecao,
			Function<T, Informacao[]> colunas, Function<DeclaracaoIRPF, T> novoItem, BiFunction<PainelDemonstrativoIf, T, PainelDemonstrativoIf> telaItem) {
		super(painelPai, nomeAba);
		this.titulos = titulos;
		this.colecao = colecao;
		this.colunas = colunas;
		this.novoItem = novoItem;
		this.telaItem = telaItem;
		// Called only after every function is stored. The overrides below read these fields, which
		// are still null while the superclass constructor runs.
		construirUI();
	}

	@Override
	protected Colecao<T> obterColecao(DeclaracaoIRPF dec) {
		return colecao.apply(dec);
	}

	@Override
	protected String[] getTitulosColunas() {
		// With null titles, the superclass titles are used; per the class comment, these are the
		// field names.
		return titulos != null ? titulos : super.getTitulosColunas();
	}

	@Override
	protected Informacao[] getColunas(T item) {
		return colunas.apply(item);
	}

	@Override
	protected T novoItem(DeclaracaoIRPF dec) {
		return novoItem.apply(dec);
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(T item) {
		// The item screen receives this list as its parent panel.
		return telaItem.apply(this, item);
	}
}
