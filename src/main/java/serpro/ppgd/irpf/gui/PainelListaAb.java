/*
 * Abstract base for list panels that show a business-object table in a scroll pane above a
 * toolbar. Subclasses supply the table model, the table instance, column sizing, sort settings, a
 * help ID and the deletion messages. construirUI (or the no-argument constructor) builds the form,
 * decorates the table and registers the toolbar as a listener for selection changes. preExibir
 * purges blank records and refreshes the model. The delete handler removes the selected rows after
 * confirmation, skipping the summary row and any row that validarExclusao rejects. Because the
 * abstract hooks are called during construction, they run before subclass fields are initialized.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class PainelListaAb extends PainelPrincipalAb {
	private static final long serialVersionUID = 1L;
	/**
	 * Only ever set to null in this class and returned by getColecao.
	 */
	protected Colecao<? extends ObjetoNegocio> colecao;

	protected abstract void configurarTamanhoColunas();

	protected abstract TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] arrayColunasOrdenaveis);

	/**
	 * Nome da classe de navegacao
	 */
	protected abstract String getClassePainelNavegacao();

	/**
	 * HelpID referente ao botao 'Ajuda' (chave para o arquivo de ajuda)
	 */
	protected abstract String getButtonHelpID();

	protected abstract TableListaModel getTableModel();

	protected abstract int getColunaOrdenacao();

	protected abstract Integer[] getColunasOrdenaveis();

	@Override
	public void preExibir() {
		// Blank records are purged only when the model's business object is a Colecao; the refresh
		// happens in every case.
		if (((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio() instanceof Colecao)
			((Colecao<?>) ((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio()).excluirRegistrosEmBranco();
		((IRPFTableModelAb) getTabela().getModel()).refresh();
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		IRPFTableAb tabela = getTabela();
		boolean temSumario = (tabela instanceof TableListaSumario);
		// A summary table's last row is the total. getSelectedRow returns the lowest selected
		// index, so with 5 rows and only row 4 selected, 4 >= 4 triggers the warning.
		if (tabela.getSelectedRowCount() <= 0 || (temSumario && tabela.getSelectedRow() >= tabela.getRowCount() - 1)) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return;
		}

		int[] linhasTabela = tabela.getSelectedRows();

		if (GuiUtil.mostrarConfirmaNaoPadrao(getMensagemExclusao(), getParametrosMensagemExclusao())) {
			TableListaModel model = (TableListaModel) tabela.getModel();
			List<Integer> linhasExcluidas = new ArrayList<Integer>();
			ObjetoNegocio objetoNegocio;
			int indiceVetor;

			for (int linhaTabela : linhasTabela) {
				// Skips the summary row and converts view indexes to model indexes, because
				// sorting can reorder rows: for example, view row 0 may be model row 3.
				if (!temSumario || linhaTabela < tabela.getRowCount() - 1) {
					indiceVetor = ((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linhaTabela);
					objetoNegocio = model.getObjetoNegocio(indiceVetor);
					if (validarExclusao(objetoNegocio))
						linhasExcluidas.add(new Integer(indiceVetor));
				}
			}
			// All accepted model indexes are removed in a single call; if validarExclusao rejected
			// every row, an empty array is passed.
			model.removeObjetoNegocio(linhasExcluidas.toArray(new Integer[linhasExcluidas.size()]));
		}
	}

	/**
	 * Hook for subclasses to veto deleting a given object; the default accepts every object.
	 */
	public boolean validarExclusao(ObjetoNegocio objetoNegocio) {
		return true;
	}

	public abstract String getMensagemExclusao();

	public abstract String[] getParametrosMensagemExclusao();

	/**
	 * When construir is false, the UI is not built and irpfToolbar stays null, which is why the
	 * visibility call is guarded.
	 */
	public PainelListaAb(boolean construir, boolean exibirBotoesToolbar) {
		if (construir)
			construirUI();
		if (irpfToolbar != null)
			irpfToolbar.setVisible(exibirBotoesToolbar);
	}

	public void ajustarToolBarImportar() {
		getIrpfToolbar().getBtnNovo().setText("Importar");
		getIrpfToolbar().getBtnAbrir().setText("Abrir");

		getIrpfToolbar().getBtnNovo().setMnemonic(KeyEvent.VK_I);
		getIrpfToolbar().getBtnAbrir().setMnemonic(KeyEvent.VK_B);
	}

	public void ocultarToolBar() {
		if (getIrpfToolbar() != null)
			getIrpfToolbar().setVisible(false);
	}

	/**
	 * Creates new form PainelListaAb
	 */
	public PainelListaAb() {
		// Performs the same steps as construirUI, with colecao additionally set to null.
		colecao = null;
		PlataformaPPGD.getPlataforma().setHelpID(this, this.getButtonHelpID());
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
	}

	public PainelListaAb(Colecao<? extends ObjetoNegocio> colecao) {
		construirUI();
	}

	public void construirUI() {
		PlataformaPPGD.getPlataforma().setHelpID(this, this.getButtonHelpID());
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);
		getTabela().getSelectionModel().addListSelectionListener(irpfToolbar);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		irpfToolbar = new JIRPFToolbar();
		jScrollPane1 = new JScrollPane();
		// The subclass hooks supply the model, the initial sort column and the sortable columns,
		// and are called while the superclass constructor is still running.
		tableLista = instanciarTabela(getTableModel(), this.getColunaOrdenacao(), this.getColunasOrdenaveis());

		setBackground(new Color(241, 245, 249));
		irpfToolbar.addToolBarListener(this);

		jScrollPane1.setViewportView(tableLista);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE).add(GroupLayout.TRAILING, irpfToolbar,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE).addPreferredGap(
						LayoutStyle.RELATED).add(irpfToolbar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
	}// </editor-fold>

	@Override
	public IRPFTableAb getTabela() {
		return tableLista;
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focuses the table only when it has data rows: at least one row for a plain model, or
		// more than one for a summary model whose last row is the total. Otherwise focus goes to
		// the New button.
		if ((getTabela().getModel().getRowCount() > 0)
				&& (!TableListaSumarioModel.class.isAssignableFrom(getTabela().getModel().getClass()) || getTabela().getModel().getRowCount() > 1))
			return getTabela();
		return getIrpfToolbar().getBtnNovo();
	}

	public JIRPFToolbar getIrpfToolbar() {
		return irpfToolbar;
	}

	// Variables declaration - do not modify
	private JIRPFToolbar irpfToolbar;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;

	// End of variables declaration

	public Colecao<? extends ObjetoNegocio> getColecao() {
		return colecao;
	}

	@Override
	public String getHelpID() {
		// The panel's help ID is the same key that was registered for the help button.
		return this.getButtonHelpID();
	}
}
