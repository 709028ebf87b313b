/*
 * Shows a ColecaoItemQuadroOutrosRendimentos in the shared auxiliary list panel, using a
 * TableListaSumario sorted and sortable by column 0 only. Open edits the selected item and New
 * edits a freshly built item, both in a PainelEdicaoItemOutrosRendimentos dialog titled
 * "Rendimentos", and each then fires a data-changed event on the table model.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroOutrosRendimentos;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarOutrosRendimentosLista extends PainelQuadroAuxiliarListaAb {
    private static final long serialVersionUID = 1L;

    public PainelQuadroAuxiliarOutrosRendimentosLista(ColecaoItemQuadroOutrosRendimentos colecaoItemQuadroOutrosRendimentos, String titulo) {
        super(colecaoItemQuadroOutrosRendimentos, titulo);
    }

    public boolean isTelaComVoltar() {
        return true;
    }

    @Override
    protected String getButtonHelpID() {
        return "";
    }

    @Override
    protected String getClassePainelNavegacao() {
        return null;
    }

    @Override
    protected int getColunaOrdenacao() {
        return 0;
    }

    @Override
    protected Integer[] getColunasOrdenaveis() {
        return new Integer[] { 0 };
    }

    @Override
    protected TableListaModel getTableModel() {
        return new TableModelQuadroAuxiliarOutrosRendimentos((ColecaoItemQuadroOutrosRendimentos) getColecao());
    }

    @Override
    protected void configurarTamanhoColunas() {}

    @Override
    protected String getMensagemExclusao() {
        return "";
    }

    @Override
    protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        return new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
    }

    public void onBtnAbrirClick(ActionEvent e) {
        IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
        int nLinha, indiceVetor;
        // Rejects no selection (-1) and the last view row: with 6 rows, valid picks are 0 to 4,
        // and anything else shows the ErroSelecioneItem warning instead of opening a dialog.
        if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
            nLinha = getTabela().getSelectedRow();
            // Sorting changes the view order, so the row is converted to its model index before
            // the collection is read.
            indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            Colecao colecao = (Colecao) model.getObjetoNegocio();
            ItemQuadroOutrosRendimentos item = (ItemQuadroOutrosRendimentos) colecao.itens().get(indiceVetor);
            GuiUtil.exibeDialog(new PainelEdicaoItemOutrosRendimentos((ColecaoItemQuadroOutrosRendimentos) getColecao(), item, true), true,
                    "Rendimentos", false);
            model.fireTableDataChanged();
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }

    }

    public void onBtnNovoClick(ActionEvent e) {
        ColecaoItemQuadroOutrosRendimentos colecao = (ColecaoItemQuadroOutrosRendimentos) getColecao();
        // The new item receives the declaration and the collection's parent object, not the
        // collection itself.
        ItemQuadroOutrosRendimentos novoItem = new ItemQuadroOutrosRendimentos((DeclaracaoIRPF) colecao.getDec().get(), colecao.getParent());
        // Passes false where Open passes true; after exibeDialog returns, the table model fires a
        // data-changed event so the rows are re-read from the collection.
        GuiUtil.exibeDialog(new PainelEdicaoItemOutrosRendimentos(colecao, novoItem, false), true, "Rendimentos", false);
        ((TableModelQuadroAuxiliarOutrosRendimentos) getTabela().getModel()).fireTableDataChanged();
    }
}
