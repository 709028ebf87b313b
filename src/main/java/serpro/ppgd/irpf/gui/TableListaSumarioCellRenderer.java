/*
 * Extends the base cell renderer to mark the table's last row as the total. That row gets a light
 * blue background and bold font; every other row gets white and plain. For a selected cell the
 * background is left alone, so the selection colour from super shows.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Renderiza a célula com um fundo diferente e a fonte em negrito no último elemento.
 */
public class TableListaSumarioCellRenderer extends TableListaCellRenderer {

    private static final long serialVersionUID = 1L;

    private static final Color BG_TOTAL = new Color(234, 242, 251);

    public TableListaSumarioCellRenderer() {
        super();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component retorno = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Uses the view row against the table's row count; with 5 rows, row 4 is treated as the
        // total.
        if (row == table.getRowCount() - 1) {
            // Linha de total
            if (!isSelected) {
                setBackground(BG_TOTAL);
            }
            setFont(getFont().deriveFont(Font.BOLD));
        } else {
            if (!isSelected) {
                setBackground(Color.WHITE);
            }
            // Other rows are set to plain explicitly, so bold from the total row never sticks on
            // the reused renderer.
            setFont(getFont().deriveFont(Font.PLAIN));
        }

        return retorno;
    }
}
