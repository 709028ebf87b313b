/*
 * Swing panel that shows one button per ficha supplied by a GridFichasDataSource, four columns
 * wide. Construction first lays out nine placeholder buttons. Then atualizar refreshes the source,
 * clears the panel and rebuilds it from the source's list, so the placeholders never survive
 * construction. The total the source reports decides between a single row and rows added as
 * needed.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import serpro.ppgd.irpf.IRPFFacade;

public class GridFichas extends JPanel {

    private GridFichasDataSource dataSource;
    private ButtonFicha gridButton21;
    private ButtonFicha gridButton22;
    private ButtonFicha gridButton23;
    private ButtonFicha gridButton24;
    private ButtonFicha gridButton25;
    private ButtonFicha gridButton26;
    private ButtonFicha gridButton27;
    private ButtonFicha gridButton28;
    private ButtonFicha gridButton29;

    /**
     * Without an argument, the grid builds its source from the declaration returned by the
     * IRPFFacade singleton.
     */
    public GridFichas() {
        initComponents();
        dataSource = new FichasSelecionadasDataSource(IRPFFacade.getInstancia().getDeclaracao());
        atualizar();
    }

    public GridFichas(GridFichasDataSource aDataSource) {
        initComponents();
        setDataSource(aDataSource);
        atualizar();
    }

    /**
     * The source must be non-null here, because it is refreshed before the null-guarded load;
     * refreshing first keeps the rebuilt buttons in step with the new data.
     */
    public void atualizar() {
        dataSource.atualizar();
        removeAll();
        carregaDataSource(dataSource);
        GridLayout layout = (GridLayout) getLayout();
        // With rows fixed at 1, GridLayout derives the column count from the number of components,
        // so 3 buttons split one row into thirds; rows 0 restores four buttons per row.
        if (getDataSource().getTotalFichasSelecionadas() < 4) {
            layout.setRows(1);
        } else {
            layout.setRows(0);
        }
    }

    private void carregaDataSource(GridFichasDataSource aDataSource) {
        if (aDataSource != null) {
            for (DadosFicha ficha : aDataSource.getFichasSelecionadas()) {
                ButtonFicha2 btn = new ButtonFicha2(ficha);
                add(btn);
            }
        }
    }

    public GridFichasDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(GridFichasDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private void initComponents() {
        gridButton23 = new ButtonFicha();
        gridButton24 = new ButtonFicha();
        gridButton21 = new ButtonFicha();
        gridButton22 = new ButtonFicha();
        gridButton25 = new ButtonFicha();
        gridButton29 = new ButtonFicha();
        gridButton28 = new ButtonFicha();
        gridButton26 = new ButtonFicha();
        gridButton27 = new ButtonFicha();

        setBackground(java.awt.Color.white);
        setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 0, 20, 0));
        setLayout(new java.awt.GridLayout(0, 4, 0, 10));
        add(gridButton23);
        add(gridButton24);
        add(gridButton21);
        add(gridButton22);
        add(gridButton25);
        add(gridButton29);
        add(gridButton28);
        add(gridButton26);
        add(gridButton27);
    }

}
