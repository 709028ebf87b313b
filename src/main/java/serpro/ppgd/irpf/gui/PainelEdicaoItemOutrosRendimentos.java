/*
 * Swing panel that edits one "other income" item in place and then closes the JDialog that
 * contains it. The constructor saves the formatted text of six item fields and binds six editors
 * straight to those fields, so typing changes the item at once. An observer on the
 * beneficiary-type field keeps the beneficiary combo in step through atualizaGui. OK checks the
 * fields in a fixed order and shows the first failing message; on success it hides the dialog and,
 * in add mode, adds the item to the collection if its value is filled. Cancel writes the saved
 * text back in edit mode, then hides the dialog.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroOutrosRendimentos;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public class PainelEdicaoItemOutrosRendimentos extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Item being edited; the editors write into its fields, so it holds the user's input even
	 * before OK.
	 */
	private ItemQuadroOutrosRendimentos item = null;
	private ColecaoItemQuadroOutrosRendimentos col = null;
	/**
	 * True when the item already belongs to col; it decides whether OK adds the item and whether
	 * Cancel restores the saved values.
	 */
	private boolean isEdicao = false;
	/**
	 * The six valAntigo fields hold formatted text taken before any editing; only
	 * btnCancelActionPerformed reads them, to restore the item.
	 */
	private String valAntigoNomeFonte = null;
	private String valAntigoValor = null;
	private String valAntigoCpf = null;
	private String valAntigoCnpj = null;
	private String valAntigoTipo = null;
	private String valAntigoDescricao = null;

	private JButton btnCancelar;
	private JButton btnOk;
	private JAutoCompleteEditCPF cmbBeneficiario;
	private JEditNI edtCnpj;
	private JEditAlfa edtDescricao;
	private JEditAlfa edtNome;
	private JEditCodigo edtTipo;
	private JEditValor edtValor;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel2;
	private JLabel lblDescricao;

	public PainelEdicaoItemOutrosRendimentos(ColecaoItemQuadroOutrosRendimentos _col, ItemQuadroOutrosRendimentos _item,
			boolean _isEdicao) {
		this.item = _item;
		this.col = _col;
		this.isEdicao = _isEdicao;
		// The saved values must be read here, before the editors are bound below, because after
		// binding every keystroke changes these same fields.
		this.valAntigoNomeFonte = item.getNomeFonte().formatado();
		this.valAntigoValor = item.getValor().formatado();
		this.valAntigoCpf = item.getCpfBeneficiario().formatado();
		this.valAntigoCnpj = item.getCnpjEmpresa().formatado();
		this.valAntigoTipo = item.getTipoBeneficiario().formatado();
		this.valAntigoDescricao = item.getDescricaoRendimento().formatado();
		// Must run before the setInformacao calls, which use widgets that initComponents creates;
		// before it the widget fields are still null.
		initComponents();
		edtTipo.setInformacao((Informacao) item.getTipoBeneficiario());
		cmbBeneficiario.setInformacao((Informacao) item.getCpfBeneficiario());
		edtCnpj.setInformacao((Informacao) item.getCnpjEmpresa());
		edtNome.setInformacao((Informacao) item.getNomeFonte());
		edtValor.setInformacao((Informacao) item.getValor());
		edtDescricao.setInformacao((Informacao) item.getDescricaoRendimento());

		// Fires only on a real change from a non-null old value, e.g. "Titular" to "Dependente".
		// Setting the same value again, or a change from null, does not refresh the combo.
		edtTipo.getInformacao().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if ((valorAntigo != null) && !valorAntigo.equals(valorNovo)) {
					atualizaGui();
				}
			}
		});
		// Runs after initComponents because it sets properties on btnOk and btnCancelar, which
		// initComponents creates.
		this.inibirEnterNavegacaoFocoBotoes();
		// The observer reacts only to later changes, so this call fits the combo to the type the
		// item already has.
		atualizaGui();
	}

	/**
	 * Reads the unformatted type and matches it exactly: "Titular" loads the holder and locks the
	 * editor; "Dependente" loads the dependents, unlocks the editor and marks the CPF valid for
	 * editing. Any other text, empty included, just locks the editor and leaves the combo's data
	 * as it was.
	 */
	private void atualizaGui() {
		String tipoBeneficiario = edtTipo.getInformacao().naoFormatado();
		if (tipoBeneficiario.equals("Titular")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		} else if (tipoBeneficiario.equals("Dependente")) {
			cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
			cmbBeneficiario.getComponenteEditor().setEnabled(true);
			cmbBeneficiario.getInformacao().sinalizaValidoEdit();
		} else {
			cmbBeneficiario.getComponenteEditor().setEnabled(false);
		}
	}

	/**
	 * Gives both buttons a forward-traversal set with only TAB. Any other key bound to forward
	 * focus traversal, such as Enter, then no longer moves focus off a button.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke("pressed TAB"));
		btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		jPanel2 = new JPanel();
		edtTipo = new JEditCodigo();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel3 = new JLabel();
		edtNome = new JEditAlfa();
		jLabel1 = new JLabel();
		edtValor = new JEditValor();
		jLabel2 = new JLabel();
		cmbBeneficiario = new JAutoCompleteEditCPF();
		btnOk = new JButton();
		btnCancelar = new JButton();
		lblDescricao = new JLabel();
		edtDescricao = new JEditAlfa();
		edtCnpj = new JEditNI();

		// Outer panel uses a light background; the inner white panel with a thin border holds all
		// fields.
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

		// Caps the payer name at 60 characters; the description field below has the same limit.
		edtNome.setMaxChars(60);

		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel1.setText("Nome da Fonte Pagadora");

		jLabel2.setFont(FontesUtil.FONTE_NORMAL);
		jLabel2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		jLabel2.setText("Valor");

		// Alt+O and Alt+C trigger the two buttons; the HTML text only wraps the caption.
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

		lblDescricao.setFont(FontesUtil.FONTE_NORMAL);
		lblDescricao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDescricao.setText("Descrição");

		edtDescricao.setMaxChars(60);

		// Horizontal layout: labels on the left, fields pushed to the right edge. The combo is
		// fixed at 376 px. The name and description are 220 px and linked to the value width. The
		// buttons start 209 px from the left.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout
						.createSequentialGroup()
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jPanel2Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(jPanel2Layout
												.createParallelGroup(GroupLayout.LEADING)
												.add(jPanel2Layout
														.createSequentialGroup()
														.add(jPanel2Layout
																.createParallelGroup(GroupLayout.LEADING)
																.add(jLabel4).add(jLabel5).add(jLabel3).add(jLabel1))
														.add(jPanel2Layout
																.createParallelGroup(GroupLayout.LEADING)
																.add(jPanel2Layout
																		.createSequentialGroup()
																		.add(0, 0, Short.MAX_VALUE)
																		.add(jPanel2Layout
																				.createParallelGroup(GroupLayout.LEADING,
																						false)
																				.add(GroupLayout.TRAILING,
																						cmbBeneficiario,
																						GroupLayout.PREFERRED_SIZE, 376,
																						GroupLayout.PREFERRED_SIZE)
																				.add(GroupLayout.TRAILING,
																						edtTipo,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)))
																.add(jPanel2Layout
																		.createSequentialGroup()
																		.add(190, 190, 190)
																		.add(jPanel2Layout
																				.createParallelGroup(GroupLayout.LEADING)
																				.add(GroupLayout.TRAILING, edtCnpj,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.add(jPanel2Layout
																						.createSequentialGroup()
																						.add(edtNome,
																								GroupLayout.PREFERRED_SIZE,
																								220,
																								GroupLayout.PREFERRED_SIZE)
																						.add(0, 0, Short.MAX_VALUE))))))
												.add(jPanel2Layout
														.createSequentialGroup()
														.add(lblDescricao)
														.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.add(edtDescricao, GroupLayout.PREFERRED_SIZE, 220,
																GroupLayout.PREFERRED_SIZE))))
								.add(GroupLayout.TRAILING,
										jPanel2Layout
												.createSequentialGroup()
												.addContainerGap()
												.add(jLabel2)
												.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(edtValor, GroupLayout.PREFERRED_SIZE, 220,
														GroupLayout.PREFERRED_SIZE))
								.add(jPanel2Layout
										.createSequentialGroup()
										.add(209, 209, 209)
										.add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)))
						.addContainerGap()));
		// Both buttons get the width of the wider one, so OK and Cancelar line up as a pair.
		jPanel2Layout.linkSize(new Component[] { btnCancelar, btnOk }, GroupLayout.HORIZONTAL);

		// Description, name and value share one width, so with each preferred at 220 they form an
		// even right-hand column.
		jPanel2Layout.linkSize(new Component[] { edtDescricao, edtNome, edtValor }, GroupLayout.HORIZONTAL);

		// Vertical layout stacks six label/field rows with related gaps, then 27 px before the
		// buttons. The trailing container gap takes any extra height. The CNPJ row aligns on
		// baseline; the other rows are centred.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout
						.createSequentialGroup()
						.addContainerGap()
						.add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER).add(jLabel4)
								.add(edtTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.CENTER)
								.add(jLabel5)
								.add(cmbBeneficiario,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.BASELINE)
								.add(jLabel3)
								.add(edtCnpj, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.CENTER)
								.add(jLabel1)
								.add(edtNome,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.CENTER)
								.add(lblDescricao)
								.add(edtDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jPanel2Layout
								.createParallelGroup(GroupLayout.CENTER)
								.add(jLabel2)
								.add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.add(27, 27, 27)
						.add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(btnCancelar, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnOk, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));

		jPanel2Layout.linkSize(new Component[] { btnCancelar, btnOk }, GroupLayout.VERTICAL);

		// Each label gets its field's height, which keeps label text centred on the row.
		jPanel2Layout.linkSize(new Component[] { edtTipo, jLabel4 }, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] { cmbBeneficiario, jLabel5 }, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] { edtNome, jLabel1 }, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] { edtValor, jLabel2 }, GroupLayout.VERTICAL);

		jPanel2Layout.linkSize(new Component[] { edtDescricao, lblDescricao }, GroupLayout.VERTICAL);

		// Sets the names that assistive technologies read for these components.
		edtTipo.getAccessibleContext().setAccessibleName("Beneficiário");
		edtNome.getAccessibleContext().setAccessibleName("Fonte pagadora");
		edtValor.getAccessibleContext().setAccessibleName("Valor");
		btnOk.getAccessibleContext().setAccessibleName("OK");
		btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

		// Outer layout keeps the inner panel at its preferred width and lets it grow with the
		// height, with standard container gaps around it.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup()
						.addContainerGap().add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap()
						.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
	}

	/**
	 * validar is called on four fields before any isValido check, so their state reflects the
	 * current input. The description is checked below with whatever state it already has.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {
		edtTipo.getInformacao().validar();
		cmbBeneficiario.getInformacao().validar();
		edtCnpj.getInformacao().validar();
		edtValor.getInformacao().validar();

		// The order of this chain sets which message appears when several fields fail: type,
		// beneficiary, CNPJ, value, then description. Only the first failure is shown per click,
		// and focus moves to that field so the user can correct it.
		if (!edtTipo.getInformacao().isValido()) {
			String msg = edtTipo.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtTipo.getComponenteFoco().requestFocusInWindow();
		} else if (!cmbBeneficiario.getInformacao().isValido()) {
			String msg = cmbBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			cmbBeneficiario.getComponenteFoco().requestFocusInWindow();
		} else if (!edtCnpj.getInformacao().isValido()) {
			String msg = edtCnpj.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtCnpj.getComponenteFoco().requestFocusInWindow();
		} else if (!edtValor.getInformacao().isValido()) {
			String msg = edtValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtValor.getComponenteFoco().requestFocusInWindow();
		} else if (!edtDescricao.getInformacao().isValido()) {
			String msg = edtDescricao.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
			JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
			edtDescricao.getComponenteFoco().requestFocusInWindow();
		} else {
			((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
			// In edit mode the item is already in col and has been changed in place, so nothing
			// has to be added.
			if (!isEdicao) {
				// Adiciona item quando se trata de inclusao
				if (!item.getValor().isVazio()) {
					col.itens().add(item);
				}
			}
		}
	}

	/**
	 * In add mode the item was never put in col, so the edited object is simply discarded. In edit
	 * mode each field gets back its saved text. If the restored type differs from the current one,
	 * the observer fires and reloads the beneficiary combo.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		if (isEdicao) {
			item.getNomeFonte().setConteudo(this.valAntigoNomeFonte);
			item.getValor().setConteudo(this.valAntigoValor);
			item.getCpfBeneficiario().setConteudo(this.valAntigoCpf);
			item.getCnpjEmpresa().setConteudo(this.valAntigoCnpj);
			item.getTipoBeneficiario().setConteudo(this.valAntigoTipo);
			item.getDescricaoRendimento().setConteudo(this.valAntigoDescricao);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}
}
