package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.negocio.Informacao;

/**
 * Controlador para a Tabela do quadro auxiliar de ganhos com ações do ouro, com uma linha final
 * de total.
 */
public class TableModelQuadroAuxiliarGanhosAcoesOuro extends TableListaSumarioModel {

    private static final long serialVersionUID = 1L;

    /**
     * 
     * Constructor for TableModelQuadroAuxiliarGanhosAcoesOuro.
     * 
     * @param pColecaoItemQuadroGanhosAcoesOuro
     */
    public TableModelQuadroAuxiliarGanhosAcoesOuro(ColecaoItemQuadroGanhosAcoesOuro pColecaoItemQuadroGanhosAcoesOuro) {
        super(pColecaoItemQuadroGanhosAcoesOuro);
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
     * @return ColecaoItemQuadroGanhosAcoesOuro - Items do Quadro Auxiliar
     */
    public ColecaoItemQuadroGanhosAcoesOuro getColecaoItemQuadroGanhosAcoesOuro() {
        return (ColecaoItemQuadroGanhosAcoesOuro) this.getObjetoNegocio();
    }

    /**
     * Retorna o valor para a informação X linha e Y Coluna.
     */
    public Informacao getInformacaoAt(int row, int col) {
        // Rows before the last map to collection items by index; the last row is the total.
        if (row < getRowCount() - 1) {
            ItemQuadroGanhosAcoesOuro itemQuadroAuxiliar = (ItemQuadroGanhosAcoesOuro) getColecaoItemQuadroGanhosAcoesOuro()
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
            ColecaoItemQuadroGanhosAcoesOuro colecao = (ColecaoItemQuadroGanhosAcoesOuro) getObjetoNegocio();
            // The total row fills only the label and the value column; CPF is left blank.
            switch (col) {
                case 0:
                    // The same labelTotal instance is returned each time.
                    return labelTotal;
                case 2:
                    return colecao.getTotais();
                default:
                    return null;
            }
        }
    }

}
