/*
 * Provides a name-search row: a label and a text field whose every insert, removal or attribute
 * change rebuilds a regex row filter and installs it on a table sorter handed in through
 * setSorter. The constructor flag picks which two model columns are matched: 3 and 4 when true, 2
 * and 3 otherwise. setSorter has to be called before the user edits the field, because newFilter
 * applies the filter to the sorter without checking it.
 */
package serpro.ppgd.irpf.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

public class PainelPesquisaPorNome extends JPanel {
	/**
	 * Sorter that receives each rebuilt filter; it is package-visible and replaced by setSorter.
	 */
	TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> sorter;
	private boolean transmitidas;
	
	public PainelPesquisaPorNome(boolean pTransmitidas) {
		transmitidas = pTransmitidas;
		initComponents();
	// Registered after initComponents because the text field is created there.
	edtTextoPesquisa.getDocument().addDocumentListener(new DocumentListener() {
		@Override
		public void changedUpdate(DocumentEvent e) {
			newFilter();
		}

		@Override
		public void insertUpdate(DocumentEvent e) {
			newFilter();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			newFilter();
		}
	});
	}
	public void setSorter(TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> pSorter){
		sorter = pSorter;
	}
	private void newFilter() {
		RowFilter<TableModelSelecionaDeclaracaoPreenchimento, Object> rf = null;
		// The (?iu) prefix makes matching case-insensitive with Unicode case folding, and the
		// typed text is a regex found anywhere in the cell: typing "silva" keeps a row whose
		// column holds "Maria SILVA", and empty text keeps every row.
		try {
			if(transmitidas)
				rf = RowFilter.regexFilter("(?iu)"+ edtTextoPesquisa.getText(), 3, 4);
			else 
				rf = RowFilter.regexFilter("(?iu)"+ edtTextoPesquisa.getText(), 2, 3);
		} catch (java.util.regex.PatternSyntaxException e) {
			// An incomplete pattern such as "(" fails to compile; returning here leaves the
			// previous filter in place until the text becomes a valid pattern again.
			return;
		}
		sorter.setRowFilter(rf);
	}


	private void initComponents() {
		LblPesquisar = new javax.swing.JLabel();
		edtTextoPesquisa = new javax.swing.JTextField();

		LblPesquisar.setFont(new java.awt.Font("Arial", 0, 12));
		LblPesquisar.setText("Pesquisar nome:");

		edtTextoPesquisa.setFont(new java.awt.Font("Arial", 0, 12));
		edtTextoPesquisa.setMinimumSize(new java.awt.Dimension(120, 25));
		
		edtTextoPesquisa.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				edtTextoPesquisaActionPerformed(evt);
			}
		});	
		edtTextoPesquisa.addKeyListener(new KeyAdapter() {
			@Override			
			public void keyTyped(KeyEvent evt) {
				edtTextoPesquisaKeyTyped(evt);			
			}
		});	
		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(LblPesquisar)
						.addGap(6, 6, 6)
						.addComponent(edtTextoPesquisa, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(LblPesquisar)
						.addComponent(edtTextoPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						);
	}

	
	private void edtTextoPesquisaKeyTyped(KeyEvent evt){
	}
	private void edtTextoPesquisaActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private javax.swing.JLabel LblPesquisar;
	private javax.swing.JTextField edtTextoPesquisa;
}
