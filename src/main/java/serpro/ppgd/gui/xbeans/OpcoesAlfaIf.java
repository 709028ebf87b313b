package serpro.ppgd.gui.xbeans;

import java.util.List;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Alfa cujo conteúdo é escolhido entre linhas de uma tabela (ex.: um Codigo ou um Logico vistos como Alfa):
 * JEditAlfa o edita numa caixa de combinação, e o conteúdo é a coluna getColuna() da linha escolhida.
 */
public interface OpcoesAlfaIf {

	List<ElementoTabela> getColecaoElementoTabela();

	/**
	 * Column of the chosen row that becomes the Alfa's content.
	 */
	int getColuna();
}
