/*
 * Lists the collection's asset-transfer items in a sortable table and opens an edit panel either
 * for the selected row or for a new item created from the collection's declaration. After each
 * dialog call returns, the table model is refreshed so added or edited items appear.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarTransferenciaPatrimonialLista extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarTransferenciaPatrimonialLista(ColecaoItemQuadroTransferenciaPatrimonial colecaoItemQuadroTransferenciaPatrimonial, String titulo) {
		super(colecaoItemQuadroTransferenciaPatrimonial, titulo);
	}

	public boolean isTelaComVoltar() {
		return true;
	}

	protected String getButtonHelpID() {
		return "";
	}

	protected String getClassePainelNavegacao() {
		return null;
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[]{0};
	}

	protected TableListaModel getTableModel() {
		// The collection from the superclass must be a ColecaoItemQuadroTransferenciaPatrimonial,
		// as the constructor takes.
		return new TableModelQuadroAuxiliarTransferenciaPatrimonial((ColecaoItemQuadroTransferenciaPatrimonial)getColecao());
	}

	protected void configurarTamanhoColunas() { }

	protected String getMensagemExclusao() {
		return "";
	}

	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		return new TableListaSumario(model, colunaOrdenacao, colunasOrdenaveis);
	}
	
	/*
	 * Açõees
	 */
	public void onBtnAbrirClick(ActionEvent e) {
		IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
		// Selections run from 0 up to the second-to-last row. With 5 rows, row 4 or no selection
		// (-1) shows the warning instead.
		if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
			int nLinha = getTabela().getSelectedRow();
			// The view index is converted to a model index because sorting on column 0 can reorder
			// rows.
			int indiceVetor = ((javax.swing.table.TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ItemQuadroTransferenciaPatrimonial item = (ItemQuadroTransferenciaPatrimonial) colecao.itens().get(indiceVetor);			
			// Passing true edits the existing item; onBtnNovoClick passes false for a new one.
			PainelEdicaoItemTransferenciaPatrimonial pnlEdicaoItemTransferenciaPatrimonial =  new PainelEdicaoItemTransferenciaPatrimonial((ColecaoItemQuadroTransferenciaPatrimonial)getColecao(), item, true);
			GuiUtil.exibeDialog(pnlEdicaoItemTransferenciaPatrimonial, true,"Rendimentos", false);
			model.fireTableDataChanged();
		}else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");	
		}
	}
	

	public void onBtnNovoClick(ActionEvent e) {		
		ColecaoItemQuadroTransferenciaPatrimonial colecao = (ColecaoItemQuadroTransferenciaPatrimonial)getColecao();
		// The new item is created against the declaration held by the collection, which is cast to
		// DeclaracaoIRPF.
		ItemQuadroTransferenciaPatrimonial novoItem = new ItemQuadroTransferenciaPatrimonial((DeclaracaoIRPF) colecao.getDec().get());
		PainelEdicaoItemTransferenciaPatrimonial pnlEdicaoItemTransferenciaPatrimonial = new PainelEdicaoItemTransferenciaPatrimonial(colecao, novoItem, false);
		// The model refresh after this call relies on the table model being the
		// TableModelQuadroAuxiliarTransferenciaPatrimonial that getTableModel returns.
		GuiUtil.exibeDialog(pnlEdicaoItemTransferenciaPatrimonial, true,"Rendimentos",false);
		((TableModelQuadroAuxiliarTransferenciaPatrimonial) getTabela().getModel()).fireTableDataChanged();
	}
	
}
