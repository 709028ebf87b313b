/*
 * Shows declarations in a sortable table, painting each row with the selection or the plain
 * background. It also builds a custom tooltip from the flags of the declaration under the mouse.
 * getToolTipText records the model row under the pointer in linhaDica, and createToolTip reads
 * that field to choose the four PainelBemVindoToolTip labels. A subclass may pass another model
 * and override getModeloDeclaracoes so that identifiers are still found by model row.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

/**
 * Tabela das declarações em preenchimento, ordenável, com a dica de situação de cada linha.
 */
public class TableSelecionaDeclaracao extends JTable {

	private final TableRowSorter<TableModel> sorter;
	private int linhaDica = -1;

	public TableSelecionaDeclaracao() {
		this(new TableModelSelecionaDeclaracaoPreenchimento(IRPFFacade.getListaIdDeclaracoesEmPrenchimento()));
	}

	protected TableSelecionaDeclaracao(TableModel modelo) {
		super(modelo);
		sorter = new TableRowSorter<>(modelo);
		setRowSorter(sorter);
		setRowHeight(26);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco, int linha, int coluna) {
				// A value that is already a Component is shown as is; the background is set in
				// both cases so components follow the selection too.
				Component c = valor instanceof Component ? (Component) valor : super.getTableCellRendererComponent(tabela, valor, selecionado, foco, linha, coluna);
				c.setBackground(selecionado ? tabela.getSelectionBackground() : tabela.getBackground());
				return c;
			}
		});
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public TableRowSorter getTableRowSorter() {
		return (TableRowSorter) sorter;
	}

	public void addDeclaracaoSelectionListener(ListSelectionListener l) {
		getSelectionModel().addListSelectionListener(l);
	}

	protected TableModelSelecionaDeclaracaoPreenchimento getModeloDeclaracoes() {
		return (TableModelSelecionaDeclaracaoPreenchimento) getModel();
	}

	public IdentificadorDeclaracao getIdentificadorDeclaracao(int linhaModelo) {
		return getModeloDeclaracoes().getIdentificadorDeclaracao(linhaModelo);
	}

	/**
	 * Takes model indices, not view indices, and returns one identifier per index in the array's
	 * order.
	 */
	public List<IdentificadorDeclaracao> getIdentificadorDeclaracao(int[] linhasModelo) {
		List<IdentificadorDeclaracao> ids = new ArrayList<>();
		for (int linha : linhasModelo) {
			ids.add(getIdentificadorDeclaracao(linha));
		}
		return ids;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		int linha = rowAtPoint(e.getPoint());
		// Stored as a model row so the tooltip refers to the right declaration after sorting, or
		// -1 when the pointer is over no row.
		linhaDica = linha < 0 ? -1 : convertRowIndexToModel(linha);
		// A non-null text, even a blank one, is what makes Swing show a tooltip; its content comes
		// from createToolTip.
		return linhaDica < 0 ? null : " ";
	}

	@Override
	public JToolTip createToolTip() {
		// With no row under the pointer, the plain tooltip is used.
		if (linhaDica < 0) {
			return super.createToolTip();
		}
		IdentificadorDeclaracao id = getIdentificadorDeclaracao(linhaDica);
		// Each flag picks one of two labels, except the second one: espólio wins, then saída, else
		// ajuste. For example, a simplified, ajuste, original, transmitted declaration gives
		// DEC_SIMPLIFICADA, DEC_AJUSTE, DEC_ORIGINAL, DEC_TRANSMITIDA.
		JToolTip dica = new PainelBemVindoToolTip(id.isCompleta() ? PainelBemVindoToolTip.DEC_COMPLETA : PainelBemVindoToolTip.DEC_SIMPLIFICADA,
				id.isEspolio() ? PainelBemVindoToolTip.DEC_ESPOLIO : id.isSaida() ? PainelBemVindoToolTip.DEC_SAIDA : PainelBemVindoToolTip.DEC_AJUSTE,
				id.isRetificadora() ? PainelBemVindoToolTip.DEC_RETIFICADORA : PainelBemVindoToolTip.DEC_ORIGINAL,
				id.isTransmitida() ? PainelBemVindoToolTip.DEC_TRANSMITIDA : PainelBemVindoToolTip.DEC_GRAVADA);
		dica.setComponent(this);
		return dica;
	}
}
