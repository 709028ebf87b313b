/*
 * Shows the alimony-payment items of a collection in a sortable table and opens an edit panel for
 * a selected row or for a new item. Every edit panel receives the taxpayer CPF given to the
 * constructor. After each edit dialog call returns, the table model is told its data changed so
 * the list redraws. Pressing OK may first clear a related pension value when the collection's
 * totals are empty.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Colecao;

public class PainelQuadroAuxiliarPensaoAlimenticiaLista extends PainelQuadroAuxiliarListaAb {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept only to pass on to each edit panel built by the open and new actions.
	 */
	private CPF cpfContribuinte = null;

	public PainelQuadroAuxiliarPensaoAlimenticiaLista(ColecaoItemQuadroPensaoAlimenticia col, String textoCabecalho, CPF cpfContribuinte) {
		super(col, textoCabecalho);
		this.cpfContribuinte = cpfContribuinte;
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
		// Column 0 is both the only sortable column and the initial sort column returned above.
		return new Integer[]{0};
	}

	protected TableListaModel getTableModel() {
		return new TableModelQuadroAuxiliarPensaoAlimenticia((ColecaoItemQuadroPensaoAlimenticia)getColecao());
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
		// The last table row can't be opened. With 4 rows, selections 0 to 2 pass, while row 3 or
		// no selection (-1) shows the warning.
		if (getTabela().getSelectedRow() >= 0 && getTabela().getSelectedRow() < getTabela().getRowCount() - 1) { 
			int nLinha = getTabela().getSelectedRow();
			// Sorting can reorder rows, so the view index is mapped to the model index before
			// indexing the collection. The cast needs the table's row sorter to be a
			// TableRowSorter.
			int indiceVetor = ((javax.swing.table.TableRowSorter) getTabela().getRowSorter()).convertRowIndexToModel(nLinha);
			IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
			Colecao colecao = (Colecao) model.getObjetoNegocio();
			ItemQuadroPensaoAlimenticia item = (ItemQuadroPensaoAlimenticia) colecao.itens().get(indiceVetor);			
			// true marks editing an existing item; onBtnNovoClick passes false for a new one.
			PainelEdicaoItemQuadroPensaoAlimenticia pnlEditaPagto =  new PainelEdicaoItemQuadroPensaoAlimenticia((ColecaoItemQuadroPensaoAlimenticia)getColecao(), item, true, cpfContribuinte);
			GuiUtil.exibeDialog(pnlEditaPagto, true,"Pagamento", false, true);
			// Refreshing after the dialog call lets changes made in the edit panel show in the
			// table.
			model.fireTableDataChanged();
		}else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");	
		}
	}
	
	public void onBtnNovoClick(ActionEvent e) {
		ItemQuadroPensaoAlimenticia novoItem = new ItemQuadroPensaoAlimenticia();
		PainelEdicaoItemQuadroPensaoAlimenticia pnlEditaPagto = new PainelEdicaoItemQuadroPensaoAlimenticia((ColecaoItemQuadroPensaoAlimenticia)getColecao(), novoItem, false,cpfContribuinte);
		GuiUtil.exibeDialog(pnlEditaPagto, true,"Pagamento",false);
		((IRPFTableModelAb) getTabela().getModel()).fireTableDataChanged();
	}
	
	protected void onBtnOkClick(ActionEvent e) {
		IRPFTableModelAb model = (IRPFTableModelAb) getTabela().getModel();
		ColecaoItemQuadroPensaoAlimenticia colecao = (ColecaoItemQuadroPensaoAlimenticia) model.getObjetoNegocio();
		// If the collection's totals are empty but the pension value reached through getRendAcm is
		// not, the user must confirm clearing that value before the dialog closes. Declining
		// leaves the dialog open and the value unchanged.
		if (colecao.getTotais().isVazio() && !colecao.getRendAcm().getPensaoAlimenticia().isVazio()) {
			if (GuiUtil.mostrarConfirma("rendacm_pensao_alimenticia_zerar")) {
				colecao.getRendAcm().getPensaoAlimenticia().clear();
				GuiUtil.fecharDialog(this);
			}
		} else {
			GuiUtil.fecharDialog(this);
		}
	}

	protected String getTextoCabecalho() {
		return "<HTML><P>Selecione neste quadro os alimentandos e informe os respectivos valores pagos a título de pensão alimentícia.</P></HTML>";
	}
}
