/*
 * Shows a ColecaoItemQuadroMeacaoDissolucao through the shared list panel in a TableListaSumario,
 * ordered and sortable only by column 0, with an empty help ID and no extra column sizing. Open
 * and New each show a PainelEdicaoItemMeacaoDissolucao dialog, for the selected item or a newly
 * built one, and afterwards fire a table data-changed event so the rows reflect the collection.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroMeacaoDissolucao;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarMeacaoDissolucaoLista extends PainelQuadroAuxiliarListaAb {
    private static final long serialVersionUID = 1L;

    public PainelQuadroAuxiliarMeacaoDissolucaoLista(ColecaoItemQuadroMeacaoDissolucao colecaoItemQuadroMeacaoDissolucao, String titulo) {
        super(colecaoItemQuadroMeacaoDissolucao, titulo);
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
        return new TableModelQuadroAuxiliarMeacaoDissolucao((ColecaoItemQuadroMeacaoDissolucao) getColecao());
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
        // The upper bound excludes the final view row: with 3 rows, only selections 0 and 1 open,
        // while -1 (nothing selected) or the last row shows the ErroSelecioneItem warning.
        if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
            nLinha = getTabela().getSelectedRow();
            // Maps the view row to the collection position, which matters after the user sorts
            // column 0.
            indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            Colecao colecao = (Colecao) model.getObjetoNegocio();
            ItemQuadroMeacaoDissolucao item = (ItemQuadroMeacaoDissolucao) colecao.itens().get(indiceVetor);
            GuiUtil.exibeDialog(new PainelEdicaoItemMeacaoDissolucao((ColecaoItemQuadroMeacaoDissolucao) getColecao(), item, true), true,
                    "Rendimentos", false);
            model.fireTableDataChanged();
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }

    }

    public void onBtnNovoClick(ActionEvent e) {
        ColecaoItemQuadroMeacaoDissolucao colecao = (ColecaoItemQuadroMeacaoDissolucao) getColecao();
        // Unlike the other quadro lists, the new item gets only the declaration, not the
        // collection or its parent.
        ItemQuadroMeacaoDissolucao novoItem = new ItemQuadroMeacaoDissolucao((DeclaracaoIRPF) colecao.getDec().get());
        // The edit panel gets false for a new item, and true when opened from Open.
        GuiUtil.exibeDialog(new PainelEdicaoItemMeacaoDissolucao(colecao, novoItem, false), true, "Rendimentos", false);
        ((TableModelQuadroAuxiliarMeacaoDissolucao) getTabela().getModel()).fireTableDataChanged();
    }
}
