/*
 * Dialog panel for editing one income item: beneficiary type, beneficiary CPF picked from a list,
 * payer CPF/CNPJ, payer name and value. The constructor saves all five item fields as text, builds
 * the form, binds each editor to the item's own field object, and registers an observer on the
 * type field. Through atualizaGui, that observer reloads the beneficiary list and enables or
 * disables it. OK validates the fields in a fixed order and leaves the dialog open at the first
 * invalid one. Once all pass, OK hides the enclosing JDialog and appends a new item that has a
 * value, while Cancel restores the saved text in edit mode.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroRendimentosNI;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroRendimentosNI;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public class PainelEdicaoItemRendimentosNI extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Item being edited; the editors write into its field objects directly, which is why Cancel
	 * has to restore them.
	 */
	private ItemQuadroRendimentosNI item = null;
	/**
	 * Collection that OK appends a new item to; it is never touched in edit mode.
	 */
	private ColecaoItemQuadroRendimentosNI col = null;
	/**
	 * True when editing an existing item: OK appends nothing and Cancel restores the saved text.
	 */
	private boolean isEdicao = false;
	/**
	 * The five valAntigo fields hold formatted text taken before any editor is bound, and only
	 * Cancel in edit mode reads them.
	 */
	private String valAntigoNomeFonte = null;
	private String valAntigoValor = null;
	private String valAntigoCpf = null;
	private String valAntigoCnpj = null;
	/**
	 * The type text is restored last in Cancel, after the beneficiary CPF and payer fields.
	 */
	private String valAntigoTipo = null;
	
	/** Creates new form PainelEdicaoItemRendimentosNI */
	public PainelEdicaoItemRendimentosNI(
			ColecaoItemQuadroRendimentosNI _col,
			ItemQuadroRendimentosNI _item, 
			boolean _isEdicao) {
		
		item = _item;
		col = _col;
		isEdicao = _isEdicao;
		
		// backup dos dados atuais
		valAntigoNomeFonte = item.getNomeFonte().formatado();
		valAntigoValor = item.getValor().formatado();
		valAntigoCpf = item.getCpfBeneficiario().formatado();
		valAntigoCnpj = item.getCnpjEmpresa().formatado();
		valAntigoTipo = item.getTipoBeneficiario().formatado();
		
		// The components exist only after this call, so the binding, the observer and the focus
		// setup below must follow it.
		initComponents();
		
		// Each editor gets the item's own field object; edtNi holds the payer CPF/CNPJ, read
		// through getCnpjEmpresa.
		edtTipo.setInformacao((Informacao) item.getTipoBeneficiario());
		cmbBeneficiario.setInformacao((Informacao) item.getCpfBeneficiario());
		edtNi.setInformacao((Informacao) item.getCnpjEmpresa());
		edtNome.setInformacao((Informacao) item.getNomeFonte());
		edtValor.setInformacao((Informacao) item.getValor());
		
		// The observer stays registered on the item's type field, so later type changes keep
		// reloading the beneficiary editor of this panel.
		edtTipo.getInformacao().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Notifications with a null old value, or with an unchanged value, are ignored.
				// Changing the type from Titular to Dependente passes this test and reloads the
				// list.
				if( (valorAntigo != null) && (!valorAntigo.equals(valorNovo)) ) {
					PainelEdicaoItemRendimentosNI.this.atualizaGui();
				}
				
			}
		});	

		inibirEnterNavegacaoFocoBotoes();
		// Required once at start because the observer reacts only to later changes; it sets the
		// list and enabled state for the type the item already has.
		atualizaGui();
	}

	/**
	 * Chooses the beneficiary list and its enabled state from the raw type text. Titular loads
	 * only the taxpayer and locks the editor. Dependente loads the dependants, unlocks the editor
	 * and calls sinalizaValidoEdit. Any other text, including empty, only locks the editor.
	 */
	private void atualizaGui() {
		String tipoBeneficiario = edtTipo.getInformacao().naoFormatado();

		// The comparison is exact and case-sensitive on unformatted text, so any other spelling
		// falls into the last branch.
		if (tipoBeneficiario.equals("Titular")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		} else if (tipoBeneficiario.equals("Dependente")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
			cmbBeneficiario.getComponenteEditor().setEnabled(true);
			// Only this branch calls sinalizaValidoEdit, and only after the dependants list has
			// replaced the previous data.
			cmbBeneficiario.getInformacao().sinalizaValidoEdit();
		} else {
			// The list is not replaced here, so data loaded by an earlier Titular or Dependente
			// pass stays in the editor, which cannot be edited.
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		}
	}
	
	/**
	 * Evita navegar com ENTER pelos botoes; apenas TAB avanca o foco.
	 * 
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		// A fresh set with plain TAB alone replaces each button's forward keys; the backward
		// traversal keys keep their defaults.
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
		edtTipo = new JEditCodigo();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel3 = new JLabel();
		edtNome = new JEditAlfa();
		jLabel1 = new JLabel();
		edtValor = new JEditValor();
		jLabel2 = new JLabel();
		jPanel1 = new JPanel();
		cmbBeneficiario = new JAutoCompleteEditCPF();
		btnOk = new JButton();
		btnCancelar = new JButton();
		edtNi = new JEditNI();

		setBackground(new Color(241, 245, 249));

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		jLabel4.setFont(FontesUtil.FONTE_NORMAL);
		jLabel4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel4.setText("Tipo de Beneficiário");

		jLabel5.setFont(FontesUtil.FONTE_NORMAL);
		jLabel5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel5.setText("Beneficiário");

		jLabel3.setFont(FontesUtil.FONTE_NORMAL);
		jLabel3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel3.setText("CPF/CNPJ da Fonte Pagadora");

		// The payer name editor accepts at most 60 characters.
		edtNome.setMaxChars(60);

		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel1.setText("Nome da Fonte Pagadora");

		jLabel2.setFont(FontesUtil.FONTE_NORMAL);
		jLabel2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel2.setText("Valor");

		jPanel1.setBackground(new Color(255, 255, 255));

		// jPanel1 has no children: it is a blank spacer with a preferred size of 166 by 53 that
		// both layout groups use to position the buttons.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 166, Short.MAX_VALUE)
		);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(0, 53, Short.MAX_VALUE)
		);

		btnOk.setMnemonic('O');
		btnOk.setText("<HTML>OK</HTML>");
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('C');
		btnCancelar.setText("<HTML>Cancelar</HTML>");
		btnCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		// Labels form the left column and editors the right; edtTipo sits right-aligned at a
		// preferred width of 376 after a stretchable gap of at least 299.
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel2Layout.createSequentialGroup()
										.addContainerGap()
										.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.RELATED, 18, GroupLayout.PREFERRED_SIZE)
												.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
														.add(cmbBeneficiario, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
														.add(edtNome, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
														.add(jPanel2Layout.createSequentialGroup()
																.add(12, 12, 12)
																.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.add(18, 18, 18)
																.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.RELATED)
																.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																.add(0, 0, Short.MAX_VALUE))
																.add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
																		.addContainerGap(299, Short.MAX_VALUE)
																		.add(edtTipo, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE))
																		.add(jPanel2Layout.createSequentialGroup()
																				.add(12, 12, 12)
																				.add(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
																						.add(org.jdesktop.layout.GroupLayout.TRAILING, edtValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.add(org.jdesktop.layout.GroupLayout.TRAILING, edtNi, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)))
																						)
																						.addContainerGap())
		);

		// OK and Cancel share one width here, and one height further down.
		jPanel2Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
								.add(jLabel4)
								.add(edtTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
										.add(jLabel5)
										.add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
												.add(jPanel2Layout.createSequentialGroup()
														.add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
																.add(jLabel3)
																.add(edtNi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
																		.add(jLabel1)
																		.add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(LayoutStyle.RELATED)
																		.add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
																				.add(jLabel2)
																				.add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																				.addPreferredGap(LayoutStyle.RELATED)
																				.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																				.addContainerGap())
																				.add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
																						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
																								.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
																								.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
																								.add(26, 26, 26)))
																				)
		);

		jPanel2Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);

		// Each label is tied to its editor's height so that label and field stay centred on the
		// same row.
		jPanel2Layout.linkSize(new Component[] {edtTipo, jLabel4}, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] {cmbBeneficiario, jLabel5}, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] {edtNome, jLabel1}, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] {edtValor, jLabel2}, GroupLayout.VERTICAL);

		edtTipo.getAccessibleContext().setAccessibleName("Beneficiário");

		edtNome.getAccessibleContext().setAccessibleName("Fonte pagadora");

		edtValor.getAccessibleContext().setAccessibleName("Valor");

		btnOk.getAccessibleContext().setAccessibleName("OK");

		btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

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
	 * Checks type, beneficiary, payer CPF/CNPJ and value in screen order and reports only the
	 * first invalid field. Its most severe message appears in an information dialog and focus
	 * moves to that field, so the panel stays open. When all four fields are valid, the dialog
	 * hides and a new item is appended if its value is non-empty.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
		String msg = null;
		
		// Every validar call runs before any isValido check, so all four fields are refreshed on
		// each click, not just the first one that fails.
		edtTipo.getInformacao().validar();
		cmbBeneficiario.getInformacao().validar();
		edtNi.getInformacao().validar();
		edtValor.getInformacao().validar();
		
		// If both type and value are invalid, only the type message appears; the value message
		// shows on a later OK, once type and beneficiary are valid.
		if (!edtTipo.getInformacao().isValido()) {
			msg = edtTipo.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtTipo.getComponenteFoco().requestFocusInWindow();
		} else if (!cmbBeneficiario.getInformacao().isValido()) {
			msg = cmbBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			cmbBeneficiario.getComponenteFoco().requestFocusInWindow();			
		} else if (!edtNi.getInformacao().isValido()) {
			msg = edtNi.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtNi.getComponenteFoco().requestFocusInWindow();			
		} else if (!edtValor.getInformacao().isValido()) {
			msg = edtValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtValor.getComponenteFoco().requestFocusInWindow();			
		} else {
			((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

			// Emptiness is tested on the value alone; a new item with a blank value is dropped
			// silently even though the dialog has already closed.
			if (!isEdicao) {
				if (!item.getValor().isVazio())
					col.itens().add(item);
			}
		}
		

	}//GEN-LAST:event_btnOkActionPerformed

	/**
	 * In edit mode all five saved texts are put back before hiding. A new item keeps the typed
	 * data but is never appended, because only OK appends.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
		// se foi uma edicao, retornar aos dados originais.
		if (isEdicao) {
			item.getNomeFonte().setConteudo(valAntigoNomeFonte);
			item.getValor().setConteudo(valAntigoValor);
			item.getCpfBeneficiario().setConteudo(valAntigoCpf);
			item.getCnpjEmpresa().setConteudo(valAntigoCnpj);
			item.getTipoBeneficiario().setConteudo(valAntigoTipo);
		}
			
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}//GEN-LAST:event_btnCancelarActionPerformed

	// Variables declaration//GEN-BEGIN:variables
	private javax.swing.JButton btnCancelar;
	private javax.swing.JButton btnOk;
	/**
	 * Beneficiary CPF autocomplete whose list and enabled state are set by atualizaGui.
	 */
	private JAutoCompleteEditCPF cmbBeneficiario;
	private JEditNI edtNi;
	private JEditAlfa edtNome;
	/**
	 * Type editor; its changes reach atualizaGui through the observer registered in the
	 * constructor.
	 */
	private JEditCodigo edtTipo;
	private JEditValor edtValor;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	/**
	 * Empty spacer panel, used only to place the buttons.
	 */
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	// End of variables declaration//GEN-END:variables

}
