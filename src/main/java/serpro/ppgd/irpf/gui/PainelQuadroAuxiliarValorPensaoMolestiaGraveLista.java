/*
 * Lists pension items of a collection in a sortable table and opens an edit panel either for the
 * selected row or for a new item created from the collection's declaration. After each dialog call
 * returns, the table model is refreshed so the list shows what was added or changed.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarValorPensaoMolestiaGraveLista extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	public PainelQuadroAuxiliarValorPensaoMolestiaGraveLista(ColecaoItemQuadroPensaoMolestiaGrave colecaoItemQuadroPensaoMolestiaGrave ,String titulo) {
		super(colecaoItemQuadroPensaoMolestiaGrave, titulo);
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
		// The collection from the superclass must be a ColecaoItemQuadroPensaoMolestiaGrave, as
		// the constructor takes.
		return new TableModelQuadroAuxiliarPensaoMolestiaGrave((ColecaoItemQuadroPensaoMolestiaGrave)getColecao());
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
			// Maps the view row to the model row because sorting on column 0 can reorder rows. The
			// cast needs a TableRowSorter.
			int indiceVetor = ((javax.swing.table.TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ItemQuadroPensaoMolestiaGrave item = (ItemQuadroPensaoMolestiaGrave) colecao.itens().get(indiceVetor);			
			// true edits the existing item; onBtnNovoClick passes false.
			PainelEdicaoItemPensaoMolestiaGrave pnlEdicaoItemPensaoMolestiaGrave =  new PainelEdicaoItemPensaoMolestiaGrave((ColecaoItemQuadroPensaoMolestiaGrave)getColecao(), item, true);
			GuiUtil.exibeDialog(pnlEdicaoItemPensaoMolestiaGrave, true,"Rendimentos", false);
			model.fireTableDataChanged();
		}else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");	
		}
	}
	

	public void onBtnNovoClick(ActionEvent e) {		
		ColecaoItemQuadroPensaoMolestiaGrave colecao = (ColecaoItemQuadroPensaoMolestiaGrave)getColecao();
		// The new item is tied to the collection's declaration, which is cast to DeclaracaoIRPF.
		ItemQuadroPensaoMolestiaGrave novoItem = new ItemQuadroPensaoMolestiaGrave((DeclaracaoIRPF) colecao.getDec().get());
		PainelEdicaoItemPensaoMolestiaGrave pnlEdicaoItemPensaoMolestiaGrave = new PainelEdicaoItemPensaoMolestiaGrave(colecao, novoItem, false);
		// The refresh after this call casts the model to the
		// TableModelQuadroAuxiliarPensaoMolestiaGrave that getTableModel returns.
		GuiUtil.exibeDialog(pnlEdicaoItemPensaoMolestiaGrave, true,"Rendimentos",false);
		((TableModelQuadroAuxiliarPensaoMolestiaGrave) getTabela().getModel()).fireTableDataChanged();
	}
	
}
