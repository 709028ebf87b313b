/*
 * Lets the user tick which rows of a TableModelImportacao to import and reports the chosen row
 * keys. The constructor installs a table header sized to its tallest column title and a listener
 * that enables OK only while at least one row has column 0 set to true, then attaches the model.
 * OK copies every map key whose value is true into selectedIndexes and hides the enclosing
 * JDialog, while "Não Importar" only hides it. Callers read getSelectedIndexes after the dialog is
 * hidden.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

public class PainelConfirmacaoImportacao extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty, so a caller reading it after "Não Importar" gets an empty list; OK replaces it
	 * with a new list rather than adding to this one.
	 */
	private List<Integer> selectedIndexes = new ArrayList<Integer>();

	private JButton btnNaoImportar;

	private JButton btnOk;

	private JButton btnSelecionarTudo;

	private JScrollPane jScrollPane1;

	private JLabel lblSelecione;

	private JTable tblImportacao;

	public PainelConfirmacaoImportacao(TableModelImportacao tableModel, String texto) {
		super();

		initComponents();
		// Header whose preferred height follows the tallest column-title renderer, cached until
		// columns are added or removed.
		tblImportacao.setTableHeader(new JTableHeader(tblImportacao
				.getColumnModel()) {
			private static final long serialVersionUID = 1L;
			// -1 marks the cached height as stale; getPreferredHeight recomputes it on the next
			// call.
			private int preferredHeight = -1;

			// Falls back to the header's default renderer when the column sets none; row -1 tells
			// the renderer it is drawing a header cell.
			private Component getHeaderRenderer(int columnIndex) {
				TableColumn aColumn = getColumnModel().getColumn(columnIndex);
				TableCellRenderer renderer = aColumn.getHeaderRenderer();
				if (renderer == null) {
					renderer = getDefaultRenderer();
				}
				return renderer.getTableCellRendererComponent(
						getTable(), aColumn.getHeaderValue(), false, false, -1,
						columnIndex);
			}

			// Takes the maximum renderer height over all columns and adds 3 pixels, e.g. titles of
			// 16 and 18 pixels give 18 + 3 = 21; with no columns the result is 3.
			private int getPreferredHeight() {
				if (preferredHeight == -1) {
					preferredHeight = 0;
					TableColumnModel tcm = getColumnModel();
					for (int column = 0; column < tcm.getColumnCount(); column++) {
						Component comp = getHeaderRenderer(column);
						int rendererHeight = comp.getPreferredSize().height;
						preferredHeight = Math.max(preferredHeight,
								rendererHeight);
					}
				}
				return preferredHeight + 3;
			}

			// Keeps the width computed by JTableHeader and replaces only the height.
			public Dimension getPreferredSize() {
				return new Dimension(super.getPreferredSize().width,
						getPreferredHeight());
			}

			// Adding or removing a column can change the tallest title, so the cache is cleared
			// before the header updates.
			public void columnAdded(TableColumnModelEvent e) {
				preferredHeight = -1;
				super.columnAdded(e);
			}

			public void columnRemoved(TableColumnModelEvent e) {
				preferredHeight = -1;
				super.columnRemoved(e);
			}
		});
		tblImportacao.getTableHeader().setFont(
				tblImportacao.getTableHeader().getFont().deriveFont(Font.BOLD));
		// Reacts only to UPDATE events and scans rows until the first true value in column 0;
		// every row's column 0 must hold a non-null Boolean for the cast and unboxing to work.
		tableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent tme) {
				if (tme.getType() == TableModelEvent.UPDATE) {
					TableModelImportacao tmi = (TableModelImportacao) tme
							.getSource();
					boolean botaoDeveHabilitar = false;
					for (int i = 0; i < tmi.getRowCount(); i++) {
						if (((Boolean) tmi.getValueAt(i, 0)).booleanValue()) {
							botaoDeveHabilitar = true;
							break;
						}
					}
					btnOk.setEnabled(botaoDeveHabilitar);
				}
			}
		});
		// Replaces the empty placeholder model set in initComponents; the header keeps using the
		// table's column model.
		tblImportacao.setModel(tableModel);
		// Overrides the default instruction text set in initComponents.
		lblSelecione.setText(texto);
	}

	/**
	 * Focus goes to the OK button when the panel is shown.
	 */
	public JComponent getDefaultFocus() {
		return this.btnOk;
	}


	// This method is called from within the constructor to
	// initialize the form.
	private void initComponents() {
		lblSelecione = new JLabel();
		jScrollPane1 = new JScrollPane();
		tblImportacao = new JTable();
		btnOk = new JButton();
		btnSelecionarTudo = new JButton();
		btnNaoImportar = new JButton();

		setBackground(new java.awt.Color(241, 245, 249));
		lblSelecione.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblSelecione.setForeground(new java.awt.Color(0, 74, 106));
		lblSelecione.setText("Selecione os itens que deseja importar");
		// Empty placeholder model with no columns, used only until the constructor sets the real
		// model.
		tblImportacao
				.setModel(new DefaultTableModel(new Object[][] {}, new String[] {

				}));
		jScrollPane1.setViewportView(tblImportacao);

		btnOk.setMnemonic('o');
		btnOk.setText("OK");
		// Disabled until the model listener sees at least one selected row.
		btnOk.setEnabled(false);
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnSelecionarTudo.setMnemonic('s');
		btnSelecionarTudo.setText("Selecionar Tudo");
		btnSelecionarTudo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSelecionarTudoActionPerformed(evt);
			}
		});

		btnNaoImportar.setMnemonic('n');
		btnNaoImportar.setText("Não Importar");
		btnNaoImportar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnNaoImportarActionPerformed(evt);
			}
		});

		// Table and label stretch horizontally from 637 pixels; the table's scroll pane has a
		// fixed height of 207, and the flexible gap of at least 309 pushes "Não Importar" to the
		// right edge.
		GroupLayout layout = new GroupLayout(
				this);
		this.setLayout(layout);
		layout
				.setHorizontalGroup(layout.createParallelGroup(
						GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap().addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(
												jScrollPane1,
												GroupLayout.DEFAULT_SIZE,
												637, Short.MAX_VALUE).addGroup(
												layout
														.createSequentialGroup()
														.addComponent(btnSelecionarTudo)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																btnOk,
																GroupLayout.PREFERRED_SIZE,
																96,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED,
																309,
																Short.MAX_VALUE)
														.addComponent(
																btnNaoImportar,
																GroupLayout.PREFERRED_SIZE,
																112,
																GroupLayout.PREFERRED_SIZE))
										.addComponent(
												lblSelecione,
												GroupLayout.DEFAULT_SIZE,
												637, Short.MAX_VALUE))
								.addContainerGap()));
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(lblSelecione)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												jScrollPane1,
												GroupLayout.PREFERRED_SIZE,
												207,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(btnSelecionarTudo)
														.addGroup(
																layout
																		.createParallelGroup(
																				GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				btnOk)
																		.addComponent(
																				btnNaoImportar)))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
	}

	/**
	 * Sets column 0 to true for every key of the model's map, so the map keys must be valid row
	 * indices; updateUI then forces the table to redraw the check marks.
	 */
	private void btnSelecionarTudoActionPerformed(java.awt.event.ActionEvent evt) {
		Map<Integer, Boolean> mapa = ((TableModelImportacao) tblImportacao.getModel()).getMapa();
		for (Integer i : mapa.keySet()) {
			tblImportacao.getModel().setValueAt(true, i, 0);
		}
		tblImportacao.updateUI();
	}

	/**
	 * Collects in the map's key order the keys whose value is true, e.g. a map of 0=true, 1=false,
	 * 2=true yields [0, 2], then hides the dialog.
	 */
	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
		Map<Integer, Boolean> mapa = ((TableModelImportacao) tblImportacao.getModel()).getMapa();
		selectedIndexes = new ArrayList<Integer>(mapa.size());
		for (Integer i : mapa.keySet()) {
			if (mapa.get(i)) {
				selectedIndexes.add(i);
			}
		}
		fechar();
	}

	private void btnNaoImportarActionPerformed(java.awt.event.ActionEvent evt) {
		fechar();
	}

	/**
	 * The panel's root must be a JDialog, otherwise the cast fails; the dialog is hidden, not
	 * disposed.
	 */
	private void fechar() {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Gives callers direct access to the table and, through it, to the model holding the
	 * selection.
	 */
	public JTable getTblImportacao() {
		return tblImportacao;
	}

	/**
	 * @return the selectedIndexes
	 */
	public List<Integer> getSelectedIndexes() {
		return selectedIndexes;
	}

}
