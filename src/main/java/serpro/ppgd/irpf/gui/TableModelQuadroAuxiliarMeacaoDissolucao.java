package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroMeacaoDissolucao;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de meação ou dissolução, com uma linha final de
 * total.
 */
public class TableModelQuadroAuxiliarMeacaoDissolucao extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * TableModelQuadroAuxiliarMeacaoDissolucao
     * 
     * @param pColecaoItemQuadroMeacaoDissolucao
     */
    public TableModelQuadroAuxiliarMeacaoDissolucao(ColecaoItemQuadroMeacaoDissolucao pColecaoItemQuadroMeacaoDissolucao) {
        super(pColecaoItemQuadroMeacaoDissolucao);
    }

    public int getColumnCount() {
        return 3;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Beneficiário";
            case 1:
                return "CPF";
            case 2:
                return "Valor";
            default:
                return "";
        }
    }

    /**
     * Método responsável pela obtenção da Colecao de Itens que serão apresentados na tabela.
     * 
     * @return ColecaoItemQuadroMeacaoDissolucao - Colecao de Itens dos quadros auxiliares
     */
    public ColecaoItemQuadroMeacaoDissolucao getColecaoItemQuadroMeacaoDissolucao() {
        return (ColecaoItemQuadroMeacaoDissolucao) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // Rows before the last map to collection items by index; the last row is the total.
        if (row < getRowCount() - 1) {
            ItemQuadroMeacaoDissolucao itemQuadroAuxiliar = (ItemQuadroMeacaoDissolucao) getColecaoItemQuadroMeacaoDissolucao()
                    .itens().get(row);

            switch (col) {
                case 0:
                    return itemQuadroAuxiliar.getTipoBeneficiario();
                case 1:
                    return itemQuadroAuxiliar.getCpfBeneficiario();
                case 2:
                    return itemQuadroAuxiliar.getValor();
                default:
                    return null;
            }
        } else {
            // Linha total
            ColecaoItemQuadroMeacaoDissolucao colecao = (ColecaoItemQuadroMeacaoDissolucao) getObjetoNegocio();
            // The total row shows only the label in column 0 and the sum in column 2.
            switch (col) {
                case 0:
                    return labelTotal;
                // Returns the collection's total rather than summing the displayed rows here.
                case 2:
                    return colecao.getTotais();
                default:
                    return null;
            }
        }
    }
}
