package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.stream.IntStream;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.table.editors.InformacaoCellEditor;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Lista de uma ficha da declaração aberta, ou de uma aba (com a ficha pai e o nome da aba): uma linha por item, com a
 * coluna Item (isComColunaItem) e as colunas de getColunas. Numa lista com total (isComTotal) a última linha soma as
 * colunas de valor. Novo inclui um item e abre a sua tela no lugar da lista (numa lista com total, o item só entra com
 * o OK da tela); Editar abre a tela do item escolhido. Com edição na célula (isEdicaoNaCelula), os dois editam na
 * própria linha. Os ganchos são chamados já na construção: a ficha sem pai é montada pelo construtor da base; a aba,
 * pela subclasse (construirUI) depois de guardar os seus dados.
 */
public abstract class PainelFichaListaAb<T extends ObjetoNegocio> extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf painelPai;
	private final String nomeAba;

	/**
	 * Ficha with no parent: title, icon and help are its own, and favorites are shown.
	 */
	protected PainelFichaListaAb() {
		painelPai = null;
		nomeAba = null;
	}

	protected PainelFichaListaAb(PainelDemonstrativoIf painelPai, String nomeAba) {
		super(false, true);
		this.painelPai = painelPai;
		this.nomeAba = nomeAba;
	}

	/** A coleção da lista na declaração. */
	protected abstract Colecao<T> obterColecao(DeclaracaoIRPF dec);

	protected abstract Informacao[] getColunas(T item);

	protected abstract T novoItem(DeclaracaoIRPF dec);

	/** A tela do item, que Novo e Editar põem no lugar da lista (sem edição na célula). */
	protected PainelDemonstrativoIf criarPainelItem(T item) {
		// Subclasses without edit in the cell must return a screen here, because Novo and Editar
		// pass this result straight to acionarPainel.
		return null;
	}

	/** Os títulos das colunas de getColunas: por padrão, os nomes dos campos. */
	protected String[] getTitulosColunas() {
		// Titles come from a throwaway item made by novoItem that is never added to the
		// collection. A new one is built on every call.
		return Arrays.stream(getColunas(novoItem(ControladorGui.getDemonstrativoAberto()))).map(Informacao::getNomeCampo).toArray(String[]::new);
	}

	protected boolean isComColunaItem() {
		return false;
	}

	protected boolean isComTotal() {
		return false;
	}

	/** Os itens se editam na própria linha da tabela: Novo inclui um e começa a editá-lo, Editar edita o escolhido. */
	protected boolean isEdicaoNaCelula() {
		return false;
	}

	public Colecao<T> getColecaoAberta() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// With no open declaration the list gets an empty, detached collection and shows no rows.
		return dec == null ? new Colecao<>() : obterColecao(dec);
	}

	@Override
	public void preExibir() {
		((IRPFTableModelAb) getTabela().getModel()).setObjetoNegocio(getColecaoAberta());
		super.preExibir();
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		T item = novoItem(ControladorGui.getDemonstrativoAberto());
		// With a total and no edit in the cell, only OK on the item screen adds the item. In the
		// cell it must already have a row to edit.
		if (!isComTotal() || isEdicaoNaCelula()) {
			getColecaoAberta().itens().add(item);
		}
		if (isEdicaoNaCelula()) {
			// The new item is last in model order. Sorting may place it elsewhere, so the row is
			// converted to the view.
			int linha = getTabela().convertRowIndexToView(getColecaoAberta().itens().size() - 1);
			getTabela().setRowSelectionInterval(linha, linha);
			editarNaCelula(linha);
		} else {
			ControladorGui.acionarPainel(criarPainelItem(item));
		}
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		int linha = getTabela().getSelectedRow();
		// With a total, the last view row is the total line and not an item.
		if (linha < 0 || (isComTotal() && linha >= getTabela().getRowCount() - 1)) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}
		if (isEdicaoNaCelula()) {
			editarNaCelula(linha);
		} else {
			// The selected view row is converted to a model index before reading the collection,
			// since the table may be sorted.
			ControladorGui.acionarPainel(criarPainelItem(getColecaoAberta().itens().get(getTabela().convertRowIndexToModel(linha))));
		}
	}

	/** Depois que o botão clicado recebe o foco, que terminaria a edição. */
	private void editarNaCelula(int linha) {
		// Runs later so editing starts after the clicked button has taken focus. That focus change
		// would otherwise end the edit at once. Column 1 skips the Item column.
		SwingUtilities.invokeLater(() -> getTabela().editarCelula(linha, isComColunaItem() ? 1 : 0));
	}

	@Override
	public String getTituloPainel() {
		return painelPai != null ? painelPai.getTituloPainel() : super.getTituloPainel();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelPai != null ? painelPai.getImagemTitulo() : super.getImagemTitulo();
	}

	/** Chamado na construção: o título não pode depender de atributos da subclasse. */
	@Override
	protected String getButtonHelpID() {
		// A tab uses its parent's help. A ficha's help ID is built from its title.
		return painelPai != null ? painelPai.getHelpID() : "Fichas da Declaração/" + getTituloPainel();
	}

	@Override
	protected String getClassePainelNavegacao() {
		// A tab navigates as its parent ficha.
		return (painelPai != null ? painelPai : this).getClass().getName();
	}

	@Override
	protected void configurarTamanhoColunas() {
		if (isComColunaItem()) {
			getTabela().getColumnModel().getColumn(0).setMaxWidth(50);
		}
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] colunasOrdenaveis) {
		// terminateEditOnFocusLost commits a cell being edited when the table loses focus.
		TableLista tabela = isComTotal() ? new TableListaSumario(model, coluna, colunasOrdenaveis) : new TableLista(model, coluna, colunasOrdenaveis);
		if (isEdicaoNaCelula()) {
			tabela.setDefaultEditor(Object.class, new InformacaoCellEditor());
			tabela.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		}
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	/** Com total, as duas primeiras colunas; sem, todas. */
	@Override
	protected Integer[] getColunasOrdenaveis() {
		// For example, with 3 titles and the Item column, columns 0 to 3 are sortable. With a
		// total, only 0 and 1 are, and the model has no Item column.
		return IntStream.range(0, isComTotal() ? 2 : getTitulosColunas().length + (isComColunaItem() ? 1 : 0)).boxed().toArray(Integer[]::new);
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "item(ns)" };
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public boolean isTelaComFavoritos() {
		return painelPai == null;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	protected TableListaModel getTableModel() {
		String[] titulos = getTitulosColunas();
		if (isComTotal()) {
			// A prototype item decides which columns hold a Valor, and so which ones the total
			// line sums.
			Informacao[] prototipo = getColunas(novoItem(ControladorGui.getDemonstrativoAberto()));
			return new TableListaSumarioModel(getColecaoAberta()) {
				private static final long serialVersionUID = 1L;

				@Override
				public int getColumnCount() {
					return titulos.length;
				}

				@Override
				public String getColumnName(int coluna) {
					return titulos[coluna];
				}

				@Override
				@SuppressWarnings("unchecked")
				public Informacao getInformacaoAt(int linha, int coluna) {
					Colecao<T> colecao = (Colecao<T>) getObjetoNegocio();
					// Rows below the item count are items. The row equal to the count is the total
					// line.
					if (linha < colecao.itens().size()) {
						return getColunas(colecao.itens().get(linha))[coluna];
					}
					if (!(prototipo[coluna] instanceof Valor)) {
						// Non-value columns of the total line show the label in column 0 and stay
						// empty elsewhere.
						return coluna == 0 ? labelTotal : null;
					}
					// The total is recomputed on every call, so it always reflects the items as
					// they are now.
					Valor total = new Valor();
					for (T item : colecao.itens()) {
						total.append('+', (Valor) getColunas(item)[coluna]);
					}
					return total;
				}
			};
		}
		// Offset of the Item column. For example, 2 titles with the column give 3 columns, and
		// column 1 shows titulos[0].
		int item = isComColunaItem() ? 1 : 0;
		return new TableListaModel(getColecaoAberta()) {
			private static final long serialVersionUID = 1L;

			@Override
			public int getColumnCount() {
				return titulos.length + item;
			}

			@Override
			public String getColumnName(int coluna) {
				return coluna < item ? super.getColumnName(coluna) : titulos[coluna - item];
			}

			@Override
			@SuppressWarnings("unchecked")
			public Informacao getInformacaoAt(int linha, int coluna) {
				return coluna < item ? super.getInformacaoAt(linha, coluna) : getColunas((T) getObjetoNegocio(linha))[coluna - item];
			}

			@Override
			public boolean isCellEditable(int linha, int coluna) {
				// The Item column, read-only fields and a read-only declaration are never
				// editable.
				return isEdicaoNaCelula() && coluna >= item && !getInformacaoAt(linha, coluna).isReadOnly() && !ControladorGui.isReadOnly();
			}
		};
	}
}
