/*
 * Builds a Codigo's table row by row. add appends a column to the pending row, and EOL closes that
 * row into an ElementoTabela. aplicaAlteracoes then hands a copy of the collected rows to the
 * Codigo.
 */
package serpro.ppgd.negocio.util;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Monta, linha a linha, a tabela de um Codigo.
 */
public class PreenchedorCodigo {

	private final Codigo alvo;
	private final List<ElementoTabela> linhas = new ArrayList<>();
	private final List<String> linhaAtual = new ArrayList<>();

	public PreenchedorCodigo(Codigo alvo) {
		this.alvo = alvo;
	}

	public PreenchedorCodigo add(String coluna) {
		linhaAtual.add(coluna);
		return this;
	}

	public PreenchedorCodigo EOL() {
		linhas.add(new ElementoTabela(linhaAtual.toArray(new String[0])));
		linhaAtual.clear();
		return this;
	}

	public void aplicaAlteracoes() {
		// A last row left without EOL is still kept, so add("a").add("b") followed by
		// aplicaAlteracoes yields one two-column row.
		if (!linhaAtual.isEmpty()) {
			EOL();
		}
		alvo.setColecaoElementoTabela(new ArrayList<>(linhas));
	}
}
