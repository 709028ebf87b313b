/*
 * Lists detailed-value items of a transport-detail collection in a sortable table and opens an
 * edit panel either for the selected row or for a new item. Each dialog call is followed by a
 * table model refresh so the list reflects the edit. A subclass reuses all of this except how new
 * items are created.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransporteDetalhado;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarValorDetalhadoLista extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarValorDetalhadoLista(ColecaoItemQuadroTransporteDetalhado colecaoItemQuadroTransporteDetalhado, String titulo) {
		super(colecaoItemQuadroTransporteDetalhado, titulo);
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
		// The listed collection must be a ColecaoItemQuadroTransporteDetalhado for this cast to
		// work.
		return new TableModelQuadroAuxiliarTransporteDetalhado((ColecaoItemQuadroTransporteDetalhado)getColecao());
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
		// The last row can't be opened. With 4 rows, selections 0 to 2 pass, while 3 or -1 shows
		// the warning.
		if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
			int nLinha = getTabela().getSelectedRow();
			// Sorting may reorder rows, so the view index is mapped to the model index before
			// fetching the item.
			int indiceVetor = ((javax.swing.table.TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ItemQuadroTransporteDetalhado item = (ItemQuadroTransporteDetalhado) colecao.itens().get(indiceVetor);			
			// true opens the panel for an existing item; the new-item action passes false.
			PainelEdicaoItemTransporteDetalhado pnlEdicaoItemTransporteDetalhado =  new PainelEdicaoItemTransporteDetalhado((ColecaoItemQuadroTransporteDetalhado)getColecao(), item, true);
			GuiUtil.exibeDialog(pnlEdicaoItemTransporteDetalhado, true,"Rendimentos", false);
			model.fireTableDataChanged();
		}else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");	
		}
	}
	

	public void onBtnNovoClick(ActionEvent e) {		
		ColecaoItemQuadroTransporteDetalhado colecao = (ColecaoItemQuadroTransporteDetalhado)getColecao();
		// The new item receives both the collection's declaration and the collection's parent.
		ItemQuadroTransporteDetalhado novoItem = new ItemQuadroTransporteDetalhado((DeclaracaoIRPF) colecao.getDec().get(), colecao.getParent());
		PainelEdicaoItemTransporteDetalhado pnlEdicaoItemTransporteDetalhado = new PainelEdicaoItemTransporteDetalhado(colecao, novoItem, false);
		// After the call returns, the refresh casts the model to the
		// TableModelQuadroAuxiliarTransporteDetalhado that getTableModel builds.
		GuiUtil.exibeDialog(pnlEdicaoItemTransporteDetalhado, true,"Rendimentos",false);
		((TableModelQuadroAuxiliarTransporteDetalhado) getTabela().getModel()).fireTableDataChanged();
	}
	
}
