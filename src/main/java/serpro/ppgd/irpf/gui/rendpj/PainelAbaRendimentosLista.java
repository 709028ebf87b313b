/*
 * Specialises PainelAbaLista for income lists by turning on the item column and naming the deleted
 * rows as income in the confirmation. Headers, collection access, cells, new items and the item
 * screen all come from the functions handed to the constructor.
 */
package serpro.ppgd.irpf.gui.rendpj;

import java.util.function.BiFunction;
import java.util.function.Function;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelAbaLista;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Aba com a lista dos rendimentos do titular ou dos dependentes de uma ficha, com a coluna Item. */
public class PainelAbaRendimentosLista<T extends ObjetoNegocio> extends PainelAbaLista<T> {

	private static final long serialVersionUID = 1L;

	public PainelAbaRendimentosLista(PainelDemonstrativoIf pai, String nomeAba, String[] colunas, Function<DeclaracaoIRPF, Colecao<T>> colecaoDaDeclaracao,
			Function<T, Informacao[]> celulas, Function<DeclaracaoIRPF, T> novoItem, BiFunction<PainelDemonstrativoIf, T, PainelDemonstrativoIf> telaDoItem) {
		super(pai, nomeAba, colunas, colecaoDaDeclaracao, celulas, novoItem, telaDoItem);
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		// Filled into the deletion confirmation in place of a generic noun for the removed rows.
		return new String[] { "rendimento(s)" };
	}
}
