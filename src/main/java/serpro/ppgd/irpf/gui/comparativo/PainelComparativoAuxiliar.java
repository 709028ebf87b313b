/*
 * Swing panel that shows the two taxation options, legal deductions and simplified discount, each
 * with its tax balance and effective rate, plus a radio pair to pick one and a button to deliver
 * the declaration. The constructor builds the components and saves the header strip's layout and
 * sizes so that setMinimized can switch between a full horizontal header and a compact vertical
 * one. Observers on four comparativo values re-run alterarDeducoesLegais or
 * alterarDescontoSimplificado, so captions, colours and rates follow the model. Radio clicks clear
 * a static flag and then go to ControladorGui.alterarOpcaoTributacao. The delivery button runs
 * TransmitirDeclaracaoAction with the checkbox state.
 */
package serpro.ppgd.irpf.gui.comparativo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import serpro.ppgd.app.acoes.ComparativoAction;
import serpro.ppgd.app.acoes.TransmitirDeclaracaoAction;
import serpro.ppgd.gui.xbeans.JButtonGroupPanel;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.infraestrutura.eventos.BarramentoEventos;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.ObservadorTipoDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Observador;

/**
 * Auxilia a tela comparativo principal para exibir e controlar as duas opções de tributação: pelas deduções legais ou por desconto simplificado.
 */
public class PainelComparativoAuxiliar extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Green marks a refund balance. The dark blue matches the (0, 74, 106) foreground set in
	 * initComponents and is used for both a payable balance and no balance.
	 */
	private static final Color VERDE_ESCURO = new Color(0, 127, 0);
	private static final Color AZUL_ESCURO = new Color(0, 74, 106);

	/**
	 * Header label text saved after initComponents and put back when setMinimized(false) runs.
	 */
	private String backupName;
	/**
	 * The LINE_AXIS BoxLayout installed by initComponents. A second BoxLayout is built for the
	 * vertical mode because a BoxLayout is bound to the container passed to its constructor.
	 */
	private LayoutManager layoutHorizontal;
	private LayoutManager layoutVertical;
	/**
	 * These hold the sizes set in initComponents (max 1000x28, min 80x25, pref 100x25) so that
	 * leaving minimized mode restores them exactly.
	 */
	private Dimension backupMaxSize;
	private Dimension backupMinSize;
	private Dimension backupPrefSize;

	/**
	 * Minimized sizes are about twice as tall (50–53 px) so the label and the lens button can
	 * stack under the vertical layout.
	 */
	private Dimension minimizedMaxSize;
	private Dimension minimizedMinSize;
	private Dimension minimizedPrefSize;

	private JButton btnEntregar;
	private JButton btnVer;
	/**
	 * Public field. This class reads its state only when the delivery button is clicked.
	 */
	public JCheckBox cbxComCert;
	private JEditValor edtDeducoesLegais;
	private JEditValor edtDescontoSimplificado;
	private JButtonGroupPanel grpRadios;
	private JLabel lblAliquotaEfetivaCompleta;
	private JLabel lblAliquotaEfetivaSimplificada;
	private JLabel lblDeducoesLegais;
	private JLabel lblDescontoSimplificado;
	private JLabel lblOpcaoTributacao;
	private JPanel pnlBotao;
	private JPanel pnlRadios;
	private PPGDRadioItem rdbDeducoesLegais;
	private PPGDRadioItem rdbDescontoSimplificado;

	/**
	 * initComponents must run first because everything below reads fields it creates, and the size
	 * backups capture the values it sets.
	 */
	public PainelComparativoAuxiliar() {
		initComponents();
		BarramentoEventos.getInstancia().registraOutput(this);

		lblOpcaoTributacao.setIcon(GuiUtil.getImage("/icones/png20px/MN_comp.png"));
		this.backupName = lblOpcaoTributacao.getText();
		layoutHorizontal = pnlBotao.getLayout();
		layoutVertical = new BoxLayout(pnlBotao, BoxLayout.Y_AXIS);

		this.backupMaxSize = pnlBotao.getMaximumSize();
		this.backupMinSize = pnlBotao.getMinimumSize();
		this.backupPrefSize = pnlBotao.getPreferredSize();

		minimizedMaxSize = new Dimension(1000, 53);
		minimizedMinSize = new Dimension(30, 50);
		minimizedPrefSize = new Dimension(50, 50);

		// Observers are registered first. Then both refresh methods run once, so the labels show
		// the current values without waiting for a change notification and the placeholder texts
		// from initComponents are replaced.
		adicionarObservadores();
		alterarDeducoesLegais();
		alterarDescontoSimplificado();

		// Selecionar o botao de opção de acordo com a declaracao
		rdbDeducoesLegais.setSelected(ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isCompleta());
		// Both radios take their state from the same isCompleta() call, negated here, so exactly
		// one of them starts selected.
		rdbDescontoSimplificado.setSelected(!ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isCompleta());
		// In read-only mode only the radio area is disabled. The header strip with the comparison
		// button stays usable.
		if (ControladorGui.isReadOnly()) {
			ControladorGui.desabilitarTela(pnlRadios);
		}
	}

	/**
	 * Builds the component tree: this panel stacks pnlBotao (header label and lens button) above
	 * pnlRadios. pnlRadios holds grpRadios, which lays out both options, the certificate checkbox
	 * and the delivery button.
	 */
	private void initComponents() {

		pnlBotao = new JPanel();
		lblOpcaoTributacao = new JLabel();
		btnVer = new JButton();
		pnlRadios = new JPanel();
		grpRadios = new JButtonGroupPanel();
		rdbDeducoesLegais = new PPGDRadioItem();
		lblDeducoesLegais = new JLabel();
		edtDeducoesLegais = new JEditValor();
		rdbDescontoSimplificado = new PPGDRadioItem();
		lblDescontoSimplificado = new JLabel();
		edtDescontoSimplificado = new JEditValor();
		btnEntregar = new JButton();
		lblAliquotaEfetivaSimplificada = new JLabel();
		lblAliquotaEfetivaCompleta = new JLabel();
		cbxComCert = new JCheckBox();

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// These sizes become the backup values captured in the constructor.
		pnlBotao.setMaximumSize(new java.awt.Dimension(1000, 28));
		pnlBotao.setMinimumSize(new java.awt.Dimension(80, 25));
		pnlBotao.setPreferredSize(new java.awt.Dimension(100, 25));
		pnlBotao.setLayout(new BoxLayout(pnlBotao, BoxLayout.LINE_AXIS));

		lblOpcaoTributacao.setFont(FontesUtil.FONTE_TITULO_MENOR);
		lblOpcaoTributacao.setForeground(new java.awt.Color(0, 74, 106));
		lblOpcaoTributacao.setText("Opção pela Tributação:     ");
		lblOpcaoTributacao.setAlignmentX(0.5F);
		pnlBotao.add(lblOpcaoTributacao);

		// setAction comes before setIcon because setAction takes the button's properties from the
		// action. The icon set afterwards therefore replaces any icon the action supplies.
		btnVer.setAction(new ComparativoAction());
		btnVer.setIcon(GuiUtil.getImage("/icones/png14px/lente_aumento.png"));
		btnVer.setToolTipText("Comparativo");
		btnVer.setAlignmentX(0.5F);
		btnVer.setPreferredSize(new java.awt.Dimension(20, 9));
		pnlBotao.add(btnVer);

		this.add(pnlBotao);

		pnlRadios.setBackground(new java.awt.Color(213, 231, 245));

		grpRadios.setBorder(null);
		grpRadios.setForeground(new java.awt.Color(0, 74, 106));

		rdbDeducoesLegais.setBackground(new java.awt.Color(213, 231, 245));
		rdbDeducoesLegais.setForeground(new java.awt.Color(0, 74, 106));
		rdbDeducoesLegais.setText("Por Deduções Legais");
		// The two radios carry different selected values, "0" here and "1" for the simplified
		// option, inside the same button group panel.
		rdbDeducoesLegais.setValorSelecionadoTrue("0");
		rdbDeducoesLegais.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdbDeducoesLegaisActionPerformed(evt);
			}
		});

		lblDeducoesLegais.setForeground(new java.awt.Color(0, 74, 106));
		lblDeducoesLegais.setText("Imposto a Pagar");

		edtDeducoesLegais.setButtonMensagem(null);
		edtDeducoesLegais.setInformacaoAssociada("comparativo.impostoPagarRestituirCompleta");

		rdbDescontoSimplificado.setBackground(new java.awt.Color(213, 231, 245));
		rdbDescontoSimplificado.setForeground(new java.awt.Color(0, 74, 106));
		rdbDescontoSimplificado.setText("Por Desconto Simplificado");
		rdbDescontoSimplificado.setValorSelecionadoTrue("1");
		rdbDescontoSimplificado.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				rdbDescontoSimplificadoActionPerformed(evt);
			}
		});

		lblDescontoSimplificado.setForeground(new java.awt.Color(0, 74, 106));
		lblDescontoSimplificado.setText("Imposto a Pagar");

		edtDescontoSimplificado.setButtonMensagem(null);
		edtDescontoSimplificado.setInformacaoAssociada("comparativo.impostoPagarRestituirSimplificada");

		btnEntregar.setIcon(GuiUtil.getImage("/icones/png20px/MN_transmitir_globo.png"));
		btnEntregar.setText("Entregar Declaração");
		btnEntregar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnEntregarActionPerformed(evt);
			}
		});

		lblAliquotaEfetivaSimplificada.setFont(FontesUtil.FONTE_MENOR_NEGRITO);
		lblAliquotaEfetivaSimplificada.setForeground(new java.awt.Color(0, 74, 106));
		lblAliquotaEfetivaSimplificada.setHorizontalAlignment(SwingConstants.LEFT);
		// Placeholder text. The alterarDescontoSimplificado call in the constructor replaces it.
		lblAliquotaEfetivaSimplificada.setText("Alíquota efetiva 100%");

		lblAliquotaEfetivaCompleta.setFont(FontesUtil.FONTE_MENOR_NEGRITO);
		lblAliquotaEfetivaCompleta.setForeground(new java.awt.Color(0, 74, 106));
		lblAliquotaEfetivaCompleta.setHorizontalAlignment(SwingConstants.LEFT);
		lblAliquotaEfetivaCompleta.setText("Alíquota efetiva: 100%");

		cbxComCert.setBackground(new java.awt.Color(213, 231, 245));
		cbxComCert.setForeground(new java.awt.Color(0, 74, 106));
		cbxComCert.setText("Transmitir com certificação digital");
		cbxComCert.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cbxComCertActionPerformed(evt);
			}
		});

		// Horizontally, the radios and the delivery button span the full width. Each value row is
		// indented 12 px. The non-resizable parallel groups make the editor and its caption share
		// one width, with the caption's preferred width at 137–139 px. The trailing zero-to-max
		// gap pushes the first radio and the checkbox to the left edge.
		final GroupLayout grpRadiosLayout = new GroupLayout(grpRadios);
		grpRadios.setLayout(grpRadiosLayout);
		grpRadiosLayout.setHorizontalGroup(
			grpRadiosLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(grpRadiosLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(grpRadiosLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(rdbDescontoSimplificado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(btnEntregar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(grpRadiosLayout.createSequentialGroup()
							.addGap(12)
							.addGroup(grpRadiosLayout.createParallelGroup(Alignment.LEADING)
								.addGroup(grpRadiosLayout.createSequentialGroup()
									.addGroup(grpRadiosLayout.createParallelGroup(Alignment.LEADING, false)
										.addComponent(edtDescontoSimplificado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblDescontoSimplificado, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblAliquotaEfetivaSimplificada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addGroup(grpRadiosLayout.createSequentialGroup()
									.addGroup(grpRadiosLayout.createParallelGroup(Alignment.TRAILING, false)
										.addComponent(edtDeducoesLegais, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(lblDeducoesLegais, GroupLayout.DEFAULT_SIZE, 137, Short.MAX_VALUE))
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(lblAliquotaEfetivaCompleta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
						.addGroup(grpRadiosLayout.createSequentialGroup()
							.addGroup(grpRadiosLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(rdbDeducoesLegais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(cbxComCert))
							.addGap(0, 0, Short.MAX_VALUE)))
					.addContainerGap()));
		// Vertically, each option stacks its radio (fixed 20 px), its caption, and then its editor
		// on a shared baseline with its 26 px rate label. The stretchable unrelated gap after the
		// second option pushes the checkbox and the delivery button to the bottom, above a 10 px
		// margin.
		grpRadiosLayout.setVerticalGroup(
			grpRadiosLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(grpRadiosLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(rdbDeducoesLegais, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addGap(3)
					.addComponent(lblDeducoesLegais)
					.addGap(1)
					.addGroup(grpRadiosLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(edtDeducoesLegais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAliquotaEfetivaCompleta, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(rdbDescontoSimplificado, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
					.addGap(4)
					.addComponent(lblDescontoSimplificado)
					.addGap(1)
					.addGroup(grpRadiosLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(edtDescontoSimplificado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(lblAliquotaEfetivaSimplificada, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(cbxComCert)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(btnEntregar)
					.addGap(10)));
		// Initial accessible names. The refresh methods replace them with names that say whether
		// the amount is payable, refundable or zero.
		edtDeducoesLegais.getAccessibleContext().setAccessibleName("Imposto a Pagar");
		edtDeducoesLegais.getAccessibleContext().setAccessibleDescription("");
		edtDescontoSimplificado.getAccessibleContext().setAccessibleName("Imposto a Pagar");
		edtDescontoSimplificado.getAccessibleContext().setAccessibleDescription("");

		// grpRadios keeps its preferred width but stretches to the full height of pnlRadios.
		final GroupLayout pnlRadiosLayout = new GroupLayout(pnlRadios);
		pnlRadios.setLayout(pnlRadiosLayout);
		pnlRadiosLayout.setHorizontalGroup(
			pnlRadiosLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(grpRadios, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		pnlRadiosLayout.setVerticalGroup(
			pnlRadiosLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(grpRadios, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		this.add(pnlRadios);
	}

	/**
	 * The static flag is shared state, so it has to be false before alterarOpcaoTributacao runs.
	 * This class never sets it back to true. Both radio handlers are identical and pass the event
	 * with a null second argument.
	 */
	private void rdbDescontoSimplificadoActionPerformed(java.awt.event.ActionEvent evt) {
		// Desabilitar o aviso de troca de forma de cálculo
		ObservadorTipoDeclaracao.chamarMensagensObservadores = false;
		ControladorGui.alterarOpcaoTributacao(evt, null);
	}

	private void rdbDeducoesLegaisActionPerformed(java.awt.event.ActionEvent evt) {
		// Desabilitar o aviso de troca de forma de cálculo
		ObservadorTipoDeclaracao.chamarMensagensObservadores = false;
		ControladorGui.alterarOpcaoTributacao(evt, null);
	}

	private void cbxComCertActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * A new action is built on each click with the checkbox state at that moment, and the click
	 * event is passed on to it.
	 */
	private void btnEntregarActionPerformed(java.awt.event.ActionEvent evt) {
		TransmitirDeclaracaoAction action = new TransmitirDeclaracaoAction(cbxComCert.isSelected());
		action.actionPerformed(evt);
	}

	/**
	 * Each observer ignores the property name and the old and new values and simply re-runs the
	 * refresh for its model. The two completa values drive alterarDeducoesLegais and the two
	 * simplificada values drive alterarDescontoSimplificado. So a change to either the payable or
	 * the refundable amount updates the whole row.
	 */
	private void adicionarObservadores() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		dec.getComparativo().getSaldoPagarCompleta().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				alterarDeducoesLegais();
			}
		});
		dec.getComparativo().getImpRestituirCompleta().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				alterarDeducoesLegais();
			}
		});
		dec.getComparativo().getSaldoPagarSimplificada().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				alterarDescontoSimplificado();
			}
		});
		dec.getComparativo().getImpRestituirSimplificada().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				alterarDescontoSimplificado();
			}
		});
	}

	/**
	 * A refund takes precedence: if both the refund and the payable amount are non-empty, the row
	 * shows "Imposto a Restituir" in green. Only when both are empty does it show "Sem Saldo de
	 * Imposto". The rate line is rebuilt on every call from the completa model's formatted
	 * effective rate, whichever branch ran.
	 */
	private void alterarDeducoesLegais() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		if (!dec.getComparativo().getImpRestituirCompleta().isVazio()) {
			edtDeducoesLegais.getComponenteEditor().setForeground(VERDE_ESCURO);
			lblDeducoesLegais.setText("Imposto a Restituir");
			edtDeducoesLegais.getAccessibleContext().setAccessibleName("Imposto a restituir (deduções legais)");
		} else if (!dec.getComparativo().getSaldoPagarCompleta().isVazio()) {
			edtDeducoesLegais.getComponenteEditor().setForeground(AZUL_ESCURO);
			lblDeducoesLegais.setText("Imposto a Pagar");
			edtDeducoesLegais.getAccessibleContext().setAccessibleName("Imposto a pagar (deduções legais)");
		} else {
			edtDeducoesLegais.getComponenteEditor().setForeground(AZUL_ESCURO);
			lblDeducoesLegais.setText("Sem Saldo de Imposto");
			edtDeducoesLegais.getAccessibleContext().setAccessibleName("Sem saldo de imposto (deduções legais)");
		}
		String aliquotaCompleta = "Alíquota efetiva: " + dec.getModeloCompleta().getAliquotaEfetiva().formatado() + "%";
		lblAliquotaEfetivaCompleta.setText(aliquotaCompleta);
	}

	/**
	 * Same precedence as alterarDeducoesLegais (refund, then payable, then no balance), but it
	 * reads the simplificada values and the simplificada model's effective rate.
	 */
	private void alterarDescontoSimplificado() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		if (!dec.getComparativo().getImpRestituirSimplificada().isVazio()) {
			edtDescontoSimplificado.getComponenteEditor().setForeground(VERDE_ESCURO);
			lblDescontoSimplificado.setText("Imposto a Restituir");
			edtDescontoSimplificado.getAccessibleContext().setAccessibleName("Imposto a restituir (desconto simplificado)");
		} else if (!dec.getComparativo().getSaldoPagarSimplificada().isVazio()) {
			edtDescontoSimplificado.getComponenteEditor().setForeground(AZUL_ESCURO);
			lblDescontoSimplificado.setText("Imposto a Pagar");
			edtDescontoSimplificado.getAccessibleContext().setAccessibleName("Imposto a pagar (desconto simplificado)");
		} else {
			edtDescontoSimplificado.getComponenteEditor().setForeground(AZUL_ESCURO);
			lblDescontoSimplificado.setText("Sem Saldo de Imposto");
			edtDescontoSimplificado.getAccessibleContext().setAccessibleName("Sem saldo de imposto (desconto simplificado)");
		}
		String aliquotaSimplificada = "Alíquota efetiva: " + dec.getModeloSimplificada().getAliquotaEfetiva().formatado() + "%";
		lblAliquotaEfetivaSimplificada.setText(aliquotaSimplificada);
	}

	/**
	 * Minimizing clears the header text so only the icon remains, switches pnlBotao to the saved
	 * vertical layout with the taller sizes, and hides the whole radio area. Un-minimizing
	 * restores the saved text, layout and sizes. So calling setMinimized(false) without a prior
	 * true leaves the panel as it was built.
	 */
	public void setMinimized(boolean minimized) {
		if (minimized) {
			lblOpcaoTributacao.setText("");
			pnlBotao.setLayout(layoutVertical);
			pnlBotao.setMaximumSize(minimizedMaxSize);
			pnlBotao.setMinimumSize(minimizedMinSize);
			pnlBotao.setPreferredSize(minimizedPrefSize);
		} else {
			lblOpcaoTributacao.setText(backupName);
			pnlBotao.setLayout(layoutHorizontal);
			pnlBotao.setMaximumSize(backupMaxSize);
			pnlBotao.setMinimumSize(backupMinSize);
			pnlBotao.setPreferredSize(backupPrefSize);
		}
		pnlRadios.setVisible(!minimized);
	}

	/**
	 * The radio items are exposed so other code can read or change the selected option directly.
	 */
	public PPGDRadioItem getRdbDeducoesLegais() {
		return rdbDeducoesLegais;
	}

	public PPGDRadioItem getRdbDescontoSimplificado() {
		return rdbDescontoSimplificado;
	}
}
