package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de pensão recebida por portador de moléstia grave,
 * com uma linha final de total.
 */
public class TableModelQuadroAuxiliarPensaoMolestiaGrave extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * TableModelQuadroAuxiliarPensaoMolestiaGrave
     * 
     * @param pColecaoItemPensaoMolestiaGrave
     */
    public TableModelQuadroAuxiliarPensaoMolestiaGrave(ColecaoItemQuadroPensaoMolestiaGrave pColecaoItemPensaoMolestiaGrave) {
        super(pColecaoItemPensaoMolestiaGrave);
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Beneficiário";
            case 1:
                return "CPF";
            case 2:
                return "<html><center>CPF/CNPJ da<br>Fonte Pagadora</center></html>";
            case 3:
                return "<html><center>Nome da<br>Fonte Pagadora</center></html>";
            case 4:
                // HTML line breaks let this long header wrap onto three lines.
                return "<html><center>Rendimento<br>(incluindo<br>13º Salário)</center></html>";
            default:
                return "";
        }
    }

    /**
     * Método responsável pela obtenção da Colecao de Itens que serão apresentados na tabela.
     * 
     * @return ColecaoItemQuadroPensaoMolestiaGrave - Colecao de Itens dos quadros auxiliares
     */
    public ColecaoItemQuadroPensaoMolestiaGrave getColecaoItemPensaoMolestiaGrave() {
        return (ColecaoItemQuadroPensaoMolestiaGrave) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // Rows before the last map to collection items by index; the last row is the total.
        if (row < getRowCount() - 1) {
            ItemQuadroPensaoMolestiaGrave itemQuadroAuxiliar = (ItemQuadroPensaoMolestiaGrave) getColecaoItemPensaoMolestiaGrave()
                    .itens().get(row);

            switch (col) {
                case 0:
                    return itemQuadroAuxiliar.getTipoBeneficiario();
                case 1:
                    return itemQuadroAuxiliar.getCpfBeneficiario();
                case 2:
                    return itemQuadroAuxiliar.getNiEmpresa();
                case 3:
                    return itemQuadroAuxiliar.getNomeFonte();
                case 4:
                    return itemQuadroAuxiliar.getValorTotal();
                default:
                    return null;
            }
        } else {
            // Linha total
            ColecaoItemQuadroPensaoMolestiaGrave colecao = (ColecaoItemQuadroPensaoMolestiaGrave) getObjetoNegocio();
            switch (col) {
                case 0:
                    return labelTotal;
                // The total goes under column 4, the income column, which here holds getValorTotal
                // rather than getValor.
                case 4:
                    return colecao.getTotais();
                default:
                    return null;
            }
        }

    }
}
