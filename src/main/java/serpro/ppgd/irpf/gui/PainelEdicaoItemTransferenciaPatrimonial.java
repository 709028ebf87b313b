/*
 * Edits one item of the patrimonial transfer table in a modal dialog: beneficiary type and CPF,
 * donor or estate CPF/CNPJ and name, and an amount, each editor bound straight to the item's
 * field. The constructor snapshots those five fields as formatted text, builds and binds the
 * widgets, and watches the beneficiary type so the beneficiary list follows it. OK validates the
 * fields in screen order, hides the enclosing dialog and adds a new item to the collection only
 * when its amount is filled. Cancel puts the snapshots back when an existing item is being edited,
 * then hides the dialog.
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

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Observador;

/**
 * Editor modal de um item do quadro de transferências patrimoniais (doações e heranças). Os campos editam o item no
 * lugar: o OK só decide se um item novo entra na coleção, e o Cancelar devolve os valores de antes numa edição.
 */
public class PainelEdicaoItemTransferenciaPatrimonial extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The item the editors are bound to; the same object is what OK adds to col when it is new.
	 */
	private ItemQuadroTransferenciaPatrimonial item = null;
	/**
	 * Read only on OK for a new item; an item under edit is never added a second time.
	 */
	private ColecaoItemQuadroTransferenciaPatrimonial col = null;
	/**
	 * True when the item is already in col: OK adds nothing and Cancel restores. False for a new
	 * item: OK may add it, and Cancel leaves the typed values in an item that is never added.
	 */
	private boolean isEdicao = false;
	/**
	 * Formatted text of each field, captured before any editor is bound; read only by Cancel in
	 * edit mode.
	 */
	private String valAntigoTipo = null;
	private String valAntigoCpf = null;
	private String valAntigoNi = null;
	private String valAntigoNome = null;
	private String valAntigoValor = null;

	private JButton btnCancelar;
	private JButton btnOk;
	private JAutoCompleteEditCPF cmbBeneficiario;
	private JEditNI edtNiDoador;
	private JEditAlfa edtNomeDoador;
	private JEditCodigo edtTipoBeneficiario;
	private JEditValor edtValor;
	private JLabel lblBeneficiario;
	private JLabel lblNiDoador;
	private JLabel lblNomeDoador;
	private JLabel lblTipoBeneficiario;
	private JLabel lblValor;
	private JPanel pnlPrincipal;

	/**
	 * _item must not be null, as its fields are read immediately; _col matters only on OK for a
	 * new item.
	 */
	public PainelEdicaoItemTransferenciaPatrimonial(ColecaoItemQuadroTransferenciaPatrimonial _col, ItemQuadroTransferenciaPatrimonial _item, boolean _isEdicao) {
		item = _item;
		col = _col;
		isEdicao = _isEdicao;
		valAntigoTipo = item.getTipoBeneficiario().formatado();
		valAntigoCpf = item.getCpfBeneficiario().formatado();
		valAntigoNi = item.getNiDoadorEspolio().formatado();
		valAntigoNome = item.getNomeDoadorEspolio().formatado();
		valAntigoValor = item.getValor().formatado();
		// Has to precede the setInformacao calls, since the editors are created inside
		// initComponents.
		initComponents();
		edtTipoBeneficiario.setInformacao(item.getTipoBeneficiario());
		cmbBeneficiario.setInformacao(item.getCpfBeneficiario());
		edtNiDoador.setInformacao(item.getNiDoadorEspolio());
		edtNomeDoador.setInformacao(item.getNomeDoadorEspolio());
		edtValor.setInformacao(item.getValor());
		// Notifications with a null old value or an unchanged value are ignored, so the list is
		// rebuilt only on a real change of type.
		edtTipoBeneficiario.getInformacao().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (valorAntigo != null && !valorAntigo.equals(valorNovo)) {
					atualizaGui();
				}
			}
		});
		inibirEnterNavegacaoFocoBotoes();
		// The observer does not fire for the type the item starts with, so the list and enabled
		// state are set here once.
		atualizaGui();
	}

	/** O titular vem numa lista fixa e só de leitura; o dependente é escolhido entre os dependentes. */
	private void atualizaGui() {
		// The unformatted text is matched against the exact literals below; anything else reaches
		// the last branch.
		String tipoBeneficiario = edtTipoBeneficiario.getInformacao().naoFormatado();
		if (tipoBeneficiario.equals("Titular")) {
			// Holder: the list becomes what recuperarTitular returns and the editor is disabled.
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		} else if (tipoBeneficiario.equals("Dependente")) {
			// Dependent: the list comes from recuperarDependentes and the editor is enabled so one
			// can be picked.
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
			cmbBeneficiario.getComponenteEditor().setEnabled(true);
			cmbBeneficiario.getInformacao().sinalizaValidoEdit();
		} else {
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		}
	}

	/**
	 * Sets the forward traversal keys of both buttons to plain Tab only, which drops any other
	 * forward key in the default set, such as Ctrl+Tab; backward traversal keeps its keys.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

	/**
	 * Gives every field label the shared normal font and text colour.
	 */
	private JLabel rotulo(String texto) {
		JLabel lbl = new JLabel(texto);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		return lbl;
	}

	private void initComponents() {
		pnlPrincipal = new JPanel();
		lblTipoBeneficiario = rotulo("Tipo de Beneficiário");
		edtTipoBeneficiario = new JEditCodigo();
		lblBeneficiario = rotulo("Beneficiário");
		cmbBeneficiario = new JAutoCompleteEditCPF();
		lblNiDoador = rotulo("CPF/CNPJ do Doador/Espólio");
		edtNiDoador = new JEditNI();
		lblNomeDoador = rotulo("Nome do Doador/Espólio");
		edtNomeDoador = new JEditAlfa();
		lblValor = rotulo("Valor");
		edtValor = new JEditValor();
		btnOk = new JButton();
		btnCancelar = new JButton();

		setBackground(new Color(241, 245, 249));
		pnlPrincipal.setBackground(new Color(255, 255, 255));
		pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// The donor or estate name is limited to 60 characters.
		edtNomeDoador.setMaxChars(60);

		// The O and C keys are the mnemonics for OK and Cancel.
		btnOk.setMnemonic('O');
		btnOk.setText("<HTML>OK</HTML>");
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});
		btnCancelar.setMnemonic('C');
		btnCancelar.setText("<HTML>Cancelar</HTML>");
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		GroupLayout pnlPrincipalLayout = new GroupLayout(pnlPrincipal);
		pnlPrincipal.setLayout(pnlPrincipalLayout);
		// Labels in one left-aligned column, a fixed 30-pixel gap, then editors at fixed widths
		// (376 for beneficiary and name, 220 for the CPF/CNPJ, 190 for the amount), only the type
		// editor stretching; the buttons are right-aligned below.
		pnlPrincipalLayout.setHorizontalGroup(
			pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(pnlPrincipalLayout.createSequentialGroup()
					.addContainerGap()
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
						.add(pnlPrincipalLayout.createSequentialGroup()
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
								.add(lblTipoBeneficiario)
								.add(lblBeneficiario)
								.add(lblNiDoador)
								.add(lblNomeDoador)
								.add(lblValor))
							.add(30, 30, 30)
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
								.add(edtTipoBeneficiario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
								.add(edtNiDoador, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
								.add(edtNomeDoador, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
								.add(edtValor, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
						.add(GroupLayout.TRAILING, pnlPrincipalLayout.createSequentialGroup()
							.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// Both buttons take the wider one's width here and the taller one's height after the
		// vertical group.
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);
		// Each label and editor share a centred row; 23 pixels separate the last row from the
		// buttons, and the bottom gap absorbs extra height.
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
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblNiDoador)
						.add(edtNiDoador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblNomeDoador)
						.add(edtNomeDoador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblValor)
						.add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(23, 23, 23)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);
		edtTipoBeneficiario.getAccessibleContext().setAccessibleName("Beneficiário");
		edtNiDoador.getAccessibleContext().setAccessibleName("CPF/CNPJ do doador/espólio");
		edtNomeDoador.getAccessibleContext().setAccessibleName("Nome do doador/espólio");
		edtValor.getAccessibleContext().setAccessibleName("Valor");
		btnOk.getAccessibleContext().setAccessibleName("OK");
		btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

		// The inner panel stays at its preferred width with slack to its right, and stretches
		// vertically between the container gaps.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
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

	/** Só o primeiro campo inválido, na ordem da tela, é avisado e recebe o foco. */
	private void btnOkActionPerformed(ActionEvent evt) {
		// The order of this array decides which failing field is reported first.
		for (JEditCampo edit : new JEditCampo[] { edtTipoBeneficiario, cmbBeneficiario, edtNiDoador, edtNomeDoador, edtValor }) {
			if (!edit.getInformacao().isValido()) {
				// Only the first of the most severe validation results of that field is shown.
				String msg = edit.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
				JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
				// The failing field gets focus and the dialog stays open, the item still holding
				// what was typed.
				edit.getComponenteFoco().requestFocusInWindow();
				return;
			}
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		// The dialog is hidden first, and the root is cast to JDialog, so the panel must be hosted
		// by one. A new item is added only when its amount is not empty: with every field valid
		// but no amount, the dialog closes and col is unchanged; an edited item is already in col.
		if (!isEdicao && !item.getValor().isVazio()) {
			col.itens().add(item);
		}
	}

	private void btnCancelarActionPerformed(ActionEvent evt) {
		// Only an edit is rolled back; a new item keeps its typed values but was never added.
		if (isEdicao) {
			item.getValor().setConteudo(valAntigoValor);
			item.getCpfBeneficiario().setConteudo(valAntigoCpf);
			item.getNiDoadorEspolio().setConteudo(valAntigoNi);
			item.getNomeDoadorEspolio().setConteudo(valAntigoNome);
			// The type goes back last, so if it differs, the observer rebuilds the list only after
			// the CPF already holds its old value.
			item.getTipoBeneficiario().setConteudo(valAntigoTipo);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
}
