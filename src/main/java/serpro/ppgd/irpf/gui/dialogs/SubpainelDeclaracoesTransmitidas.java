/*
 * Shows the transmitted declarations in a scrollable table, with a search panel above it and a
 * strip of two icon labels below it. The search panel filters and sorts through the table's row
 * sorter, so it is given the sorter once the table is built and again each time
 * atualizarListaDeclaracoesTransmitidas swaps in a new table. Callers read the chosen declaration
 * through getNumeroReciboSelecionado, which maps the selected view row back to the model before
 * reading its text.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelPesquisaPorNome;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoTransmitida;

public class SubpainelDeclaracoesTransmitidas extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Reassigned on each refresh, so getTabela returns whichever instance is current at the moment
	 * of the call.
	 */
	private TableSelecionaDeclaracaoTransmitida edtTableDecs;
	private JLabel jLabel5;
	private JLabel jLabel7;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	private PainelPesquisaPorNome painelPesquisaPorNome;

	public SubpainelDeclaracoesTransmitidas() {
		initComponents();
		// Must follow initComponents, which creates both the table and the search panel; the
		// search panel works on the table only through this sorter.
		painelPesquisaPorNome.setSorter(edtTableDecs.getTableRowSorter());
		jScrollPane1.getViewport().setBackground(Color.WHITE);
		configurarEventosTabela();
		// Several rows, even non-adjacent ones, can be selected by default; a later
		// setSelectionMode call survives refreshes.
		edtTableDecs.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	public void setSelectionMode(int selectionMode) {
		edtTableDecs.setSelectionMode(selectionMode);
	}

	private void configurarEventosTabela() {
		edtTableDecs.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}
		});
	}

	/**
	 * Replaces the table with a fresh instance and re-registers its mouse listener; the search
	 * panel is pointed at the sorter of the new table and the selection mode is kept.
	 */
	public void atualizarListaDeclaracoesTransmitidas() {
		// Read before the swap because the new table starts with its own default selection mode.
		int selectionMode = edtTableDecs.getSelectionModel().getSelectionMode();
		edtTableDecs = new TableSelecionaDeclaracaoTransmitida();
		// Without this the scroll pane would keep displaying the discarded table.
		jScrollPane1.setViewportView(edtTableDecs);
		// Repointed so searching acts on the new table rather than the old one.
		painelPesquisaPorNome.setSorter(edtTableDecs.getTableRowSorter());
		configurarEventosTabela();
		edtTableDecs.setSelectionMode(selectionMode);
	}

	public TableSelecionaDeclaracaoTransmitida getTabela() {
		return edtTableDecs;
	}

	public String getNumeroReciboSelecionado() {
		// No selection yields null; with several rows selected, only the lowest selected view row
		// is used.
		if (edtTableDecs.getSelectedRow() < 0) {
			return null;
		}
		// The search panel may filter or reorder rows, so the view index is converted to the model
		// index; for example, view row 0 may be model row 3 after filtering.
		int linha = ((TableRowSorter<?>) edtTableDecs.getRowSorter()).convertRowIndexToModel(edtTableDecs.getSelectedRow());
		// Takes the text after the marker "Recibo: " in column 0 and drops every dot, e.g.
		// "Recibo: 12.345.678" gives "12345678"; the cell text has to contain that marker.
		return String.valueOf(edtTableDecs.getModel().getValueAt(linha, 0)).split("Recibo: ")[1].replaceAll("\\.", "");
	}

	private void initComponents() {

		jPanel4 = new JPanel();
		jLabel5 = new JLabel();
		jLabel7 = new JLabel();
		jScrollPane1 = new JScrollPane();
		edtTableDecs = new TableSelecionaDeclaracaoTransmitida();
		painelPesquisaPorNome = new PainelPesquisaPorNome(true);

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		jPanel4.setBackground(new Color(255, 255, 255));
		jPanel4.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		jLabel5.setFont(FontesUtil.FONTE_NORMAL);
		jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png")));
		jLabel5.setText("Completa");

		jLabel7.setFont(FontesUtil.FONTE_NORMAL);
		jLabel7.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png")));
		jLabel7.setText("Simplificada");

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createSequentialGroup().addContainerGap().add(jLabel5, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel7).addContainerGap(460, Short.MAX_VALUE)));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel5, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).add(jLabel7, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)));

		jScrollPane1.setViewportView(edtTableDecs);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(12, 12, 12).add(painelPesquisaPorNome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).add(GroupLayout.TRAILING, jScrollPane1));

		// The search panel is fixed at 27 pixels high, the scroll pane takes all extra height, and
		// the legend strip sits directly beneath it with no gap.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(painelPesquisaPorNome, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE).add(0, 0, 0).add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
		
		painelPesquisaPorNome.getAccessibleContext().setAccessibleName("");
	}
}
