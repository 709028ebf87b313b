/*
 * Dialog panel for editing one alimony item, which has a beneficiary picked from an autocomplete
 * list and a value. The constructor saves both item fields as formatted text, builds the form,
 * binds each editor to the item's own field object and limits the buttons' forward focus keys. OK
 * hides the enclosing dialog and, for a new item, appends it to the collection only when both
 * fields are filled. Cancel writes the saved text back when an existing item is being edited, then
 * hides the dialog. Both buttons cast the panel's root to JDialog, so the panel must be placed
 * inside a dialog window.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoAlimenticia;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;

public class PainelEdicaoItemQuadroPensaoAlimenticia extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Item being edited; because its field objects are bound to the editors, typed values reach it
	 * before either button is pressed.
	 */
	private ItemQuadroPensaoAlimenticia item = null;
	/**
	 * Collection that receives a new item on OK; it is left alone in edit mode.
	 */
	private ColecaoItemQuadroPensaoAlimenticia col = null;
	/**
	 * True for an existing item: OK then appends nothing and Cancel restores the saved text. False
	 * means a new item that OK may append.
	 */
	private boolean isEdicao = false;
	/**
	 * Beneficiary text captured in the constructor, before any editing; Cancel writes it back in
	 * edit mode.
	 */
	private String valAntigoAlimentando = null;
	/**
	 * Value text captured together with the beneficiary and restored with it on Cancel.
	 */
	private String valAntigoValor = null;
	/**
	 * Taxpayer CPF that selects which lookup fills the beneficiary list; null falls back to the
	 * lookup without a CPF argument.
	 */
	private CPF cpfContribuinte = null; 
	
	/** Creates new form PainelEdicaoItemQuadroPensaoAlimenticia */
	public PainelEdicaoItemQuadroPensaoAlimenticia(ColecaoItemQuadroPensaoAlimenticia _col,
			ItemQuadroPensaoAlimenticia _item, boolean _isEdicao, CPF cpfContribuinte) {
		// Must be assigned before initComponents, which reads it to choose the beneficiary lookup;
		// assigned afterwards, the null branch would always run.
		this.cpfContribuinte = cpfContribuinte;
		initComponents();
		item = _item;
		col = _col;
		isEdicao = _isEdicao;
		
		
		// Text is saved before the editors are bound, so Cancel can undo changes that the editors
		// write straight into the item.
		valAntigoAlimentando = item.getAlimentando().formatado();
		valAntigoValor = item.getValor().formatado();
		
		// The editors receive the item's own field objects rather than copies, so OK needs no step
		// to copy values back.
		cmbAlimentando.setInformacao((Informacao) item.getAlimentando());
		edtValor.setInformacao((Informacao) item.getValor());

		// Must follow initComponents, because the buttons it configures are created there.
		inibirEnterNavegacaoFocoBotoes();
	}

	/**
	 * Evita navegar com ENTER pelos botoes; apenas TAB avanca o foco.
	 * 
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		// The new set holds only plain TAB and replaces the buttons' whole forward set; backward
		// traversal keys are not touched.
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel2 = new JPanel();
		jPanel1 = new JPanel();
		btnOk = new JButton();
		btnCancelar = new JButton();
		lblAlimentando = new JLabel();
		cmbAlimentando = new JAutoCompleteEditAlfa();
		edtValor = new JEditValor();
		lblValor = new JLabel();

		setBackground(new Color(241, 245, 249));

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		jPanel1.setBackground(new Color(255, 255, 255));

		// Mnemonics let the keyboard fire the same handlers as a mouse click.
		btnOk.setMnemonic('O');
		btnOk.setText("OK");
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(btnOk)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(btnCancelar)
						.addContainerGap(51, Short.MAX_VALUE))
		);

		// OK and Cancel share one width here and one height below, whatever the length of their
		// labels.
		jPanel1Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap(19, Short.MAX_VALUE)
						.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
								.add(btnOk)
								.add(btnCancelar)))
		);

		jPanel1Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);

		lblAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		lblAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblAlimentando.setText("Alimentando:");
		// Both lookups receive the same code argument; only the CPF filter differs between the
		// branches.
		if (cpfContribuinte == null) {
			cmbAlimentando.setDados(CadastroTabelasIRPF.recuperarNomesAlimentandos("2")); 
		} else {
			cmbAlimentando.setDados(CadastroTabelasIRPF.recuperarNomesAlimentandosPorCPF("2", cpfContribuinte));
		}
		lblValor.setFont(FontesUtil.FONTE_NORMAL);
		lblValor.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValor.setText("Valor:");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel2Layout.createSequentialGroup()
										.add(72, 72, 72)
										.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.add(jPanel2Layout.createSequentialGroup()
												.addContainerGap()
												.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
														.add(lblAlimentando, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
														.add(lblValor))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
																.add(cmbAlimentando, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
																.add(edtValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
										)
										.addContainerGap())
		);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel2Layout.createSequentialGroup()
										.add(cmbAlimentando, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(edtValor, GroupLayout.DEFAULT_SIZE, 32, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.add(jPanel2Layout.createSequentialGroup()
												.add(lblAlimentando, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(lblValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(75, 75, 75)))
												)
		);

		// The label and the autocomplete share a height so that the first row lines up.
		jPanel2Layout.linkSize(new Component[] {cmbAlimentando, lblAlimentando}, GroupLayout.VERTICAL);

		cmbAlimentando.getAccessibleContext().setAccessibleName("");

		edtValor.getAccessibleContext().setAccessibleName("Valor");

		lblValor.getAccessibleContext().setAccessibleName("");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap())
		);
	}//GEN-END:initComponents

	/**
	 * No validation runs, so every click closes the dialog. A new item with either field empty is
	 * dropped silently: a beneficiary picked but the value left blank means nothing is appended.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

		// se nao foi uma edicao, entao eh um novo item.
		if (!isEdicao) {
			// In edit mode this block is skipped entirely, so an existing item is never appended a
			// second time.
			if (!item.getAlimentando().isVazio() && !item.getValor().isVazio())
				col.itens().add(item);
		}
	}//GEN-LAST:event_btnOkActionPerformed

	/**
	 * Restoring happens before hiding. A new item keeps whatever was typed, but it stays out of
	 * the collection because only OK appends it.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
		// se foi uma edicao, retornar aos dados originais.
		if (isEdicao) {
			// setConteudo receives the formatted text captured in the constructor, so the restored
			// fields show the same text as before editing.
			item.getAlimentando().setConteudo(valAntigoAlimentando);
			item.getValor().setConteudo(valAntigoValor);
		}

		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}//GEN-LAST:event_btnCancelarActionPerformed

	// Variables declaration//GEN-BEGIN:variables
	private javax.swing.JButton btnCancelar;
	private javax.swing.JButton btnOk;
	/**
	 * Autocomplete bound to the item's beneficiary field; its list is filled in initComponents.
	 */
	private JAutoCompleteEditAlfa cmbAlimentando;
	/**
	 * Editor bound to the item's value field.
	 */
	private JEditValor edtValor;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel lblAlimentando;
	private javax.swing.JLabel lblValor;
	// End of variables declaration//GEN-END:variables

}
