package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de pensão alimentícia, com uma linha final de
 * total.
 */
public class TableModelQuadroAuxiliarPensaoAlimenticia extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * TableModelQuadroAuxiliarPensaoAlimenticia
     * 
     * @param pColecaoItemQuadroPensaoAlimenticia
     */
    public TableModelQuadroAuxiliarPensaoAlimenticia(ColecaoItemQuadroPensaoAlimenticia pColecaoItemQuadroPensaoAlimenticia) {
        super(pColecaoItemQuadroPensaoAlimenticia);
    }

    public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Alimentando";
            case 1:
                return "Valor";
            default:
                return "";
        }
    }

    /**
     * Método responsável pela obtenção da Colecao de Itens que serão apresentados na tabela.
     * 
     * @return ColecaoItemQuadroPensaoAlimenticia - Colecao de Itens dos quadros auxiliares
     */
    public ColecaoItemQuadroPensaoAlimenticia getColecaoItemQuadroPensaoAlimenticia() {
        return (ColecaoItemQuadroPensaoAlimenticia) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // Rows before the last map to collection items by index; the last row is the total.
        if (row < getRowCount() - 1) {
            ItemQuadroPensaoAlimenticia itemQuadroAuxiliar = (ItemQuadroPensaoAlimenticia) getColecaoItemQuadroPensaoAlimenticia()
                    .itens().get(row);

            switch (col) {
                case 0:
                    // Compares the unformatted content, so an item whose alimentando holds "-1"
                    // shows an empty cell instead of that value.
                    if (!itemQuadroAuxiliar.getAlimentando().naoFormatado().equals("-1")) {
                        return itemQuadroAuxiliar.getAlimentando();
                    } else {
                        // alimentando "-1" não é exibido
                        return null;
                    }
                case 1:
                    return itemQuadroAuxiliar.getValor();
                default:
                    return null;
            }
        } else {
            // Linha total
            switch (col) {
                case 0:
                    return labelTotal;
                case 1:
                    // In this two-column table the total goes in column 1, the value column.
                    return getColecaoItemQuadroPensaoAlimenticia().getTotais();
                default:
                    return null;
            }
        }
    }
}
