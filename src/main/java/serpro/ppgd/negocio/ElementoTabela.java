package serpro.ppgd.negocio;

import java.io.Serializable;

/**
 * Linha de uma tabela de códigos: a coluna 0 é a chave, a 1 a descrição, as demais dados extras.
 */
public class ElementoTabela implements Serializable {

	private final String[] colunas;

	public ElementoTabela(String... colunas) {
		this.colunas = colunas;
	}

	public String getConteudo(int coluna) {
		// Columns past the end read as empty.
		return coluna < colunas.length ? colunas[coluna] : "";
	}

	public int getQuantidadeColunas() {
		return colunas.length;
	}

	@Override
	public String toString() {
		// List displays show the description. A row with a single column shows its key.
		return colunas.length > 1 ? colunas[1] : getConteudo(0);
	}
}
