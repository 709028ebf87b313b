package serpro.ppgd.irpf.gui;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Model's pre preparados para a apresentação da coluna do número.
 * getValueAt nos models que venham extender daqui deve ser escrito como item 0 é o primeiro.
 * 
 *
 */
public abstract class TableListaModel extends IRPFTableModelAb {

    private static final long serialVersionUID = 1L;

    public TableListaModel(ObjetoNegocio pObj) {
        super(pObj);
    }

    /*
         * (non-Javadoc)
         * 
         * @see serpro.ppgd.irpf.gui.IRPFTableModelAb#isCellEditable(int, int)
         */
    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only; subclasses that need editing must override this.
        return false;
    }

    /**
     * Forwards to getInformacaoAt; the first call's result is discarded, so each cell read
     * computes the value twice.
     */
    @Override
    public Object getValueAt(int row, int col) {
        getInformacaoAt(row, col);
        return getInformacaoAt(row, col);
    }

    @Override
    public Informacao getInformacaoAt(int row, int col) {
        Inteiro i = new Inteiro();
        // Rows are zero-based but the item column is one-based: row 0 shows 1, row 4 shows 5.
        row++;
        i.setConteudo(row);
        return i;
    }

    @Override
    public String getColumnName(int column) {
        return "<html>Item</html>";
    }

}
