/*
 * Six-column model for a collection of other-income items, followed by a total row. The row count
 * inherited from TableListaSumarioModel is the item count plus one. getInformacaoAt serves items
 * for the lower indexes and the label and collection total for the last index. Multi-line headers
 * use HTML line breaks.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroOutrosRendimentos;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de outros rendimentos, com uma linha final de
 * total.
 */
public class TableModelQuadroAuxiliarOutrosRendimentos extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * 
     * Constructor for TableModelQuadroAuxiliarOutrosRendimentos.
     * 
     * @param pColecaoItemTransporteDetalhado
     */
    public TableModelQuadroAuxiliarOutrosRendimentos(ColecaoItemQuadroOutrosRendimentos pColecaoItemTransporteDetalhado) {
        super(pColecaoItemTransporteDetalhado);
    }

    public int getColumnCount() {
        // Must match the column cases 0 to 5 handled in getColumnName and getInformacaoAt.
        return 6;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Beneficiário";
            case 1:
                return "CPF";
            case 2:
                // HTML with br tags centres the header over three lines, keeping the column
                // narrow.
                return "<html><center>CPF/CNPJ da<br>Fonte<br>Pagadora</center></html>";
            case 3:
                return "<html><center>Nome da<br>Fonte<br>Pagadora</center></html>";
            case 4:
                return "Descrição";
            case 5:
                return "Valor";
            default:
                return "";
        }
    }

    /**
     * Método responsável pela obtenção da Colecao de Itens que serão apresentados na tabela.
     * 
     * @return ColecaoItemQuadroOutrosRendimentos - Items do Quadro Auxiliar
     */
    public ColecaoItemQuadroOutrosRendimentos getColecaoItemQuadroOutrosRendimentos() {
        // The cast throws if the business object passed to the constructor is not this collection
        // type.
        return (ColecaoItemQuadroOutrosRendimentos) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // getRowCount() is the item count plus one. With 3 items it returns 4, so rows 0 to 2 are
        // items and row 3 is the total.
        if (row < getRowCount() - 1) {
            // The row is used directly as the list index; the check above keeps it below the item
            // count.
            ItemQuadroOutrosRendimentos itemQuadroAuxiliar = (ItemQuadroOutrosRendimentos) getColecaoItemQuadroOutrosRendimentos()
                    .itens().get(row);
            switch (col) {
                case 0:
                    return itemQuadroAuxiliar.getTipoBeneficiario();
                case 1:
                    return itemQuadroAuxiliar.getCpfBeneficiario();
                case 2:
                    return itemQuadroAuxiliar.getCnpjEmpresa();
                case 3:
                    return itemQuadroAuxiliar.getNomeFonte();
                case 4:
                    return itemQuadroAuxiliar.getDescricaoRendimento();
                case 5:
                    return itemQuadroAuxiliar.getValor();
                default:
                    return null;
            }
        } else {
            // Linha total
            ColecaoItemQuadroOutrosRendimentos colecao = (ColecaoItemQuadroOutrosRendimentos) getObjetoNegocio();
            // On the total row only the label column and the value column are filled. Every other
            // column returns null and shows blank.
            switch (col) {
                case 0:
                    return labelTotal;
                case 5:
                    // The total comes from the collection's own getTotais, not from summing the
                    // rows here.
                    return colecao.getTotais();
                default:
                    return null;
            }
        }
    }

}
