package serpro.ppgd.gui.xbeans;

import serpro.ppgd.negocio.Codigo;

/**
 * Editor de Codigo: caixa de combinação com as linhas da tabela do código; o conteúdo é a chave (coluna 0).
 */
public class JEditCodigo extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final ComboElementoTabela combo = new ComboElementoTabela(0);

	public JEditCodigo() {
		// A selection made inside semEnviar is ignored by enviaConteudo.
		combo.addActionListener(e -> enviaConteudo(combo.getConteudoSelecionado()));
		setComponente(combo);
	}

	@Override
	protected void informacaoParaTela() {
		Codigo codigo = getInformacao() instanceof Codigo ? (Codigo) getInformacao() : null;
		semEnviar(() -> {
			if (codigo == null) {
				// With no Codigo linked, the combo is empty.
				combo.setElementos(null, 0);
				return;
			}
			// The list is compared by identity and reloaded only when the table object changes, so
			// the selection is not rebuilt on every refresh.
			if (combo.getElementos() != codigo.getColecaoElementoTabela()) {
				combo.setElementos(codigo.getColecaoElementoTabela(), 0);
			}
			combo.selecionaConteudo(codigo.naoFormatado());
		});
	}
}
