/*
 * Lists the collection's items in a sortable table and opens an edit panel either for the selected
 * row or for a new item built against the collection's declaration. After each dialog call
 * returns, both actions refresh the table model so the list shows the change.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroRendimentosNI;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroRendimentosNI;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarRendimentosNI extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	/**
	 * The parameter named for another item type is simply handed to the superclass as the listed
	 * collection.
	 */
	public PainelQuadroAuxiliarRendimentosNI(ColecaoItemQuadroRendimentosNI colecaoItemQuadroTransporteDetalhado, String titulo) {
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
		return new TableModelQuadroAuxiliarRendimentosNI((ColecaoItemQuadroRendimentosNI)getColecao());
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
		// The last row is excluded. With 3 rows, only selections 0 and 1 open an item; row 2 or no
		// selection (-1) shows the warning.
		if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) {
			int nLinha = getTabela().getSelectedRow();
			// Maps the view row to the model row because sorting can reorder rows. The cast needs
			// the row sorter to be a TableRowSorter.
			int indiceVetor = ((javax.swing.table.TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ItemQuadroRendimentosNI item = (ItemQuadroRendimentosNI) colecao.itens().get(indiceVetor);			
			// true means the panel edits an existing item; the new-item action passes false.
			PainelEdicaoItemRendimentosNI pnlEditaRendNI =  new PainelEdicaoItemRendimentosNI((ColecaoItemQuadroRendimentosNI)getColecao(), item, true);
			GuiUtil.exibeDialog(pnlEditaRendNI, true,"Rendimentos", false);
			model.fireTableDataChanged();
		}else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");	
		}
	}
	
	public void onBtnNovoClick(ActionEvent e) {
		ColecaoItemQuadroRendimentosNI colecao = (ColecaoItemQuadroRendimentosNI)getColecao();
		// The new item is tied to the declaration held by the collection, which must be a
		// DeclaracaoIRPF for the cast to work.
		ItemQuadroRendimentosNI novoItem = new ItemQuadroRendimentosNI((DeclaracaoIRPF) colecao.getDec().get());
		PainelEdicaoItemRendimentosNI pnlEditaRendNI =  new PainelEdicaoItemRendimentosNI(colecao, novoItem, false);
		// When this returns, the table model is refreshed. That cast expects the model to be the
		// TableModelQuadroAuxiliarRendimentosNI type that getTableModel builds.
		GuiUtil.exibeDialog(pnlEditaRendNI, true,"Rendimentos",false);
		((TableModelQuadroAuxiliarRendimentosNI) getTabela().getModel()).fireTableDataChanged();
	}
	
}
