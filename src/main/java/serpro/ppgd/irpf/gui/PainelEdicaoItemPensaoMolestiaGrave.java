/*
 * Edits one pension or retirement item for serious illness in a modal dialog, with each editor
 * bound directly to a field of the item. The constructor snapshots the fields' formatted text,
 * builds the widgets, binds them, and registers an observer on the beneficiary type that switches
 * the beneficiary list between holder and dependents. OK checks the editable fields in screen
 * order, hides the enclosing dialog and, for a new item, adds it to the collection only when its
 * total is filled. Cancel writes the snapshots back when an existing item is being edited, then
 * hides the dialog.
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
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroPensaoMolestiaGrave;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Observador;

/**
 * Editor modal de um item do quadro de pensão ou aposentadoria por moléstia grave; o total é o rendimento mais o 13º. Os campos editam o item no
 * lugar: o OK só decide se um item novo entra na coleção, e o Cancelar devolve os valores de antes numa edição.
 */
public class PainelEdicaoItemPensaoMolestiaGrave extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The item whose fields the editors are bound to; this same object is what OK adds to col for
	 * a new item.
	 */
	private ItemQuadroPensaoMolestiaGrave item = null;
	/**
	 * Only touched on OK, and only when isEdicao is false; an item being edited is never added
	 * again.
	 */
	private ColecaoItemQuadroPensaoMolestiaGrave col = null;
	/**
	 * True when editing an item already in col: OK then adds nothing and Cancel restores the
	 * snapshots. False for a new item: OK may add it, and Cancel leaves its fields as typed
	 * because the item is simply not added.
	 */
	private boolean isEdicao = false;
	/**
	 * Formatted text of each field, taken in the constructor before any editor is bound; only
	 * Cancel in edit mode reads these. The total has no snapshot and is never written back here.
	 */
	private String valAntigoTipo = null;
	private String valAntigoCpf = null;
	private String valAntigoNi = null;
	private String valAntigoNome = null;
	private String valAntigoValor = null;
	private String valAntigoDecimoTerceiro = null;

	private JButton btnCancelar;
	private JButton btnOk;
	private JAutoCompleteEditCPF cmbBeneficiario;
	private JEditNI edtNiFonte;
	private JEditAlfa edtNomeFonte;
	private JEditCodigo edtTipoBeneficiario;
	private JEditValor edtValor;
	private JEditValor edtDecimoTerceiro;
	private JEditValor edtTotal;
	private JLabel lblBeneficiario;
	private JLabel lblNiFonte;
	private JLabel lblNomeFonte;
	private JLabel lblTipoBeneficiario;
	private JLabel lblValor;
	private JLabel lblDecimoTerceiro;
	private JLabel lblTotal;
	private JPanel pnlPrincipal;

	/**
	 * _item must not be null, since its fields are read at once; _col is used only on OK for a new
	 * item.
	 */
	public PainelEdicaoItemPensaoMolestiaGrave(ColecaoItemQuadroPensaoMolestiaGrave _col, ItemQuadroPensaoMolestiaGrave _item, boolean _isEdicao) {
		item = _item;
		col = _col;
		isEdicao = _isEdicao;
		valAntigoTipo = item.getTipoBeneficiario().formatado();
		valAntigoCpf = item.getCpfBeneficiario().formatado();
		valAntigoNi = item.getNiEmpresa().formatado();
		valAntigoNome = item.getNomeFonte().formatado();
		valAntigoValor = item.getValor().formatado();
		valAntigoDecimoTerceiro = item.getDecimoTerceiro().formatado();
		// Must run before the setInformacao calls below, because the editor fields stay null until
		// initComponents creates them.
		initComponents();
		edtTipoBeneficiario.setInformacao(item.getTipoBeneficiario());
		cmbBeneficiario.setInformacao(item.getCpfBeneficiario());
		edtNiFonte.setInformacao(item.getNiEmpresa());
		edtNomeFonte.setInformacao(item.getNomeFonte());
		edtValor.setInformacao(item.getValor());
		edtDecimoTerceiro.setInformacao(item.getDecimoTerceiro());
		// The total editor is bound for display only; it is neither validated on OK nor restored
		// on Cancel.
		edtTotal.setInformacao(item.getValorTotal());
		// Registered after the initial bindings; the check ignores notifications whose old value
		// is null or equal to the new one, so only a real change of type rebuilds the beneficiary
		// list.
		edtTipoBeneficiario.getInformacao().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (valorAntigo != null && !valorAntigo.equals(valorNovo)) {
					atualizaGui();
				}
			}
		});
		inibirEnterNavegacaoFocoBotoes();
		// Sets the list and enabled state for the type the item already holds, since the observer
		// does not fire for that initial value.
		atualizaGui();
	}

	/** O titular vem numa lista fixa e só de leitura; o dependente é escolhido entre os dependentes. */
	private void atualizaGui() {
		// Compares the unformatted text against exact literals; any other value falls through to
		// the last branch.
		String tipoBeneficiario = edtTipoBeneficiario.getInformacao().naoFormatado();
		if (tipoBeneficiario.equals("Titular")) {
			// For the holder the list is replaced by what recuperarTitular returns and the editor
			// is disabled, so the CPF cannot be picked by hand.
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		} else if (tipoBeneficiario.equals("Dependente")) {
			// For a dependent the list comes from recuperarDependentes and the editor is enabled
			// for a choice.
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
			cmbBeneficiario.getComponenteEditor().setEnabled(true);
			cmbBeneficiario.getInformacao().sinalizaValidoEdit();
		} else {
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		}
	}

	/**
	 * Replaces the whole forward traversal set of both buttons with plain Tab alone, so any other
	 * forward key the default set holds, such as Ctrl+Tab, no longer moves focus off OK or Cancel;
	 * backward keys are untouched.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

	/**
	 * Builds each field label with the shared normal font and text colour so all rows look alike.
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
		lblNiFonte = rotulo("CPF/CNPJ da Fonte Pagadora");
		edtNiFonte = new JEditNI();
		lblNomeFonte = rotulo("Nome da Fonte Pagadora");
		edtNomeFonte = new JEditAlfa();
		lblValor = rotulo("Rendimento");
		edtValor = new JEditValor();
		lblDecimoTerceiro = rotulo("13º Salário");
		edtDecimoTerceiro = new JEditValor();
		lblTotal = rotulo("Total");
		edtTotal = new JEditValor();
		btnOk = new JButton();
		btnCancelar = new JButton();

		setBackground(new Color(241, 245, 249));
		pnlPrincipal.setBackground(new Color(255, 255, 255));
		pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		// The payer name editor accepts at most 60 characters.
		edtNomeFonte.setMaxChars(60);

		// Mnemonics give OK the O key and Cancel the C key.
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
		// Two columns: labels left-aligned, a fixed 30-pixel gap, then editors at fixed widths
		// (376 for beneficiary and name, 220 for the CPF/CNPJ, 190 for each amount), with only the
		// type editor stretching; OK and Cancel sit right-aligned below.
		pnlPrincipalLayout.setHorizontalGroup(
			pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
				.add(pnlPrincipalLayout.createSequentialGroup()
					.addContainerGap()
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
						.add(pnlPrincipalLayout.createSequentialGroup()
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
								.add(lblTipoBeneficiario)
								.add(lblBeneficiario)
								.add(lblNiFonte)
								.add(lblNomeFonte)
								.add(lblValor)
								.add(lblDecimoTerceiro)
								.add(lblTotal))
							.add(30, 30, 30)
							.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
								.add(edtTipoBeneficiario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
								.add(edtNiFonte, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
								.add(edtNomeFonte, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
								.add(edtValor, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
								.add(edtDecimoTerceiro, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
								.add(edtTotal, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
						.add(GroupLayout.TRAILING, pnlPrincipalLayout.createSequentialGroup()
							.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// Gives both buttons the width of the wider one; the call after the vertical group does
		// the same for height.
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);
		// One centred row per label and editor, a 23-pixel gap before the buttons, and a
		// stretchable bottom gap that takes any extra height.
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
						.add(lblNiFonte)
						.add(edtNiFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblNomeFonte)
						.add(edtNomeFonte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblValor)
						.add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblDecimoTerceiro)
						.add(edtDecimoTerceiro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(lblTotal)
						.add(edtTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(23, 23, 23)
					.add(pnlPrincipalLayout.createParallelGroup(GroupLayout.CENTER)
						.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pnlPrincipalLayout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);
		edtTipoBeneficiario.getAccessibleContext().setAccessibleName("Beneficiário");
		edtNiFonte.getAccessibleContext().setAccessibleName("CPF/CNPJ da fonte pagadora");
		edtNomeFonte.getAccessibleContext().setAccessibleName("Nome da fonte pagadora");
		edtValor.getAccessibleContext().setAccessibleName("Rendimento");
		edtDecimoTerceiro.getAccessibleContext().setAccessibleName("13º salário");
		edtTotal.getAccessibleContext().setAccessibleName("Total");
		btnOk.getAccessibleContext().setAccessibleName("OK");
		btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

		// The bordered panel keeps its preferred width with extra horizontal space going to the
		// right, while vertically it fills the height between the container gaps.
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
		// This fixed screen order decides which error is shown when several fields fail; the total
		// editor is not in the list.
		for (JEditCampo edit : new JEditCampo[] { edtTipoBeneficiario, cmbBeneficiario, edtNiFonte, edtNomeFonte, edtValor, edtDecimoTerceiro }) {
			if (!edit.getInformacao().isValido()) {
				// Shows only the first of the most severe validation results for that one field.
				String msg = edit.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
				JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
				// Focus moves to the failing field and the dialog stays open with the item as
				// typed.
				edit.getComponenteFoco().requestFocusInWindow();
				return;
			}
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		// The dialog is hidden before the add, and the root cast needs the panel to sit in a
		// JDialog. A new item goes into col only when its total is not empty: if the fields pass
		// validation but the total is empty, the dialog closes and nothing is added; an edited
		// item is already in col and is left there.
		if (!isEdicao && !item.getValorTotal().isVazio()) {
			col.itens().add(item);
		}
	}

	private void btnCancelarActionPerformed(ActionEvent evt) {
		// Only an edit rolls back; a new item keeps what was typed but was never added to col.
		if (isEdicao) {
			item.getValor().setConteudo(valAntigoValor);
			item.getDecimoTerceiro().setConteudo(valAntigoDecimoTerceiro);
			item.getCpfBeneficiario().setConteudo(valAntigoCpf);
			item.getNiEmpresa().setConteudo(valAntigoNi);
			item.getNomeFonte().setConteudo(valAntigoNome);
			// The type is restored last, so if it changes back, the observer's atualizaGui runs
			// after the CPF already holds its old value.
			item.getTipoBeneficiario().setConteudo(valAntigoTipo);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
}
