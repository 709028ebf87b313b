/*
 * Shows the declarations in progress in a table, with a name search panel above and a legend of
 * the Completa and Simplificada icons below. The search panel is handed the table's row sorter.
 * atualizarListaDeclaracoesPreenchimento reloads the rows from IRPFFacade, and its cast needs the
 * table model to be a TableModelSelecionaDeclaracaoPreenchimento.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelPesquisaPorNome;
import serpro.ppgd.irpf.gui.TableModelSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Lista das declarações em preenchimento, com a pesquisa por nome e a legenda dos tipos.
 */
public class SubpainelDeclaracoesPreenchimento extends JPanel {

	private final TableSelecionaDeclaracao tabela = new TableSelecionaDeclaracao();
	private final PainelPesquisaPorNome painelPesquisaPorNome = new PainelPesquisaPorNome(false);

	public SubpainelDeclaracoesPreenchimento() {
		super(new BorderLayout(0, 5));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 12, 0, 12));
		// The search panel and the table share one sorter, so the search works on the rows the
		// table displays.
		painelPesquisaPorNome.setSorter(tabela.getTableRowSorter());
		// Several rows in separate ranges can be selected by default; setSelectionMode changes
		// this.
		tabela.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane rolagem = new JScrollPane(tabela);
		// Painting the viewport white makes the area below the last row white rather than the
		// panel's background colour.
		rolagem.getViewport().setBackground(Color.WHITE);

		JPanel legenda = new JPanel(new FlowLayout(FlowLayout.LEFT));
		legenda.setBackground(Color.WHITE);
		legenda.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		legenda.add(rotulo("Completa", "/icones/png16px/AB_completa.png"));
		legenda.add(rotulo("Simplificada", "/icones/png16px/AB_simplif.png"));

		add(painelPesquisaPorNome, BorderLayout.NORTH);
		add(rolagem, BorderLayout.CENTER);
		add(legenda, BorderLayout.SOUTH);
	}

	private JLabel rotulo(String texto, String icone) {
		JLabel rotulo = new JLabel(texto, GuiUtil.getImage(icone), JLabel.LEFT);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		return rotulo;
	}

	/**
	 * Goes straight to the table and overrides the multiple-interval default set in the
	 * constructor.
	 */
	public void setSelectionMode(int modo) {
		tabela.setSelectionMode(modo);
	}

	public TableSelecionaDeclaracao getTabela() {
		return tabela;
	}

	/**
	 * The constructor does not call this. It replaces the model's whole list with the current one
	 * from the facade.
	 */
	public void atualizarListaDeclaracoesPreenchimento() {
		((TableModelSelecionaDeclaracaoPreenchimento) tabela.getModel()).setColecaoIdDeclaracao(IRPFFacade.getListaIdDeclaracoesEmPrenchimento());
	}
}
