package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;

/**
 * Default TableModel para uma tabela com o último elemento sendo a soma dos elementos próprios.
 */
public abstract class TableListaSumarioModel extends TableListaModel {

    private static final long serialVersionUID = 1L;

    protected Alfa labelTotal = new Alfa("Total");

    public TableListaSumarioModel(Colecao colecao) {
        super(colecao);
        // The label starts as "Total" and is overwritten with "TOTAL", which is what the total row
        // displays.
        labelTotal.setConteudo("TOTAL");
    }

    /*
         * (non-Javadoc)
         * 
         * @see serpro.ppgd.irpf.gui.TableListaModel#getRowCount()
         */
    @Override
    public int getRowCount() {
        // One extra row past the items holds the total; an empty collection still yields one row.
        return super.getRowCount() + 1;
    }

}
