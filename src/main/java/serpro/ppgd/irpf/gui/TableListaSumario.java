/*
 * A TableLista whose last row is a total. Both constructors install TableListaSumarioCellRenderer
 * for all Object columns. The table also plugs in SummaryTableSorter for row sorting, a key
 * adapter that hands focus to the cell editor on keystrokes, and a selection model sized from the
 * current row count.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.table.TableRowSorter;

/**
 * Renderiza uma tabela com uma linha final.
 */
public class TableListaSumario extends TableLista {

    private static final long serialVersionUID = 1L;

    public TableListaSumario(TableListaModel model) {
        super(model);
        setDefaultRenderer(Object.class, new TableListaSumarioCellRenderer());
    }

    public TableListaSumario(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        super(model, colunaOrdenacao, colunasOrdenaveis);
        // Runs after super, so it replaces the key adapter the superclass had installed.
        configurarAcessibilidadeColunas();
        setDefaultRenderer(Object.class, new TableListaSumarioCellRenderer());
    }

    /*
         * (non-Javadoc)
         * 
         * @see serpro.ppgd.irpf.gui.TableLista#getTableRowSorter()
         */
    @Override
    protected TableRowSorter<TableListaModel> getTableRowSorter() {
        // The model is cast to TableListaModel; a table built on any other model would throw
        // ClassCastException here.
        return new SummaryTableSorter<>((TableListaModel) getModel());
    }

    /*
         * (non-Javadoc)
         * 
         * @see serpro.ppgd.irpf.gui.TableLista#configurarAcessibilidadeColunas()
         */
    @Override
    protected void configurarAcessibilidadeColunas() {
        // The old adapter is removed before the new one is stored and added, so only one adapter
        // listens for keys.
        removeKeyListener(super.getDefaultKeyAdapter());
        super.setDefaultKeyAdapter(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                // With this flag set, a keystroke that starts editing moves focus into the editor
                // component.
                setSurrendersFocusOnKeystroke(true);
            }
        });
        addKeyListener(getDefaultKeyAdapter());

    }

    /*
         * (non-Javadoc)
         * 
         * @see serpro.ppgd.irpf.gui.TableLista#definirSelectionModel()
         * 
         */
    @Override
    protected void definirSelectionModel() {
        // Sized from getRowCount() at the moment of the call, which for a summary model includes
        // the total row.
        setSelectionModel(new IRPFListSelectionModel(getRowCount(), true));
    }

}
