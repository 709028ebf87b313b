/*
 * Table model whose column 0 is a Boolean checkbox for each item of a Colecao. The checkbox state
 * lives in a map keyed by row index, filled with false for every item at construction. Other
 * columns are declared String but return null here, leaving their content to subclasses. getMapa
 * exposes the checked state to callers.
 */
package serpro.ppgd.irpf.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class TableModelImportacao extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    protected Colecao colecao;

    protected Map<Integer, Boolean> mapa;

    public TableModelImportacao(Colecao colecao) {
        super();
        this.colecao = colecao;
        
        List<ObjetoNegocio> lista = colecao.itens();
        // Built once. Items added to the collection later have no entry, so getValueAt returns
        // null for their rows.
        mapa = new HashMap<Integer, Boolean>(lista.size());
        for (int i = 0; i < lista.size(); i++) {
            mapa.put(i, false);
        }
    }

    @Override
    public int getRowCount() {
        // Read live from the collection on each call, not from the map.
        return colecao.itens().size();
    }

    @Override
    public Object getValueAt(int row, int col) {
        if (col == 0)
            return mapa.get(row);
        else
            return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The value is cast to Boolean. For other columns nothing is stored, but the update event
        // still fires.
        if (columnIndex == 0)
            mapa.put(rowIndex, (Boolean) aValue);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    @Override
    public Class<?> getColumnClass(int col) {
        if (col == 0)
            return Boolean.class;
        else
            return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the checkbox column is editable.
        return columnIndex == 0;
    }

    /**
     * Returns the model's own map, so callers see and can change the live state.
     */
    public Map<Integer, Boolean> getMapa() {
        return mapa;
    }

}
