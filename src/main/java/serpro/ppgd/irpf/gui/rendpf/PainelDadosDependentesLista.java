/*
 * Lists the declaration's dependants with PF/foreign income in a TableLista backed by
 * TableModelRendPFDependentes, with this panel as the toolbar's listener. The model first wraps
 * the open declaration's collection, or an empty one when none is open; preExibir rebinds it to
 * the currently open declaration, removes blank records and refreshes. New and Open push a
 * PainelAbaEscrituracaoDependente through ControladorGui, the custom button starts the Carnê-Leão
 * import for one selected row, and Delete removes every selected row after confirmation. Selected
 * view rows are converted through the row sorter before they index the collection.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.JIRPFToolbarCustom;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelPrincipalAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.listener.CustomToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/**
 * Aba dos dependentes com rendimentos de PF/exterior. Novo e Editar abrem a escrituração do dependente no lugar da
 * ficha; o quarto botão importa o Carnê-Leão do dependente selecionado.
 */
public class PainelDadosDependentesLista extends PainelPrincipalAb implements PainelAbaIf, CustomToolBarListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The enclosing ficha; it supplies this tab's title.
	 */
	private final PainelDemonstrativoIf pai;
	private final TableLista tabela;
	private final JIRPFToolbarCustom toolbar = new JIRPFToolbarCustom("Importar Carnê-Leão", false, false);

	public PainelDadosDependentesLista(PainelDemonstrativoIf pai) {
		this.pai = pai;
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// Falls back to an empty collection so the table can be built without an open declaration;
		// preExibir swaps in the real one later.
		tabela = new TableLista(new TableModelRendPFDependentes(dec != null ? dec.getRendPFDependente() : new ColecaoRendPFDependente()), 0,
				new Integer[] { 0 });
		tabela.setRowHeight(30);
		// Column 0 is the base column inherited by TableModelRendPFDependentes, not one of its
		// named columns, and is kept narrow.
		tabela.getColumnModel().getColumn(0).setMaxWidth(50);
		IRPFTableDecorator.decorate(tabela, this);
		toolbar.getBtnCustom().setPreferredSize(new Dimension(170, 25));
		toolbar.addToolBarListener(this);
		tabela.getSelectionModel().addListSelectionListener(toolbar);
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JScrollPane rolagem = new JScrollPane(tabela);
		rolagem.getViewport().setBackground(Color.WHITE);
		add(rolagem, BorderLayout.CENTER);
		add(toolbar, BorderLayout.SOUTH);
	}

	private ColecaoRendPFDependente getColecao() {
		// Reads the collection back from the model instead of holding it in a field, because
		// preExibir can replace the model's business object.
		return (ColecaoRendPFDependente) ((TableModelRendPFDependentes) tabela.getModel()).getObjetoNegocio();
	}

	private ItemRendPFDependente getItemSelecionado() {
		// Exactly one selected row is required; with none or several a warning is shown and null
		// returned, which every caller checks.
		if (tabela.getSelectedRowCount() != 1) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
			return null;
		}
		// The view row is mapped to the model row because the table may be sorted, so view row 0
		// can be model row 2; the table's sorter must be a TableRowSorter for the cast to hold.
		return getColecao().itens().get(((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(tabela.getSelectedRow()));
	}

	@Override
	public void preExibir() {
		// With no open declaration the model keeps the collection it already had.
		if (ControladorGui.getDemonstrativoAberto() != null) {
			((TableModelRendPFDependentes) tabela.getModel()).setObjetoNegocio(ControladorGui.getDemonstrativoAberto().getRendPFDependente());
		}
		// Runs after the rebinding, so it acts on the collection of the declaration now open.
		getColecao().excluirRegistrosEmBranco();
		((TableModelRendPFDependentes) tabela.getModel()).refresh();
	}

	@Override
	public IRPFTableAb getTabela() {
		return tabela;
	}

	@Override
	public JComponent getDefaultFocus() {
		// With an empty table the focus goes to the New button instead.
		return tabela.getRowCount() > 0 ? tabela : toolbar.getBtnNovo();
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
		// The item joins the collection before its screen opens, so whatever is typed there
		// already belongs to the collection this table shows.
		ItemRendPFDependente item = new ItemRendPFDependente();
		getColecao().itens().add(item);
		ControladorGui.acionarPainel(new PainelAbaEscrituracaoDependente(this, item));
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		ItemRendPFDependente item = getItemSelecionado();
		if (item != null) {
			ControladorGui.acionarPainel(new PainelAbaEscrituracaoDependente(this, item));
		}
	}

	@Override
	public void onBtnExcluirClick(ActionEvent e) {
		if (tabela.getSelectedRowCount() <= 0) {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		} else if (GuiUtil.mostrarConfirmaNaoPadrao("ConfirmaExcluirItens1", new String[] { "dependente(s)" })) {
			// Items are gathered first and removed afterwards, because removing inside the loop
			// would shift the model indexes of the selected rows not yet read.
			List<ItemRendPFDependente> excluidos = new ArrayList<>();
			for (int linha : tabela.getSelectedRows()) {
				excluidos.add(getColecao().itens().get(((TableRowSorter<?>) tabela.getRowSorter()).convertRowIndexToModel(linha)));
			}
			getColecao().itens().removeAll(excluidos);
		}
	}

	/** A importação on-line do Carnê-Leão do dependente selecionado. */
	@Override
	public void onBtnCustomClick(ActionEvent e) {
		ItemRendPFDependente item = getItemSelecionado();
		if (item != null) {
			// Runs only with exactly one selected row; getItemSelecionado has already warned
			// otherwise.
			new ImportarCarneLeaoAction(item).actionPerformed(e);
		}
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getTituloPainel() {
		// Uses the enclosing ficha's title, so this tab shows under the same heading.
		return pai.getTituloPainel();
	}

	@Override
	public String getNomeAba() {
		return NavegacaoIf.ABA_DEPENDENTES;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return pai;
	}
}
