/*
 * Panel that places a GridFichas inside a scroll pane filling the whole area, so a long ficha list
 * scrolls instead of growing the panel. The grid is created with its default, facade-backed
 * source, and atualizar passes the refresh down to it.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ScrollGridFichas extends JPanel {

    private GridFichas gridFichas;
    private JButton jButton1;
    private JScrollPane jScrollPane1;

    /**
     * Creates new form ScrollGridFichas
     */
    public ScrollGridFichas() {
        initComponents();
    }

    public void atualizar() {
        gridFichas.atualizar();
    }

    /**
     * Exposes the inner grid, for example so a caller can give it another data source before
     * refreshing it.
     */
    public GridFichas getGrid() {
        return gridFichas;
    }

    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        gridFichas = new serpro.ppgd.irpf.gui.dashboard.fichas.GridFichas();

        jButton1.setText("jButton1");

        jScrollPane1.setViewportView(gridFichas);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane prefers 536 by 353 pixels but may stretch up to Short.MAX_VALUE in both
        // directions.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE)
        );
    }
}
