/*
 * Edits an Alfa through a text field, switching to a ComboElementoTabela when the bound Informacao
 * implements OpcoesAlfaIf; informacaoAssociada picks the component each time an Informacao is
 * bound, and informacaoParaTela shows the value in whichever one is active.
 */
package serpro.ppgd.gui.xbeans;

import java.util.List;

import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.editors.PPGDFormattedTextField;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ElementoTabela;

/**
 * Editor de Alfa: campo de texto, ou caixa de combinação quando o Alfa oferece opções (OpcoesAlfaIf).
 */
public class JEditAlfa extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final PPGDFormattedTextField campo;
	private ComboElementoTabela combo;
	private int maxChars;

	public JEditAlfa() {
		campo = criaCampoTexto(null, 0, 0, 15, SwingConstants.LEFT);
		setComponente(campo);
	}

	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
		campo.setTamanhoMaximo(maxChars);
	}

	public int getMaxChars() {
		return maxChars;
	}

	@Override
	protected void informacaoAssociada() {
		if (getInformacao() instanceof OpcoesAlfaIf) {
			OpcoesAlfaIf opcoes = (OpcoesAlfaIf) getInformacao();
			usaCombo(opcoes.getColecaoElementoTabela(), opcoes.getColuna());
		} else {
			// A maxChars of zero means no explicit limit was set, so the Alfa's own maximum size
			// is applied instead.
			if (maxChars == 0 && getInformacao() instanceof Alfa) {
				campo.setTamanhoMaximo(((Alfa) getInformacao()).getTamanhoMaximo());
			}
			setComponente(campo);
		}
	}

	/** Passa a editar pela caixa de combinação, com as linhas dadas. */
	protected void usaCombo(List<ElementoTabela> elementos, int coluna) {
		if (combo == null) {
			// The combo is created once and reused; its listener sends the selected row's content
			// to the Informacao.
			combo = criaCombo();
			combo.addActionListener(e -> enviaConteudo(combo.getConteudoSelecionado()));
		}
		// setElementos ends with no selection, which fires the action listener with empty content,
		// so the call runs inside semEnviar.
		semEnviar(() -> combo.setElementos(elementos, coluna));
		setComponente(combo);
		informacaoParaTela();
	}

	protected ComboElementoTabela criaCombo() {
		return new ComboElementoTabela(0);
	}

	@Override
	protected void informacaoParaTela() {
		// Only while the combo is the active editor is the value matched to a row; a value with no
		// matching row leaves nothing selected.
		if (getComponenteEditor() == combo && combo != null) {
			String conteudo = getInformacao() != null ? getInformacao().naoFormatado() : "";
			semEnviar(() -> combo.selecionaConteudo(conteudo));
		} else {
			super.informacaoParaTela();
		}
	}
}
