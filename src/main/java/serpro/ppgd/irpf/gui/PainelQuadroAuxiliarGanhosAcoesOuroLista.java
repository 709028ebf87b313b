/*
 * Shows a ColecaoItemQuadroGanhosAcoesOuro in a TableListaSumario through the shared list panel,
 * with column 0 as the only sortable column and the initial ordering. The New and Open toolbar
 * actions each open a PainelEdicaoItemGanhosAcoesOuro dialog, for a fresh item or the selected
 * one, and then fire a data-changed event so the table re-reads the collection.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarGanhosAcoesOuroLista extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarGanhosAcoesOuroLista(ColecaoItemQuadroGanhosAcoesOuro colecaoItemQuadroGanhosAcoesOuro, String titulo) {
        super(colecaoItemQuadroGanhosAcoesOuro, titulo);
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
		return new Integer[]{0};
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelQuadroAuxiliarGanhosAcoesOuro((ColecaoItemQuadroGanhosAcoesOuro) getColecao());
	}

	@Override
	protected void configurarTamanhoColunas() {
	}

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
        // Valid selections run from 0 to getRowCount() - 2, so the last view row can't be opened:
        // with 4 rows, only rows 0 to 2 pass, and no selection (-1) shows the warning.
        if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
            nLinha = getTabela().getSelectedRow();
            // The selected index is a view position; converting it through the sorter gives the
            // position in the collection, which differs once the table is sorted.
            indiceVetor = ((TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
            Colecao colecao = (Colecao) model.getObjetoNegocio();
            ItemQuadroGanhosAcoesOuro item = (ItemQuadroGanhosAcoesOuro) colecao.itens().get(indiceVetor);
            GuiUtil.exibeDialog(new PainelEdicaoItemGanhosAcoesOuro((ColecaoItemQuadroGanhosAcoesOuro) getColecao(), item, true), true,
                    "Rendimentos", false);
            model.fireTableDataChanged();
        } else {
            GuiUtil.mostrarAviso("ErroSelecioneItem");
        }
		
	}

	public void onBtnNovoClick(ActionEvent e) {
        ColecaoItemQuadroGanhosAcoesOuro colecao = (ColecaoItemQuadroGanhosAcoesOuro) getColecao();
        // The new item is built with the collection's declaration and the collection itself; the
        // edit panel gets false here, where Open passes true.
        ItemQuadroGanhosAcoesOuro novoItem = new ItemQuadroGanhosAcoesOuro((DeclaracaoIRPF) colecao.getDec().get(), colecao);
        GuiUtil.exibeDialog(new PainelEdicaoItemGanhosAcoesOuro(colecao, novoItem, false), true, "Rendimentos", false);
        ((TableModelQuadroAuxiliarGanhosAcoesOuro) getTabela().getModel()).fireTableDataChanged();
	}

}
