/*
 * Shows one imported alimony payment item, links it to a dependent receiving alimony in the open
 * declaration, and asks the user for the pension type. The constructor builds the widgets, fills
 * the labels, and decides whether a selection combo is needed: the combo appears only when the
 * item has no CPF and some resident dependents exist. It then registers the radio listeners and
 * finally hides the pension-type panel where it does not apply. The combo observer, combo item
 * listener and radio listeners all write into the same ItemPagamento: selected CPF, name,
 * residence type and pension type. preencherCampos may also set the item's importar flag to false.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemPagamento;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

/**
 * Each instance stays bound to one ItemPagamento for its whole life, and all of its listeners
 * write back into that item.
 */
public class PainelItemPensaoAlimenticia extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared target of every listener in this panel; its selected-beneficiary and pension-type
	 * fields change as the user interacts.
	 */
	private ItemPagamento pensaoAlimenticia;
	/**
	 * Filled only when the item has no beneficiary CPF; otherwise it stays null because
	 * preencherCampos never assigns it.
	 */
	List<ElementoTabela> alimentandosPodemAssociarPagamentos;
	/**
	 * Holds the two pension-type radios so only one can be selected; the combo listener clears it
	 * whenever the chosen dependent changes.
	 */
	private ButtonGroup btnGroupResidencia;
	private JAutoCompleteEditAlfa cmbAlimentando;
	private JLabel lbl13Salario;
	private JLabel lblCPFAlimentando;
	private JLabel lblNomeAlimentando;
	private JLabel lblOBSNaoImportar;
	private JLabel lblSelecaoAlimentando;
	private JLabel lblSeparador;
	private JLabel lblTipoPensao;
	private JLabel lblValorPago;
	private JPanel painelSelecaoAlimentando;
	private JPanel painelTipoPensao;
	private JRadioButton rdPensaoDivorcioSeparacao;
	private JRadioButton rdPensaoJudicial;

	/**
	 * The call order matters: initComponents must create the labels before preencherCampos writes
	 * to them, and configuraExibicaoPainelTipoPensao runs last so its hiding overrides the default
	 * visibility.
	 */
	public PainelItemPensaoAlimenticia(ItemPagamento pensaoAlimenticia, boolean ultimo) {
		this.pensaoAlimenticia = pensaoAlimenticia;
		initComponents();
		// The separator line is drawn below every item except the last one, so a list of panels
		// has no trailing rule.
		lblSeparador.setVisible(!ultimo);
		preencherCampos();
		adicionarEventosRadiosTipoPensao();
		configuraExibicaoPainelTipoPensao();
	}

	/**
	 * Preenche o painel com os dados da Pensão Alimentícia.
	 */
	private void preencherCampos() {
		// These texts replace the placeholders set in initComponents, and each value is shown
		// through the field's formatted form.
		this.lblCPFAlimentando.setText("<html><b>" + "CPF do Alimentando:</b> " + pensaoAlimenticia.getCpfBeneficiario().formatado() + "</html>");
		this.lblNomeAlimentando.setText("<html><b>" + "Nome do Alimentando:</b> " + pensaoAlimenticia.getNomeBeneficiario().formatado() + "</html>");
		this.lblValorPago.setText("<html><b>" + "Valor Pago:</b> R$ " + pensaoAlimenticia.getValorPago().formatado() + "</html>");
		this.lbl13Salario.setText("<html><b>" + "13º salário:</b> R$ " + pensaoAlimenticia.getValorDecimoTerceiro().formatado() + "</html>");

		/**
		 *	Se o CPF do beneficiário estiver em branco, permite selecionar o alimentando correspondente.
		 */
		if (pensaoAlimenticia.getCpfBeneficiario().isVazio()) {
			// The observer and item listener are registered even if the list below turns out
			// empty; in that case the combo stays hidden, so they never fire.
			adcionarEventoOkCombo();

			/**
			 *	Obtém e exibe os alimentandos com residência.
			 */
			alimentandosPodemAssociarPagamentos = CadastroTabelasIRPF.recuperarAlimentandosResidentesInforme();
			// An empty list means no resident dependent can receive this payment, so the selection
			// panel is hidden. obterMensagemOBSNaoImportar reaches the same conclusion below and
			// blocks the import.
			if (alimentandosPodemAssociarPagamentos.size() > 0) {

				cmbAlimentando.setDados(alimentandosPodemAssociarPagamentos);
				painelSelecaoAlimentando.setVisible(true);

			} else {
				painelSelecaoAlimentando.setVisible(false);
			}

		} else {
			// Looks up the dependent by the unformatted CPF; the result is null when the
			// declaration has no dependent with that CPF.
			Alimentando alimentando = ControladorGui.getDemonstrativoAberto().getAlimentandos().getAlimentandoByCpf(pensaoAlimenticia.getCpfBeneficiario().naoFormatado());

			if (alimentando != null) {
				// Copies the matched dependent into the "selected" fields, so a CPF-bearing item
				// ends up with the same data the combo path would have written.
				this.pensaoAlimenticia.getCpfBeneficiarioSelecionado().setConteudo(alimentando.getCpf().naoFormatado());
				this.pensaoAlimenticia.getNomeBeneficiarioSelecionado().setConteudo(alimentando.getNome().naoFormatado());
				this.pensaoAlimenticia.getTipoResidencia().setConteudo(alimentando.getResidente().naoFormatado());
			}

			painelSelecaoAlimentando.setVisible(false);
		}

		// A null message means the item can be imported; any other value is the reason it cannot.
		String msgErro = obterMensagemOBSNaoImportar();
		if (msgErro != null) {
			// Se houver mensagem de erro, exibe e atribui false para a propriedade importar 
			this.lblOBSNaoImportar.setVisible(true);
			this.lblOBSNaoImportar.setText(msgErro);
			// importar is only ever switched to false here and never set back to true in this
			// class.
			this.pensaoAlimenticia.setImportar(false);
		} else {
			this.lblOBSNaoImportar.setVisible(false);
		}
	}

	/**
	 * Configura a exibição do painel Tipo de pensão alimentícia
	 */
	private void configuraExibicaoPainelTipoPensao() {
		// Verifica se a Pensão Alimentícia será importada
		if (obterMensagemOBSNaoImportar() != null) {
			// Se não houver alimentando correspondente ou se o alimentando não possuir residência, esconde informações referente 
			// ao Tipo de Pensão Alimentícia
			this.painelTipoPensao.setVisible(false);
		} else if (this.pensaoAlimenticia.getCpfBeneficiario().isVazio()) {
			// O painel só é exibido depois que o usuário selecionar o alimentando no combo
			this.painelTipoPensao.setVisible(false);
		} else if (this.pensaoAlimenticia.getTipoResidencia().naoFormatado().equals("2")){
			// Residence value "2" is the same code obterMensagemOBSNaoImportar treats as a
			// dependent without residence. No branch calls setVisible(true), so otherwise the
			// panel keeps the visible default it has after initComponents.
			this.painelTipoPensao.setVisible(false);
		}
	}
	
	


	/**
	 * Each radio writes its code into the item, "1" for Judicial and "2" for separation/divorce,
	 * and turns the type label's icon into the check mark.
	 */
	private void adicionarEventosRadiosTipoPensao() {
		this.rdPensaoJudicial.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				// ChangeListener also fires on rollover and press, not only on selection, so the
				// isSelected guard limits the writes to the selected radio; repeated writes store
				// the same value.
				if (rdPensaoJudicial.isSelected()) {
					lblTipoPensao.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
					pensaoAlimenticia.getTipoPensaoAlimenticia().setConteudo("1");
				}

			}
		});

		this.rdPensaoDivorcioSeparacao.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {

				if (rdPensaoDivorcioSeparacao.isSelected()) {
					lblTipoPensao.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
					pensaoAlimenticia.getTipoPensaoAlimenticia().setConteudo("2");
				}

			}
		});
	}

	/**
	 * Adiciona o evento do combo de Alimentando e atualiza o ícone de notificação.
	 */
	private void adcionarEventoOkCombo() {
		// Adiciona um observador no getInformacao do cmbAlimentando. Quando esse
		// observador for notificado, ele irá preencher os campos relativos ao
		// alimentando com os dados correspondentes ao item selecionado no combo

		cmbAlimentando.getInformacao().addObservador(new Observador() {

			// Receives the combo's new value as a pipe-separated "cpf|name|residence" string and
			// copies its three parts into the item's selected-beneficiary fields.
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {

				String val = (String) valorNovo;
				// An empty value or "-1" means nothing is chosen, so all three selected fields are
				// cleared rather than left with a previous choice.
				if (val.isEmpty() || val.equals("-1")) {

					pensaoAlimenticia.getCpfBeneficiarioSelecionado().clear();
					pensaoAlimenticia.getNomeBeneficiarioSelecionado().clear();
					pensaoAlimenticia.getTipoResidencia().clear();
					
				} else {

					// The pipe is escaped because split takes a regular expression, where a bare
					// pipe means alternation.
					String[] vals = val.split("\\|");
					// Any other part count is ignored and the fields keep their old values. For
					// example, "11111111111|Nome|1" sets all three fields, but "11111111111|Nome|"
					// gives only two parts because split drops trailing empty strings.
					if (vals.length == 3) {
						pensaoAlimenticia.getCpfBeneficiarioSelecionado().setConteudo(vals[0]);
						pensaoAlimenticia.getNomeBeneficiarioSelecionado().setConteudo(vals[1]);
						pensaoAlimenticia.getTipoResidencia().setConteudo(vals[2]);
					}
				}
			}
		});

		// Adiciona um item listener no combo para alterar o ícone de notificação para erro
		// se algum item do combo ficar não selecionado e adicionar o ícone de verificação novamente
		// se o item selecioado for alterado de nenhum para algum

		((JComboBox) cmbAlimentando.getComponenteEditor()).addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {

				// Index -1 means the combo has no selection. That shows the error icon and hides
				// the pension-type panel until a dependent is picked.
				int indice = ((JComboBox) cmbAlimentando.getComponenteEditor()).getSelectedIndex();

				if (indice == -1) {
					lblSelecaoAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
					painelTipoPensao.setVisible(false);
				} else {
					lblSelecaoAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
					painelTipoPensao.setVisible(true);
				}
				// Swing fires itemStateChanged for both the deselected and the newly selected
				// item, so this block can run twice per change. Each run ends in the same state,
				// forcing the user to choose the pension type again for the new dependent.
				btnGroupResidencia.clearSelection();
				pensaoAlimenticia.getTipoPensaoAlimenticia().clear();
				lblTipoPensao.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));

			}
		});

	}

	/**
	 * @return Retorna a mensagem correspondente ao motivo de não ser possível importar a Pensão Alimentícia.
	 */
	private String obterMensagemOBSNaoImportar() {
		// Decides whether the payment can be imported. It runs again on each call, re-reading the
		// tables, because both preencherCampos and configuraExibicaoPainelTipoPensao call it.
		String msgRetorno = null;

		// Se não houver CPF do beneficiário do pagamento de PA, verifica se existe pelo menos um alimentando com residência.
		// Se houver, a pensão deve ser importada, pois será associada ao alimentando correspondente que for escolhido.
		// Caso contrário, não será possível importá-la.
		if (this.pensaoAlimenticia.getCpfBeneficiario().isVazio()) {
			// This is the same resident-dependent list preencherCampos loads for the combo, so an
			// empty combo always comes with this message.
			if (CadastroTabelasIRPF.recuperarAlimentandosResidentesInforme().size() == 0) {
				msgRetorno = MensagemUtil.getMensagem("nao_importar_pensao_sem_alimentando_correspondente");
			}

			// Caso possua o CPF, verifica se o CPF corresponde a algum alimentando. Se o CPF não corresponder a
			// nenhum,
			// não será possível importar a PA.
		} else {
			// Checking that the CPF exists first guarantees that the getAlimentandoByCpf call on
			// the next statement finds a dependent before getResidente is read.
			if (ControladorGui.getDemonstrativoAberto().getAlimentandos().isExisteCPF(this.pensaoAlimenticia.getCpfBeneficiario().naoFormatado())) {

				/* Se existir o alimentando, verifica se o alimentando reside na declaração. */
				if (ControladorGui.getDemonstrativoAberto().getAlimentandos().getAlimentandoByCpf(this.pensaoAlimenticia.getCpfBeneficiario().naoFormatado()).getResidente().naoFormatado().equals("2")) {
					// Residence code "2" is treated as "no residence", so the payment is refused
					// even though the dependent exists.
					msgRetorno = MensagemUtil.getMensagem("nao_importar_pensao_alimentando_sem_residencia");
				}

				// Se não existir o alimentando, não será possível importar a pensão.
			} else {
				msgRetorno = MensagemUtil.getMensagem("nao_importar_pensao_sem_alimentando_correspondente");
			}
		}

		return msgRetorno;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Builds the widgets and layouts only. Texts and icons set here are defaults that
		// preencherCampos and the listeners replace.
		btnGroupResidencia = new javax.swing.ButtonGroup();
		lblCPFAlimentando = new javax.swing.JLabel();
		lblNomeAlimentando = new javax.swing.JLabel();
		lblValorPago = new javax.swing.JLabel();
		lblSeparador = new javax.swing.JLabel();
		lblOBSNaoImportar = new javax.swing.JLabel();
		painelSelecaoAlimentando = new javax.swing.JPanel();
		lblSelecaoAlimentando = new javax.swing.JLabel();
		cmbAlimentando = new serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa();
		painelTipoPensao = new javax.swing.JPanel();
		lblTipoPensao = new javax.swing.JLabel();
		rdPensaoJudicial = new javax.swing.JRadioButton();
		rdPensaoDivorcioSeparacao = new javax.swing.JRadioButton();
		lbl13Salario = new javax.swing.JLabel();

		// Adding both radios to the group makes the pair mutually exclusive, and
		// btnGroupResidencia.clearSelection can then reset them together.
		btnGroupResidencia.add(rdPensaoJudicial);
		btnGroupResidencia.add(rdPensaoDivorcioSeparacao);

		setBackground(new java.awt.Color(255, 255, 255));

		lblCPFAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		lblCPFAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCPFAlimentando.setText("<html><b>CPF do Alimentando:");
		lblCPFAlimentando.setAlignmentY(0.0F);

		lblNomeAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		lblNomeAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNomeAlimentando.setText("<html><b>Nome do Alimentando:");
		lblNomeAlimentando.setAlignmentY(0.0F);

		lblValorPago.setFont(FontesUtil.FONTE_NORMAL);
		lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValorPago.setText("<html><b>" + "Valor Pago:");
		lblValorPago.setAlignmentY(0.0F);

		lblSeparador.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// The run of spaces gives the label a width, and the 2-pixel top matte border draws the
		// grey rule that separates consecutive items.
		lblSeparador.setText("                  ");
		lblSeparador.setBorder(javax.swing.BorderFactory.createMatteBorder(2, 0, 0, 0, new java.awt.Color(189, 189, 189)));

		lblOBSNaoImportar.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		lblOBSNaoImportar.setForeground(new java.awt.Color(234, 84, 84));
		// Default text; preencherCampos replaces it with the computed message whenever the label
		// is made visible.
		lblOBSNaoImportar.setText("OBS: Este Pagamento de pensão alimentícia não será importado por não existir alimentando correspondente na declaração.");

		painelSelecaoAlimentando.setBackground(new java.awt.Color(255, 255, 255));
		painelSelecaoAlimentando.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

		lblSelecaoAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		lblSelecaoAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Starts with the error icon, and the combo listener switches it to the check mark once a
		// dependent is selected.
		lblSelecaoAlimentando.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
		lblSelecaoAlimentando.setText("Selecione o Alimentando correspondente para esta Pensão Alimentícia:");
		lblSelecaoAlimentando.setAlignmentY(0.0F);

		javax.swing.GroupLayout painelSelecaoAlimentandoLayout = new javax.swing.GroupLayout(painelSelecaoAlimentando);
		painelSelecaoAlimentando.setLayout(painelSelecaoAlimentandoLayout);
		// The combo has a fixed width of 590 pixels, while the container gap absorbs any extra
		// horizontal space.
		painelSelecaoAlimentandoLayout.setHorizontalGroup(painelSelecaoAlimentandoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(painelSelecaoAlimentandoLayout.createSequentialGroup().addGroup(painelSelecaoAlimentandoLayout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblSelecaoAlimentando).addComponent(cmbAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, 590, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		painelSelecaoAlimentandoLayout.setVerticalGroup(painelSelecaoAlimentandoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(painelSelecaoAlimentandoLayout.createSequentialGroup().addComponent(lblSelecaoAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cmbAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)));

		painelTipoPensao.setBackground(new java.awt.Color(255, 255, 255));

		lblTipoPensao.setFont(FontesUtil.FONTE_NORMAL);
		lblTipoPensao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Starts with the error icon until a radio is chosen; the combo listener restores this
		// icon whenever the dependent changes.
		lblTipoPensao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
		lblTipoPensao.setText("Informe o tipo de pensão alimentícia:");

		rdPensaoJudicial.setFont(FontesUtil.FONTE_NORMAL);
		rdPensaoJudicial.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rdPensaoJudicial.setText("Judicial");
		rdPensaoJudicial.setBackground(Color.WHITE);

		rdPensaoDivorcioSeparacao.setFont(FontesUtil.FONTE_NORMAL);
		rdPensaoDivorcioSeparacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rdPensaoDivorcioSeparacao.setText("Separação / Divórcio por escritura pública");
		rdPensaoDivorcioSeparacao.setBackground(Color.WHITE);

		javax.swing.GroupLayout painelTipoPensaoLayout = new javax.swing.GroupLayout(painelTipoPensao);
		painelTipoPensao.setLayout(painelTipoPensaoLayout);
		painelTipoPensaoLayout.setHorizontalGroup(painelTipoPensaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(painelTipoPensaoLayout.createSequentialGroup().addComponent(lblTipoPensao).addGap(39, 39, 39).addComponent(rdPensaoJudicial).addGap(18, 18, 18).addComponent(rdPensaoDivorcioSeparacao).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		painelTipoPensaoLayout.setVerticalGroup(painelTipoPensaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(painelTipoPensaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(lblTipoPensao).addComponent(rdPensaoJudicial).addComponent(rdPensaoDivorcioSeparacao)));

		lbl13Salario.setFont(FontesUtil.FONTE_NORMAL);
		lbl13Salario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// Placeholder text only; preencherCampos overwrites it with the 13th-salary value before
		// the panel is shown.
		lbl13Salario.setText("<html><b>" + "Valor Pago:");
		lbl13Salario.setAlignmentY(0.0F);

		
		// The top rows place CPF and value in the left column and name and 13th salary in the
		// right column. The selection panel, type panel and note then stretch across the width,
		// with the separator spanning the full panel. GroupLayout honours visibility by default,
		// so hidden components take no space.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lblSeparador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
							.addComponent(painelSelecaoAlimentando, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGroup(layout.createSequentialGroup()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(lblValorPago, javax.swing.GroupLayout.PREFERRED_SIZE, 213, javax.swing.GroupLayout.PREFERRED_SIZE)
									.addComponent(lblCPFAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(lblNomeAlimentando)
									.addGroup(layout.createSequentialGroup()
										.addComponent(lbl13Salario, javax.swing.GroupLayout.PREFERRED_SIZE, 213, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(0, 0, Short.MAX_VALUE))))
							.addComponent(lblOBSNaoImportar, javax.swing.GroupLayout.PREFERRED_SIZE, 819, Short.MAX_VALUE)
							.addComponent(painelTipoPensao, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				);
		// Vertical order is CPF/name row, value/13th-salary row, selection panel, an 18-pixel gap,
		// type panel, note, and a stretchable gap of at least 17 pixels before the separator at
		// the bottom.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(lblCPFAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(lblNomeAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
							.addComponent(lblValorPago, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
							.addComponent(lbl13Salario, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(painelSelecaoAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(painelTipoPensao, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblOBSNaoImportar)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
						.addComponent(lblSeparador))
				);

	
	}

}
