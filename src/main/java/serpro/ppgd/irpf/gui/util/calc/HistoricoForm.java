/*
 * Panel holding a disabled text pane inside a scroll pane, where the calculator's history of
 * operations is shown right-aligned; other code writes to the pane it gets from
 * getTxtPaneHistorico.
 */
package serpro.ppgd.irpf.gui.util.calc;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Formulário utilizado para apresentar o histórico de operações da calculadora
 *
 */
public class HistoricoForm extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	private JScrollPane jScrollPane1;
	private JTextPane txtPaneHistorico;

	public HistoricoForm() {
		initComponents();
		// define a questão da alinhamento do texto para a direita
		SimpleAttributeSet attribs = new SimpleAttributeSet();
		// Every paragraph is aligned right with a 10-point right indent; passing true replaces the
		// pane's existing paragraph attributes instead of merging them.
		StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_RIGHT);
		StyleConstants.setRightIndent(attribs, (float) 10.0);

		txtPaneHistorico.setParagraphAttributes(attribs, true);
	}

	public JTextPane getTxtPaneHistorico() {
		return txtPaneHistorico;
	}

	public void setTxtPaneHistorico(JTextPane txtPaneHistorico) {
		this.txtPaneHistorico = txtPaneHistorico;
	}

	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		txtPaneHistorico = new JTextPane();

		// The vertical scroll bar is always shown, so the text area keeps the same width as the
		// history grows.
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		txtPaneHistorico.setToolTipText("Histórico de operações");
		// Disabled so the user cannot edit the history text.
		txtPaneHistorico.setEnabled(false);
		jScrollPane1.setViewportView(txtPaneHistorico);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1,
				GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1,
				GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE));
	}

}
