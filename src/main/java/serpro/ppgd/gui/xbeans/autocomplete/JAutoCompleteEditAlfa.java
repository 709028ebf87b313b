package serpro.ppgd.gui.xbeans.autocomplete;

import java.util.List;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Alfa escolhido numa caixa de combinação cujas linhas são dadas por setDados; digitar o início de um item
 * o seleciona. O conteúdo é a chave (coluna 0) do item escolhido, "" sem escolha. Sem Informacao ligada, o
 * editor usa um Alfa próprio, que pode ser observado por getInformacao().
 */
public class JAutoCompleteEditAlfa extends JEditAlfa {

	private static final long serialVersionUID = 1L;

	private List<ElementoTabela> dados;

	public JAutoCompleteEditAlfa() {
		// Its own Alfa lets the editor work and be observed without a linked Informacao.
		setInformacao(new Alfa());
	}

	public void setDados(List<ElementoTabela> dados) {
		this.dados = dados;
		usaCombo(dados, 0);
	}

	@Override
	protected void informacaoAssociada() {
		usaCombo(dados, 0);
	}
}
