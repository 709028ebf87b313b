package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroRendimentosNI;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroRendimentosNI;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de rendimentos por fonte pagadora, com uma linha
 * final de total.
 */
public class TableModelQuadroAuxiliarRendimentosNI extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * 
     * Constructor for TableModelQuadroAuxiliarRendimentosNI.
     * 
     * @param pColecaoItemTransporteDetalhado
     */
    public TableModelQuadroAuxiliarRendimentosNI(ColecaoItemQuadroRendimentosNI pColecaoItemTransporteDetalhado) {
        super(pColecaoItemTransporteDetalhado);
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
                return "Valor";
            default:
                return "";
        }
    }

    /**
     * Método responsável pela obtenção da Colecao de Itens que serão apresentados na tabela.
     * 
     * @return ColecaoItemQuadroRendimentosNI - Colecao de Itens que serão apresentados na tabela
     */
    public ColecaoItemQuadroRendimentosNI getColecaoItemTransporteDetalhado() {
        // Despite its name, this returns the ColecaoItemQuadroRendimentosNI behind the model.
        return (ColecaoItemQuadroRendimentosNI) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // Rows before the last map to collection items by index; the last row is the total.
        if (row < getRowCount() - 1) {
            ItemQuadroRendimentosNI itemQuadroAuxiliar = (ItemQuadroRendimentosNI) getColecaoItemTransporteDetalhado()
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
                    return itemQuadroAuxiliar.getValor();
                default:
                    return null;
            }
        } else {
            // Linha total
            ColecaoItemQuadroRendimentosNI colecao = (ColecaoItemQuadroRendimentosNI) getObjetoNegocio();
            // The total row shows the label in column 0 and the sum in column 4; the fonte
            // pagadora columns stay blank.
            switch (col) {
                case 0:
                    return labelTotal;
                case 4:
                    return colecao.getTotais();
                default:
                    return null;
            }
        }
    }

}
