/*
 * Selection model that, when hasSummary is set, rejects any selection whose index1 reaches the
 * last row counted by rowCount, keeping a table's final total row unselectable.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.DefaultListSelectionModel;

/**
 * Define um modelo de seleção para JTableIRPF que impede o usuário de selecionar sua linha de total.
 */
public class IRPFListSelectionModel extends DefaultListSelectionModel {

    private static final long serialVersionUID = 1L;
    /**
     * Must match the table's row count through setRowCount, or the blocked row shifts.
     */
    private int rowCount;
    private boolean hasSummary = false;

    public IRPFListSelectionModel(int rowCount){
	super();
	this.rowCount = rowCount;
    }
    public IRPFListSelectionModel(int rowCount, boolean hasSummary) {
        this(rowCount);
        this.hasSummary = hasSummary;

    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        // A rejected interval is dropped whole, not clipped: with rowCount 5, an interval ending
        // at row 3 is accepted, while one from 0 to 4 is ignored entirely.
        if(!hasSummary || index1 < rowCount - 1) {
            super.addSelectionInterval(index0, index1);
        }
    }

    @Override
    public void setSelectionInterval(int index0, int index1) {
        if(!hasSummary || index1 < rowCount - 1) {
            super.setSelectionInterval(index0, index1);
        }
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public boolean isHasSummary() {
        return hasSummary;
    }

    public void setHasSummary(boolean hasSummary) {
        this.hasSummary = hasSummary;
    }
}
