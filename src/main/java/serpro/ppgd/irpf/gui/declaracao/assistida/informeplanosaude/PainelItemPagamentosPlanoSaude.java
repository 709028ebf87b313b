/*
 * Shows one health-plan payment from an imported statement and ties its beneficiary CPF to the
 * declaration's titular, a dependent or an alimentando. The constructor sets the payment's codigo,
 * builds the components, then calls preencherCampos. That method classifies the CPF with
 * obterTipoContribuinte and either fills the payment's selected-beneficiary fields straight from
 * the open declaration or, when the CPF is empty, shows radio buttons and an autocomplete list so
 * the user picks the person. The radio and combo listeners write tipoBeneficiario and the selected
 * CPF and name into the shared ItemPagamentoPlanoSaude, and observers on those fields revalidate
 * and swap the status icon. A CPF that matches nobody in the declaration marks the payment as not
 * to be imported.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informeplanosaude;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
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

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ItemPagamentoPlanoSaude;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

public class PainelItemPagamentosPlanoSaude extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Classification codes returned by obterTipoContribuinte; they are separate from the strings
	 * "1", "2" and "3" written to tipoBeneficiario, where TITULAR maps to "1", DEPENDENTE to "2"
	 * and ALIMENTANDO to "3".
	 */
	public static final int TIPO_CONTRIBUINTE_TITULAR = 0;

	public static final int TIPO_CONTRIBUINTE_DEPENDENTE = 1;

	public static final int TIPO_CONTRIBUINTE_ALIMENTANDO = 2;

	public static final int TIPO_CONTRIBUINTE_NAO_INFORMADO = 3;

	public static final int TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA = 4;

	private ItemPagamentoPlanoSaude pagamento;

	/**
	 * Both lists are loaded once per panel when it is built, so people added to the declaration
	 * afterwards do not appear in this panel's combo.
	 */
	final List<ElementoTabela> dependentes = CadastroTabelasIRPF.recuperarDependentesInforme();
	final List<ElementoTabela> alimentandos = CadastroTabelasIRPF.recuperarAlimentandosInforme();

	private ButtonGroup btnGroupTipoContribuinte;
	private JAutoCompleteEditAlfa cmbDependenteAlimentando;
	private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;
	private JLabel lblCPFUsuario;
	private JLabel lblDespesaCom;
	private JLabel lblNomeUsuario;
	private JLabel lblOBSNaoImportar;
	private JLabel lblSelecaoDependenteAlimentando;
	private JLabel lblSeparador;
	private JLabel lblValorPago;
	private JPanel painelSelecaoTiposContribuintes;
	private JRadioButton rdAlimentando;
	private JRadioButton rdDependente;
	private JRadioButton rdTitular;

	/**
	 * ultimo hides the bottom separator line, so the last card in a list ends without a divider.
	 */
	public PainelItemPagamentosPlanoSaude(ItemPagamentoPlanoSaude pagamento, boolean ultimo) {
		super();
		this.pagamento = pagamento;
		// The codigo is set before the fields are filled, so every payment shown through this
		// panel carries it whatever the statement held.
		this.pagamento.getCodigo().setConteudo("26");
		// Components must exist before preencherCampos runs, because it writes their text,
		// visibility and listeners.
		initComponents();
		this.lblSeparador.setVisible(!ultimo);
		preencherCampos();
	}

	private void preencherCampos() {
		// The type is computed once here; the branches below and the label texts all depend on
		// this single value.
		int tipoContribuinte = obterTipoContribuinte(pagamento.getCpfBeneficiario().naoFormatado());
		// For NAO_INFORMADO and SEM_CORRESPONDENCIA getLabelTipoContribuinte returns an empty
		// string, so the label reads only "Despesa Realizada com".
		this.lblDespesaCom.setText("<html><b>Despesa Realizada com " + getLabelTipoContribuinte("", tipoContribuinte) + "<html>");
		// se o beneficiario estiver vazio apaga o campo CPF
		if (pagamento.getCpfBeneficiario().isVazio())
			this.lblCPFUsuario.setText("<html><b>CPF:</b>:<html>");
		else
			this.lblCPFUsuario.setText("<html><b>CPF " + getLabelTipoContribuinte("do", tipoContribuinte) + "</b>: " + pagamento.getCpfBeneficiario() + "<html>");

		this.lblNomeUsuario.setText("<html><b>Nome " + getLabelTipoContribuinte("do", tipoContribuinte) + "</b>: " + pagamento.getNomeBeneficiario() + "<html>");

		// Listeners are attached only in this branch, so the radio buttons, combo and validation
		// icon react only when the statement gave no CPF; the combo stays hidden until Dependente
		// or Alimentando is chosen.
		if (tipoContribuinte == TIPO_CONTRIBUINTE_NAO_INFORMADO) {
			this.adicionarEventosRadioGroup();
			this.adicionarEventoCombo();
			this.cmbDependenteAlimentando.setVisible(false);
			// Passing "1" hides and clears the info label, since no list has been chosen yet.
			exibirInfoListagemBeneficiario("1");
		} else {
			if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR) {
				pagamento.getTipoBeneficiario().setConteudo("1");
			} else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE) {
				// The lookup relies on obterTipoContribuinte having already matched this CPF in
				// the dependents, so a matching record is expected here.
				Dependente dependente = ControladorGui.getDemonstrativoAberto().getDependentes().getDependenteByCpf(pagamento.getCpfBeneficiario().naoFormatado());
				pagamento.getTipoBeneficiario().setConteudo("2");
				pagamento.getCpfBeneficiarioSelecionado().setConteudo(dependente.getCpfDependente().naoFormatado());
				pagamento.getNomeBeneficiarioSelecionado().setConteudo(dependente.getNome().naoFormatado());
			} else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO) {
				Alimentando alimentando = ControladorGui.getDemonstrativoAberto().getAlimentandos().getAlimentandoByCpf(pagamento.getCpfBeneficiario().naoFormatado());
				pagamento.getTipoBeneficiario().setConteudo("3");
				pagamento.getCpfBeneficiarioSelecionado().setConteudo(alimentando.getCpf().naoFormatado());
				pagamento.getNomeBeneficiarioSelecionado().setConteudo(alimentando.getNome().naoFormatado());
			}
			
			// Once the person is known there is nothing to choose, so the whole selection block is
			// hidden. This also happens for SEM_CORRESPONDENCIA, which sets none of the fields
			// above.
			painelSelecaoTiposContribuintes.setVisible(false);
		}
		this.lblValorPago.setText("<html><b>Valor Pago</b>: " + this.pagamento.getValorPago() + "<html>");
		// An unmatched CPF shows the red note and sets importar to false; every other case leaves
		// importar as it was.
		if (tipoContribuinte == TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA) {
			this.lblOBSNaoImportar.setVisible(true);
			this.pagamento.setImportar(false);
		} else {
			this.lblOBSNaoImportar.setVisible(false);
		}
	}

	/**
	 * "3" and "2" show the info label with the alimentandos or dependents wording; any other
	 * value, including "1", hides it and empties its message.
	 */
	private void exibirInfoListagemBeneficiario(String tipoBeneficiario) {
		if (tipoBeneficiario.equals("3")) {
			lblAvisoDependenteAlimentandoVazio.setVisible(true);
			lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil.getMensagem("info_listagem", new String[] { "Alimentandos" }));
		} else if (tipoBeneficiario.equals("2")) {
			lblAvisoDependenteAlimentandoVazio.setVisible(true);
			lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil.getMensagem("info_listagem", new String[] { "Dependentes" }));
		} else {
			lblAvisoDependenteAlimentandoVazio.setVisible(false);
			lblAvisoDependenteAlimentandoVazio.setMensagem("");
		}
	}

	/**
	 * The observer on tipoBeneficiario lets every type change made by the radio buttons lead to a
	 * revalidation.
	 */
	private void adicionarEventosRadioGroup() {
		pagamento.getTipoBeneficiario().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				validarBeneficiario();
			}
		});
		this.rdDependente.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Only SELECTED is handled. Switching radios also fires DESELECTED on the button
				// that was on, and acting on that too would reset the combo twice.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					cmbDependenteAlimentando.setDados(dependentes);
					((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
					cmbDependenteAlimentando.setVisible(true);
					pagamento.getTipoBeneficiario().setConteudo("2");
					exibirInfoListagemBeneficiario("2");
				}
			}
		});

		this.rdAlimentando.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					cmbDependenteAlimentando.setDados(alimentandos);
					((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
					cmbDependenteAlimentando.setVisible(true);
					pagamento.getTipoBeneficiario().setConteudo("3");
					exibirInfoListagemBeneficiario("3");
				}
			}
		});
		
		this.rdTitular.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// An empty list and a hidden combo leave nothing to pick for the titular; only
					// the type is set, and the selected CPF and name are not changed here.
					cmbDependenteAlimentando.setDados(new ArrayList<ElementoTabela>());
					((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
					cmbDependenteAlimentando.setVisible(false);
					pagamento.getTipoBeneficiario().setConteudo("1");
					exibirInfoListagemBeneficiario("1");
				}
			}
		});
	}

	/**
	 * The icon shows the check only when both the type and the selected name pass their own
	 * validation; otherwise it shows the error icon that is also the initial one.
	 */
	private void validarBeneficiario() {
		pagamento.getTipoBeneficiario().validar();
		pagamento.getNomeBeneficiarioSelecionado().validar();
		if (pagamento.getTipoBeneficiario().isValido() && pagamento.getNomeBeneficiarioSelecionado().isValido()) {
			this.lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
		} else {
			this.lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
		}
	}

	/**
	 * The name observer covers changes coming from the combo, while the observer added in
	 * adicionarEventosRadioGroup covers type changes. Together they keep the icon in step with
	 * both inputs.
	 */
	private void adicionarEventoCombo() {
		pagamento.getNomeBeneficiarioSelecionado().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				validarBeneficiario();
			}
		});
		cmbDependenteAlimentando.getInformacao().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// The combo value is split on the literal "|" (escaped because split takes a
				// regex): for "A|B", "A" becomes the selected CPF and "B" the selected name.
				String val = (String) valorNovo;
				if (!val.isEmpty() && !val.equals("-1")) {
					String[] vals = val.split("\\|");
					// A non-empty value with no "|" gives one element and is ignored, leaving the
					// previous selection untouched.
					if (vals.length > 1) {
						pagamento.getCpfBeneficiarioSelecionado().setConteudo(vals[0]);
						pagamento.getNomeBeneficiarioSelecionado().setConteudo(vals[1]);
					}
				} else {
					pagamento.getCpfBeneficiarioSelecionado().clear();
					pagamento.getNomeBeneficiarioSelecionado().clear();
				}
			}
		});
	}

	/**
	 * Adds a single space only when a preposition is given: ("do", DEPENDENTE) gives "do
	 * Dependente", while ("", DEPENDENTE) gives "Dependente" with no leading space.
	 */
	private String getLabelTipoContribuinte(String preposicao, int tipoContribuinte) {
		String espaco = "";
		if (preposicao.length() > 0)
			espaco = " ";
		if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR)
			return preposicao + espaco + "Titular";
		else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE)
			return preposicao + espaco + "Dependente";
		else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO)
			return preposicao + espaco + "Alimentando";
		else
			return "";
	}

	/**
	 * Checks run in a fixed order (empty, titular, dependents, alimentandos), so a CPF found both
	 * as the titular's and in a list is classified as TITULAR. Anything not found stays
	 * SEM_CORRESPONDENCIA.
	 */
	private int obterTipoContribuinte(String cpf) {
		// sem correspondencia com o CPF
		int tipoContribuinte = TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA;
		// Expects the unformatted CPF; an empty string means the statement gave none, which leads
		// to the manual-selection path.
		if (cpf.length() == 0)
			tipoContribuinte = TIPO_CONTRIBUINTE_NAO_INFORMADO; // nao informado
		else if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf))
			tipoContribuinte = TIPO_CONTRIBUINTE_TITULAR; // titular
		else if (ControladorGui.getDemonstrativoAberto().getDependentes().isExisteCpf(cpf))
			tipoContribuinte = TIPO_CONTRIBUINTE_DEPENDENTE; // dependente
		else if (ControladorGui.getDemonstrativoAberto().getAlimentandos().isExisteCPF(cpf))
			tipoContribuinte = 2;// alimentando
		return tipoContribuinte;
	}

	private void initComponents() {

		btnGroupTipoContribuinte = new ButtonGroup();
		lblDespesaCom = new JLabel();
		lblCPFUsuario = new JLabel();
		lblNomeUsuario = new JLabel();
		lblSeparador = new JLabel();
		lblValorPago = new JLabel();
		lblOBSNaoImportar = new JLabel();
		painelSelecaoTiposContribuintes = new JPanel();
		rdDependente = new JRadioButton();
		rdAlimentando = new JRadioButton();
		lblSelecaoDependenteAlimentando = new JLabel();
		cmbDependenteAlimentando = new JAutoCompleteEditAlfa();
		rdTitular = new JRadioButton();
		lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo();

		// One ButtonGroup makes the three radios mutually exclusive, so at most one type can be
		// selected at a time.
		btnGroupTipoContribuinte.add(rdDependente);
		btnGroupTipoContribuinte.add(rdAlimentando);
		btnGroupTipoContribuinte.add(rdTitular);

		setBackground(new Color(255, 255, 255));

		lblDespesaCom.setFont(FontesUtil.FONTE_NORMAL);
		lblDespesaCom.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// These texts are placeholders; preencherCampos replaces them for the actual payment.
		lblDespesaCom.setText("<html><b>Despesa Realizada com");
		lblDespesaCom.setAlignmentY(0.0F);

		lblCPFUsuario.setFont(FontesUtil.FONTE_NORMAL);
		lblCPFUsuario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblCPFUsuario.setText("<html><b>CPF do Alimentando:");
		lblCPFUsuario.setAlignmentY(0.0F);

		lblNomeUsuario.setFont(FontesUtil.FONTE_NORMAL);
		lblNomeUsuario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblNomeUsuario.setText("<html><b>Nome do Alimentando:");
		lblNomeUsuario.setAlignmentY(0.0F);

		lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
		lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblSeparador.setText("                  ");
		// The separator is drawn as a 2-pixel grey top border; the run of spaces only gives the
		// label a height so the border shows.
		lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));

		lblValorPago.setFont(FontesUtil.FONTE_NORMAL);
		lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblValorPago.setText("<html><b>Valor Pago:");
		lblValorPago.setAlignmentY(0.0F);

		lblOBSNaoImportar.setFont(FontesUtil.FONTE_NORMAL);
		lblOBSNaoImportar.setForeground(new Color(234, 84, 84));
		// Hidden by default; preencherCampos shows it only for SEM_CORRESPONDENCIA.
		lblOBSNaoImportar.setText("<html>OBS: Este Pagamento não será importado pois o CPF presente no informe não corresponde ao Titular<br>ou a um Dependente ou Alimentando na declaração.</html>");

		painelSelecaoTiposContribuintes.setBackground(new Color(255, 255, 255));
		painelSelecaoTiposContribuintes.setBorder(null);

		rdDependente.setBackground(new Color(255, 255, 255));
		rdDependente.setFont(FontesUtil.FONTE_TITULO_MENOR);
		rdDependente.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rdDependente.setText("Dependente");

		rdAlimentando.setBackground(new Color(255, 255, 255));
		rdAlimentando.setFont(FontesUtil.FONTE_TITULO_MENOR);
		rdAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rdAlimentando.setText("Alimentando");

		lblSelecaoDependenteAlimentando.setFont(FontesUtil.FONTE_NORMAL);
		lblSelecaoDependenteAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// The error icon is the starting state until validarBeneficiario finds a valid type and
		// name.
		lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
		lblSelecaoDependenteAlimentando.setText("Selecione a pessoa associada a este pagamento:");
		lblSelecaoDependenteAlimentando.setAlignmentY(0.0F);

		rdTitular.setBackground(new Color(255, 255, 255));
		rdTitular.setFont(FontesUtil.FONTE_TITULO_MENOR);
		rdTitular.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rdTitular.setText("Titular");

		GroupLayout painelSelecaoTiposContribuintesLayout = new GroupLayout(painelSelecaoTiposContribuintes);
		painelSelecaoTiposContribuintes.setLayout(painelSelecaoTiposContribuintesLayout);
		// In the selection panel the three radios and the info label share one row below the
		// prompt, and the combo has a fixed width of 588.
		painelSelecaoTiposContribuintesLayout.setHorizontalGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).
				addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
				.addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(lblSelecaoDependenteAlimentando)
				.addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
				.addComponent(rdTitular)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
				.addComponent(rdDependente)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
				.addComponent(rdAlimentando)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblAvisoDependenteAlimentandoVazio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addComponent(cmbDependenteAlimentando, GroupLayout.PREFERRED_SIZE,
				588, GroupLayout.PREFERRED_SIZE))
				.addGap(0, 14, Short.MAX_VALUE)));
		// Vertically, the prompt and the radio row are aligned at the trailing edge with the info
		// label, and the combo sits below after an unrelated gap.
		painelSelecaoTiposContribuintesLayout.setVerticalGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
				.addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
				.addComponent(lblSelecaoDependenteAlimentando, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(rdDependente).addComponent(rdAlimentando)
				.addComponent(rdTitular)))
				.addComponent(lblAvisoDependenteAlimentandoVazio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED) 
				.addComponent(cmbDependenteAlimentando, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The separator is added outside the container gaps, so it spans the full card width while
		// the other rows are inset.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblNomeUsuario).addComponent(lblOBSNaoImportar,
				GroupLayout.Alignment.TRAILING).addComponent(painelSelecaoTiposContribuintes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup()
				.addComponent(lblValorPago, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE).addGap(0, 362, Short.MAX_VALUE)).addGroup(layout.createSequentialGroup().addComponent(lblDespesaCom,
				GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblCPFUsuario))).addContainerGap())
				.addComponent(lblSeparador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Rows run top to bottom: valor pago, despesa and CPF on one baseline, nome, the selection
		// panel and the note. A stretchable gap of at least 16 then pushes the separator to the
		// bottom edge.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblValorPago, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblDespesaCom, GroupLayout.PREFERRED_SIZE, 16,
				GroupLayout.PREFERRED_SIZE).addComponent(lblCPFUsuario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblNomeUsuario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(painelSelecaoTiposContribuintes,
				GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
				addComponent(lblOBSNaoImportar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 16, Short.MAX_VALUE).addComponent(lblSeparador)));

	}
}
