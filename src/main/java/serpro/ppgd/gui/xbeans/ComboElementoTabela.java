package serpro.ppgd.gui.xbeans;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import serpro.ppgd.negocio.ElementoTabela;

/**
 * Caixa de combinação de linhas de ElementoTabela usada pelos editores de código e de opções: o conteúdo
 * do campo é a coluna escolhida da linha selecionada.
 */
public class ComboElementoTabela extends JComboBox<ElementoTabela> {

	private static final long serialVersionUID = 1L;

	private List<ElementoTabela> elementos = new ArrayList<>();
	private int coluna;

	public ComboElementoTabela(int coluna) {
		this.coluna = coluna;
	}

	public List<ElementoTabela> getElementos() {
		return elementos;
	}

	public void setElementos(List<ElementoTabela> elementos, int coluna) {
		// A null list becomes empty, so getElementos never returns null.
		this.elementos = elementos != null ? elementos : new ArrayList<>();
		this.coluna = coluna;
		setModel(new DefaultComboBoxModel<>(this.elementos.toArray(new ElementoTabela[0])));
		// A new DefaultComboBoxModel selects its first item; clearing it keeps an empty field from
		// showing the first option.
		setSelectedIndex(-1);
	}

	/** O conteúdo que a linha selecionada dá ao campo ("" sem seleção). */
	public String getConteudoSelecionado() {
		ElementoTabela e = (ElementoTabela) getSelectedItem();
		return e != null ? e.getConteudo(coluna) : "";
	}

	/** Seleciona a linha do conteúdo, ou nenhuma se não houver. */
	public void selecionaConteudo(String conteudo) {
		for (int i = 0; i < getItemCount(); i++) {
			if (corresponde(getItemAt(i).getConteudo(coluna), conteudo)) {
				setSelectedIndex(i);
				return;
			}
		}
		// With no match, the previous selection is cleared rather than kept.
		setSelectedIndex(-1);
	}

	protected boolean corresponde(String valorLinha, String conteudo) {
		// Exact, case-sensitive match; subclasses may loosen it.
		return valorLinha.equals(conteudo);
	}
}
