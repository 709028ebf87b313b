/*
 * Swing panel that edits one beneficiary entry of a ColecaoItemQuadroMeacaoDissolucao by binding
 * three editors directly to the fields of an ItemQuadroMeacaoDissolucao. The constructor snapshots
 * the item's formatted contents, builds the components, binds the editors, and observes the type
 * field so the beneficiary selector is reconfigured whenever the type changes. OK validates the
 * fields in screen order, reports only the first failure, and otherwise hides the dialog and, in
 * add mode, merges or appends the item. Cancel restores the snapshots only in edit mode. Both
 * buttons cast the root component to JDialog, so the panel must sit inside one.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public class PainelEdicaoItemMeacaoDissolucao extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The item being edited; the editors write into its fields as the user types, so changes are
	 * live in the item before OK is pressed.
	 */
	private ItemQuadroMeacaoDissolucao item = null;
	private ColecaoItemQuadroMeacaoDissolucao col = null;
	/**
	 * True when an existing item is edited: Cancel then rolls back, and OK adds nothing. False
	 * when a new item is created: OK merges or appends it, and Cancel simply drops it.
	 */
	private boolean isEdicao = false;
	/**
	 * Formatted contents captured at construction, before any editing, and written back by Cancel
	 * in edit mode.
	 */
	private String valAntigoValor = null;
	private String valAntigoCpf = null;
	private String valAntigoTipo = null;
	private javax.swing.JButton btnCancelar;
	private javax.swing.JButton btnOk;
	private serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF cmbBeneficiario;
	private serpro.ppgd.gui.xbeans.JEditCodigo edtTipoBeneficiario;
	private serpro.ppgd.gui.xbeans.JEditValor edtValor;
	private javax.swing.JLabel lblBeneficiario;
	private javax.swing.JLabel lblTipoBeneficiario;
	private javax.swing.JLabel lblValor;
	private javax.swing.JPanel pnlPrincipal;

	public PainelEdicaoItemMeacaoDissolucao(ColecaoItemQuadroMeacaoDissolucao _col, ItemQuadroMeacaoDissolucao _item, boolean _isEdicao) {
		item = _item;
		col = _col;
		isEdicao = _isEdicao;
		// Taken before the editors are bound, so the snapshots reflect the item exactly as it was
		// when the dialog opened.
		this.valAntigoValor = item.getValor().formatado();
		this.valAntigoCpf = item.getCpfBeneficiario().formatado();
		this.valAntigoTipo = item.getTipoBeneficiario().formatado();
		initComponents();
		edtTipoBeneficiario.setInformacao((Informacao) item.getTipoBeneficiario());
		cmbBeneficiario.setInformacao((Informacao) item.getCpfBeneficiario());
		edtValor.setInformacao((Informacao) item.getValor());
		// The guard skips notifications whose old value is null or equal to the new one, so only a
		// real change of type reloads the beneficiary list; the initial state is set by the
		// explicit atualizaGui call at the end of the constructor.
		edtTipoBeneficiario.getInformacao().addObservador(new Observador() {

			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (valorAntigo != null && !valorAntigo.equals(valorNovo)) {
					atualizaGui();
				}
			}

		});
		// Must run after initComponents, because the buttons are created there.
		inibirEnterNavegacaoFocoBotoes();
		atualizaGui();
	}

	/**
	 * Chooses the selector's data source from the unformatted type. "Titular" loads the titular
	 * and locks the editor, since only one choice exists. "Dependente" loads the dependents and
	 * unlocks it. Any other value, including empty, locks it and leaves the current data
	 * untouched.
	 */
	private void atualizaGui() {
		String tipoBeneficiario = edtTipoBeneficiario.getInformacao().naoFormatado();
		if (tipoBeneficiario.equals("Titular")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		} else if (tipoBeneficiario.equals("Dependente")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
			cmbBeneficiario.getComponenteEditor().setEnabled(true);
			// Called only in the dependent branch, after the dependent list has been loaded.
			cmbBeneficiario.getInformacao().sinalizaValidoEdit();
		} else {
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		}
	}

	/**
	 * Makes Tab the only forward traversal key on the two buttons, so any other key registered for
	 * focus traversal no longer moves focus off them. Both buttons share the same set instance.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

	/**
	 * Builds the components, listeners and two nested GroupLayouts: a white bordered inner panel
	 * holding the form, placed on a light outer background.
	 */
	private void initComponents() {
		pnlPrincipal = new javax.swing.JPanel();
		lblTipoBeneficiario = new javax.swing.JLabel();
		edtTipoBeneficiario = new serpro.ppgd.gui.xbeans.JEditCodigo();
		lblBeneficiario = new javax.swing.JLabel();
		cmbBeneficiario = new serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF();
		lblValor = new javax.swing.JLabel();
		edtValor = new serpro.ppgd.gui.xbeans.JEditValor();
		btnOk = new javax.swing.JButton();
		btnCancelar = new javax.swing.JButton();
		this.setBackground(new java.awt.Color(241, 245, 249));
		pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
		pnlPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
		lblTipoBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
		lblTipoBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblTipoBeneficiario.setText("Tipo de Beneficiário");
		lblBeneficiario.setFont(FontesUtil.FONTE_NORMAL);
		lblBeneficiario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblBeneficiario.setText("Beneficiário");
		lblValor.setFont(FontesUtil.FONTE_NORMAL);
		lblValor.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValor.setText("Valor");
		// Gives the buttons Alt+O and Alt+C shortcuts.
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
		GroupLayout pnlPrincipalLayout = new GroupLayout(pnlPrincipal);
		pnlPrincipal.setLayout(pnlPrincipalLayout);
		// Horizontally, the labels form one column and the editors a trailing-aligned column 60 px
		// to their right. The selector is fixed at 376 px, the value field at 190 px, and the type
		// field stretches to the widest. The button row starts 203 px from the left edge.
		pnlPrincipalLayout.setHorizontalGroup(
			pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(pnlPrincipalLayout.createSequentialGroup()
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
						.add(pnlPrincipalLayout.createSequentialGroup()
							.addContainerGap()
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
								.add(lblTipoBeneficiario)
								.add(lblBeneficiario)
								.add(lblValor))
							.add(60, 60, 60)
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.TRAILING)
								.add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
								.add(edtTipoBeneficiario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(edtValor, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
						.add(pnlPrincipalLayout.createSequentialGroup()
							.add(203, 203, 203)
							.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);
		// Vertically, the three label/editor rows are stacked with related gaps, followed by a 23
		// px gap before the buttons. The trailing gap absorbs any extra height.
		pnlPrincipalLayout.setVerticalGroup(
			pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(pnlPrincipalLayout.createSequentialGroup()
					.addContainerGap()
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblTipoBeneficiario)
						.add(edtTipoBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblBeneficiario)
						.add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
						.add(lblValor)
						.add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(23, 23, 23)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);
		// Linking each label's height to its editor's keeps the centred rows aligned even if an
		// editor is taller than its label.
		pnlPrincipalLayout.linkSize(new Component[] {edtTipoBeneficiario, lblTipoBeneficiario}, GroupLayout.VERTICAL);
		pnlPrincipalLayout.linkSize(new Component[] {cmbBeneficiario, lblBeneficiario}, GroupLayout.VERTICAL);
		pnlPrincipalLayout.linkSize(new Component[] {edtValor, lblValor}, GroupLayout.VERTICAL);
		edtTipoBeneficiario.getAccessibleContext().setAccessibleName("Beneficiário");
		edtValor.getAccessibleContext().setAccessibleName("Valor");
		btnOk.getAccessibleContext().setAccessibleName("OK");
		btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");
		// The outer layout pads the inner panel with container gaps. The inner panel keeps its
		// preferred width but stretches vertically.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(pnlPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(pnlPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
		);
	}

	/**
	 * All three fields are validated first so each has fresh results, and then they are checked in
	 * screen order. Only the first invalid field's message is shown, and focus moves to it, so the
	 * user fixes one error per click.
	 */
	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
		edtTipoBeneficiario.getInformacao().validar();
		cmbBeneficiario.getInformacao().validar();
		edtValor.getInformacao().validar();
		if (!edtTipoBeneficiario.getInformacao().isValido()) {
			// Takes the message of the first result at the highest severity.
			String msg = edtTipoBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtTipoBeneficiario.getComponenteFoco().requestFocusInWindow();
		} else if (!cmbBeneficiario.getInformacao().isValido()) {
			String msg = cmbBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			cmbBeneficiario.getComponenteFoco().requestFocusInWindow();
		} else if (!edtValor.getInformacao().isValido()) {
			String msg = edtValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtValor.getComponenteFoco().requestFocusInWindow();
		} else {
			((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
			// In edit mode nothing more is needed, because the item was changed in place. In add
			// mode, an empty value discards the item. Otherwise the collection is searched by
			// unformatted CPF: a match has the new value combined into its own with '+', and no
			// match appends the item. For example, adding a second entry for a CPF that already
			// exists leaves one entry, not two.
			if (!isEdicao && !item.getValor().isVazio()) {
				ItemQuadroMeacaoDissolucao itemEdit = col.obterPorCPF(item.getCpfBeneficiario().naoFormatado());
				if (itemEdit != null) {
					itemEdit.getValor().append('+', item.getValor());
				} else {
					col.itens().add(item);
				}
			}
		}
	}

	/**
	 * In edit mode, the value, CPF and type are restored from their snapshots in that order,
	 * undoing the live edits. In add mode the new item was never put in the collection, so hiding
	 * the dialog is enough.
	 */
	private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		if (isEdicao) {
			item.getValor().setConteudo(valAntigoValor);
			item.getCpfBeneficiario().setConteudo(valAntigoCpf);
			item.getTipoBeneficiario().setConteudo(valAntigoTipo);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

}
