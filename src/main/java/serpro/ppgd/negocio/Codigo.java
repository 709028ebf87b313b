/*
 * Code field tied to a table of ElementoTabela rows. The current row is found by comparing column
 * 0 of each row with the stored text, so the description and extra columns follow whatever content
 * the field holds.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Código escolhido de uma tabela de ElementoTabela: o conteúdo é a chave (coluna 0) da linha escolhida.
 */
public class Codigo extends Informacao {

	private List<ElementoTabela> colecaoElementoTabela = new ArrayList<>();

	public Codigo() {
		this(null, "");
	}

	public Codigo(String conteudo) {
		this();
		this.conteudo = normalizar(conteudo);
	}

	public Codigo(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Codigo(ObjetoNegocio owner, String nomeCampo, List<ElementoTabela> tabela) {
		super(owner, nomeCampo);
		setColecaoElementoTabela(tabela);
	}

	public List<ElementoTabela> getColecaoElementoTabela() {
		return colecaoElementoTabela;
	}

	public void setColecaoElementoTabela(List<ElementoTabela> tabela) {
		// A null table becomes an empty list, so lookups find no row instead of failing.
		colecaoElementoTabela = tabela != null ? tabela : new ArrayList<>();
	}

	public void setConteudo(int chave) {
		setConteudo(String.valueOf(chave));
	}

	public ElementoTabela getElementoTabelaAtual() {
		for (ElementoTabela e : colecaoElementoTabela) {
			// Linear scan where the first row whose key equals the content wins, so duplicate keys
			// resolve to the earlier row.
			if (e.getConteudo(0).equals(naoFormatado())) {
				return e;
			}
		}
		return null;
	}

	public String getConteudoAtual(int coluna) {
		ElementoTabela atual = getElementoTabelaAtual();
		// No matching row gives an empty string rather than null.
		return atual != null ? atual.getConteudo(coluna) : "";
	}

	public String getDescricaoDefault() {
		return getConteudoAtual(1);
	}
}
