package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableRowSorter;

/**
 * Tabela ordenável das fichas em lista: só as colunas dadas podem ser ordenadas, e a inicial vem em ordem crescente.
 */
public class TableLista extends IRPFTableAb {

	private KeyAdapter defaultKeyAdapter;

	public TableLista(TableListaModel model) {
		super(model);
		configurar();
	}

	public TableLista(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		super(model);
		TableRowSorter<TableListaModel> sorter = configurar();
		for (int i = 0; i < model.getColumnCount(); i++) {
			// Only the listed columns can be sorted. A null array leaves every column unsortable.
			sorter.setSortable(i, colunasOrdenaveis != null && List.of(colunasOrdenaveis).contains(i));
		}
		sorter.setSortKeys(List.of(new RowSorter.SortKey(colunaOrdenacao, SortOrder.ASCENDING)));
		configurarAcessibilidadeColunas();
	}

	private TableRowSorter<TableListaModel> configurar() {
		TableRowSorter<TableListaModel> sorter = getTableRowSorter();
		setRowSorter(sorter);
		definirSelectionModel();
		setDefaultRenderer(Object.class, new TableListaCellRenderer());
		return sorter;
	}

	/**
	 * Called from the constructor, so an override must not rely on the subclass's own fields.
	 */
	protected TableRowSorter<TableListaModel> getTableRowSorter() {
		return new TableRowSorter<>((TableListaModel) getModel());
	}

	/** A tecla Tab sai da tabela em vez de andar entre as células. */
	protected void configurarAcessibilidadeColunas() {
		// Removes the previous adapter so repeated calls don't stack Tab handlers.
		if (defaultKeyAdapter != null) {
			removeKeyListener(defaultKeyAdapter);
		}
		setDefaultKeyAdapter(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_TAB) {
					// Consumed so JTable doesn't also move the selection between cells.
					e.consume();
					if (e.isShiftDown()) {
						transferFocusBackward();
					} else {
						transferFocus();
					}
				}
			}
		});
		addKeyListener(defaultKeyAdapter);
	}

	public KeyAdapter getDefaultKeyAdapter() {
		return defaultKeyAdapter;
	}

	public void setDefaultKeyAdapter(KeyAdapter keyAdapter) {
		defaultKeyAdapter = keyAdapter;
	}

	protected void definirSelectionModel() {
		setSelectionModel(new IRPFListSelectionModel(getRowCount()));
	}

	/** O modelo de seleção acompanha a quantidade de linhas, para reconhecer a linha de total. */
	@Override
	public void tableChanged(TableModelEvent e) {
		// JTable's constructor may call this before the selection model is set, hence the type
		// check, which also covers null.
		super.tableChanged(e);
		if (getSelectionModel() instanceof IRPFListSelectionModel) {
			((IRPFListSelectionModel) getSelectionModel()).setRowCount(getRowCount());
		}
	}
}
