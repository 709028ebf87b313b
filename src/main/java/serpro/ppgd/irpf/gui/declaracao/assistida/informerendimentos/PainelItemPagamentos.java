/*
 * Shows one payment item from an income report and lets the user tie it to the declaration's
 * holder, a dependent or an alimentando, and pick a payment-type code. The constructor keeps the
 * ItemPagamento, builds the widgets in initComponents, then preencherCampos classifies the
 * beneficiary CPF with obterTipoContribuinte, fills the labels and writes the beneficiary type,
 * CPF and name straight into the item. When the report's CPF is empty, radio buttons and a
 * beneficiary combo are wired so the user's choice reaches the item through observers, with
 * validarBeneficiario refreshing a status icon. The payment-code list depends on the provider
 * identifier's length, and picking a code writes it into the item. Items whose CPF matches nobody
 * in the declaration are marked not to import.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemPagamento;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

/**
 * The panel holds no result of its own: every choice is written into the ItemPagamento passed in,
 * which the caller keeps and reads afterwards.
 */
public class PainelItemPagamentos extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    // TIPO DE CONTRIBUINTES QUE O INFORME DE RENDIMENTOS PODE CONTER
    public static final int TIPO_CONTRIBUINTE_TITULAR = 0;
    public static final int TIPO_CONTRIBUINTE_DEPENDENTE = 1;
    public static final int TIPO_CONTRIBUINTE_ALIMENTANDO = 2;
    // TIPO IDENTIFICADOR INTERNO QUANDO NÃO ENCONTRA O CPF NA DECLARAÇÃO DO CONTRIBUINTE
    public static final int TIPO_CONTRIBUINTE_NAO_INFORMADO = 3;
    /**
     * Default result of obterTipoContribuinte when a non-empty CPF matches neither the holder, a
     * dependent nor an alimentando; preencherCampos then sets importar to false and hides both
     * selection panels.
     */
    public static final int TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA = 4;

    /**
     * Item shown and changed by this panel: tipoBeneficiario, cpfBeneficiarioSelecionado,
     * nomeBeneficiarioSelecionado, codigo and importar are all written here.
     */
    private ItemPagamento pagamento;

    /**
     * Loaded once per panel instance; the radio listeners swap these into cmbDependenteAlimentando
     * as its data source.
     */
    final List<ElementoTabela> dependentes = CadastroTabelasIRPF.recuperarDependentesInforme();
    final List<ElementoTabela> alimentandos = CadastroTabelasIRPF.recuperarAlimentandosInforme();

    /**
     * preencherCampos picks one of these three by the provider identifier: empty gives
     * pagamentosSaudeEducacao, up to 11 digits (a CPF) gives pagamentosSaudePF, longer (for
     * example a 14-digit CNPJ) gives pagamentosSaudeEducacaoPJ.
     */
    final List<ElementoTabela> pagamentosSaudePF = CadastroTabelasIRPF.recuperarTipoPagamentosSaudePF();
    final List<ElementoTabela> pagamentosSaudeEducacaoPJ = CadastroTabelasIRPF.recuperarTipoPagamentosSaudeEducacaoPJ();
    final List<ElementoTabela> pagamentosSaudeEducacao = CadastroTabelasIRPF.recuperarTipoPagamentosSaudeEducacao();

    private javax.swing.ButtonGroup btnGroupTipoContribuinte;
    /**
     * One combo serves both dependents and alimentandos; its data is replaced on each radio change
     * and emptied and hidden when Titular is chosen.
     */
    private JAutoCompleteEditAlfa cmbDependenteAlimentando;
    private JAutoCompleteEditAlfa cmbPagamento;

    /**
     * Notice beside the radio buttons, shown only while Dependente or Alimentando is selected (see
     * exibirInfoListagemBeneficiario).
     */
    private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;

    private javax.swing.JLabel lblCPFUsuario;
    private javax.swing.JLabel lblDespesaCom;
    private javax.swing.JLabel lblNIPrestador;
    private javax.swing.JLabel lblNomePrestador;
    private javax.swing.JLabel lblNomeUsuario;
    private javax.swing.JLabel lblOBSNaoImportar;
    private javax.swing.JLabel lblSelecaoDependenteAlimentando;
    private javax.swing.JLabel lblSelecaoPagamento;
    private javax.swing.JLabel lblSeparador;
    private javax.swing.JLabel lblValorPago;
    private javax.swing.JLabel lblValorReembolsado;
    private javax.swing.JPanel painelSelecaoPagamento;
    private javax.swing.JPanel painelSelecaoTiposContribuintes;
    private javax.swing.JRadioButton rdAlimentando;
    private javax.swing.JRadioButton rdDependente;
    private javax.swing.JRadioButton rdTitular;

    /**
     * Creates new form PainelItemPagamentos
     * @param ultimo indica se é o último item (sem separador)
     */
    public PainelItemPagamentos(final ItemPagamento pagamento, boolean ultimo) {

	// The item must be stored and the widgets built before preencherCampos runs, because it reads
	// the item and writes into the labels and combos.
	this.pagamento = pagamento;
	initComponents();
	// The last item in a list gets no separator line below it.
	lblSeparador.setVisible(!ultimo);
	preencherCampos();

    }

    /**
     * Fills the labels from the item and, by beneficiary type, either records the beneficiary
     * directly or sets up the manual selection, then prepares the payment-code combo unless the
     * item cannot be imported.
     */
    private void preencherCampos() {

	// recuperando o tipo do contribuinte (Titular, dependente, alimentando ou desconhecido)
	int tipoContribuinte = obterTipoContribuinte(pagamento.getCpfBeneficiario().naoFormatado());

	// Gerando o texto de orientação
	lblDespesaCom.setText("<html><b>Despesa Realizada com " + getLabelTipoContribuinte("", tipoContribuinte) + "<html>");

	// With no CPF in the report there is no type to name, so the label shows only the bare
	// caption.
	if (pagamento.getCpfBeneficiario().isVazio()) {
	    lblCPFUsuario.setText("<html><b>CPF:</b>:<html>");
	}
	else {
	    // Example: for a CPF found among the dependents the label reads "CPF do Dependente: "
	    // followed by the CPF.
	    lblCPFUsuario.setText("<html><b>CPF " + getLabelTipoContribuinte("do", tipoContribuinte) + "</b>: " + pagamento.getCpfBeneficiario()
		    + "<html>");
	}

	// For a CPF that is empty or has no match, getLabelTipoContribuinte returns an empty string,
	// so the caption becomes just "Nome".
	lblNomeUsuario.setText("<html><b>Nome " + getLabelTipoContribuinte("do", tipoContribuinte) + "</b>: " + pagamento.getNomeBeneficiario()
		+ "<html>");

	// Preenchendo os campos de contribuinte
	if (tipoContribuinte == TIPO_CONTRIBUINTE_NAO_INFORMADO) {

	    // Listeners are attached only for an empty CPF; in every other case the radio panel is
	    // hidden and the beneficiary is set in code below.
	    adicionarEventosRadioGroup();
	    adicionarEventoCombo();

	    // No radio button starts selected, so the combo stays hidden and the notice is cleared
	    // until the user picks a type.
	    cmbDependenteAlimentando.setVisible(false);
	    exibirInfoListagemBeneficiario("1");
	}
	else {

	    if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR) {

		// Beneficiary type codes used across this panel: "1" holder, "2" dependent, "3"
		// alimentando; the radio listeners and exibirInfoListagemBeneficiario use the same values.
		pagamento.getTipoBeneficiario().setConteudo("1");

	    }
	    else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE) {

		// This branch is reached only after isExisteCpf matched the same CPF in
		// obterTipoContribuinte, so the lookup is done with an identical key.
		Dependente _dependente = ControladorGui.getDemonstrativoAberto().getDependentes()
			.getDependenteByCpf(pagamento.getCpfBeneficiario().naoFormatado());

		// Type, CPF and name are copied from the declaration's record, not from the report, so the
		// item holds the declaration's spelling of the name.
		pagamento.getTipoBeneficiario().setConteudo("2");
		pagamento.getCpfBeneficiarioSelecionado().setConteudo(_dependente.getCpfDependente().naoFormatado());
		pagamento.getNomeBeneficiarioSelecionado().setConteudo(_dependente.getNome().naoFormatado());

	    }
	    else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO) {

		// Same as the dependent case, reached only after isExisteCPF matched this CPF among the
		// alimentandos.
		Alimentando _alimentando = ControladorGui.getDemonstrativoAberto().getAlimentandos()
			.getAlimentandoByCpf(pagamento.getCpfBeneficiario().naoFormatado());

		pagamento.getTipoBeneficiario().setConteudo("3");
		pagamento.getCpfBeneficiarioSelecionado().setConteudo(_alimentando.getCpf().naoFormatado());
		pagamento.getNomeBeneficiarioSelecionado().setConteudo(_alimentando.getNome().naoFormatado());
	    }

	    // Also runs for the no-match type, so for such items both the radio panel and, below, the
	    // payment panel end up hidden.
	    painelSelecaoTiposContribuintes.setVisible(false);
	}

	// Preenchendo dados do prestador
	lblNIPrestador.setText("<html><b>CPF/CNPJ do Prestador de Serviço/Instituição</b>: "
		+ pagamento.getNiPrestadorServico() + "<html>");

	lblNomePrestador.setText("<html><b>Nome do Prestador de Serviço/Instituição</b>: "
		+ pagamento.getNomePrestadorServico() + "<html>");

	lblValorPago.setText("<html><b>Valor Pago</b>: " + pagamento.getValorPago() + "<html>");
	lblValorReembolsado.setText("<html><b>Parcela Não Dedutível/Valor Reembolsado</b>: "
		+ pagamento.getValorReembolsado() + "<html>");

	// É PAGAMENTO SEM CORRESPONDÊNCIA, NÃO DEVE SELECIONAR E NÃO SERÁ IMPORTADO.
	if (tipoContribuinte == TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA) {

	    // Warns in red that the item will not be imported, turns off its import flag and removes
	    // the code selection, since no beneficiary can be linked.
	    lblOBSNaoImportar.setVisible(true);
	    pagamento.setImportar(false);
	    painelSelecaoPagamento.setVisible(false);

	}
	else {
	    lblOBSNaoImportar.setVisible(false);

	    // Chooses the code list by provider identifier; an empty identifier falls back to the
	    // combined health and education list.
	    if (pagamento.getNiPrestadorServico().isVazio()) {
		cmbPagamento.setDados(pagamentosSaudeEducacao);
	    }
	    else if (pagamento.getNiPrestadorServico().naoFormatado().length() <= 11) {
		cmbPagamento.setDados(pagamentosSaudePF);
	    }
	    else {
		cmbPagamento.setDados(pagamentosSaudeEducacaoPJ);
	    }

	    // The code observer is attached only for importable items, so codigo is never written for
	    // a no-match item.
	    adicionarEventoComboPagamento();
	}
    }

    /**
     * Shows the listing notice for type "2" (with "Dependentes") or "3" (with "Alimentandos")
     * using the "info_listagem" message; any other value, including "1", hides the label and
     * clears its text.
     */
    private void exibirInfoListagemBeneficiario(String tipoBeneficiario) {

	if (tipoBeneficiario.equals("3")) {
	    lblAvisoDependenteAlimentandoVazio.setVisible(true);
	    lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil
		    .getMensagem("info_listagem", new String[] { "Alimentandos" }));
	}
	else if (tipoBeneficiario.equals("2")) {
	    lblAvisoDependenteAlimentandoVazio.setVisible(true);
	    lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil
		    .getMensagem("info_listagem", new String[] { "Dependentes" }));
	}
	else {
	    lblAvisoDependenteAlimentandoVazio.setVisible(false);
	    lblAvisoDependenteAlimentandoVazio.setMensagem("");
	}

    }

    /**
     * Re-runs validation on the beneficiary type and selected name and sets the selection label's
     * icon: a check mark when both are valid, the error icon otherwise.
     */
    private void validarBeneficiario() {

	// validando TIPO BENEFICIÁRIO e NOME BENEFICIÁRIO
	pagamento.getTipoBeneficiario().validar();
	pagamento.getNomeBeneficiarioSelecionado().validar();

	// Both fields must pass; a type chosen without a name, as right after picking Dependente,
	// still shows the error icon.
	if (pagamento.getTipoBeneficiario().isValido() && pagamento.getNomeBeneficiarioSelecionado().isValido()) {
	    lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource(
		    "/icones/png20px/MN_verificar.png")));
	}
	else {
	    lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
	}

    }

    /**
     * Wires the three radio buttons and a type observer; used only when the report's CPF is empty.
     * Each radio swaps the combo's data, clears its selection, sets the type code and updates the
     * notice.
     */
    private void adicionarEventosRadioGroup() {

	// Any change to the type re-runs validation so the icon follows the current type.
	pagamento.getTipoBeneficiario().addObservador(new Observador() {
	    @Override
	    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		validarBeneficiario();
	    }
	});

	rdDependente.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(final ItemEvent e) {

		// A value of 1 is ItemEvent.SELECTED; the event sent to the radio losing the selection is
		// ignored, so each switch acts once.
		if (e.getStateChange() == 1) {

		    // TROCANDO A FONTE DE DADOS DO COMBO PARA A DE DEPENDENTES
		    cmbDependenteAlimentando.setDados(dependentes);
		    ((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
		    // The dependent list is loaded and the old selection cleared before showing the combo,
		    // so a name picked from the other list is not kept on screen.
		    cmbDependenteAlimentando.setVisible(true);
		    pagamento.getTipoBeneficiario().setConteudo("2");
		    exibirInfoListagemBeneficiario("2");
		}

	    }
	});

	rdAlimentando.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(final ItemEvent e) {

		if (e.getStateChange() == 1) {

		    // TROCANDO A FONTE DE DADOS DO COBMO DE DEPENDENTES PARA O DE ALIMENTANDOS
		    cmbDependenteAlimentando.setDados(alimentandos);
		    ((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
		    // Same steps as for dependents, with the alimentando list and type "3".
		    cmbDependenteAlimentando.setVisible(true);
		    pagamento.getTipoBeneficiario().setConteudo("3");
		    exibirInfoListagemBeneficiario("3");
		}

	    }
	});

	rdTitular.addItemListener(new ItemListener() {
	    @Override
	    public void itemStateChanged(final ItemEvent e) {

		if (e.getStateChange() == 1) {

		    // ESCONDENTO O COMBO DE DEPENDENTES E ALIMENTANDO QUANDO O USUÁRIO SELECIONA TITULAR
		    cmbDependenteAlimentando.setDados(new ArrayList<ElementoTabela>());
		    ((JComboBox) cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
		    // The holder needs no further choice, so the combo gets an empty list and is hidden;
		    // type "1" also hides the notice.
		    cmbDependenteAlimentando.setVisible(false);
		    pagamento.getTipoBeneficiario().setConteudo("1");
		    exibirInfoListagemBeneficiario("1");
		}

	    }
	});
    }

    /**
     * Links the beneficiary combo to the item: a chosen entry's value is split into CPF and name
     * and written to the selected fields; an empty value or "-1" clears both. A name observer
     * re-validates on each change.
     */
    private void adicionarEventoCombo() {

	pagamento.getNomeBeneficiarioSelecionado().addObservador(new Observador() {
	    @Override
	    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// Re-validates when the name changes, so the icon follows both the radio and the combo.
		validarBeneficiario();
	    }
	});

	cmbDependenteAlimentando.getInformacao().addObservador(new Observador() {

	    @Override
	    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {

		// The combo's information value is read as a String holding either an entry or the
		// no-selection markers "" and "-1".
		String val = (String) valorNovo;

		if (!val.isEmpty() && !val.equals("-1")) {

		    // Entries are expected as CPF and name joined by a pipe, for example "A|B" gives CPF
		    // "A" and name "B"; the pipe is escaped because split takes a regular expression.
		    String[] vals = val.split("\\|");

		    if (vals.length > 0) {

			pagamento.getCpfBeneficiarioSelecionado().setConteudo(vals[0]);
			pagamento.getNomeBeneficiarioSelecionado().setConteudo(vals[1]);

		    }

		}
		else {
		    // Clearing the name makes the next validation fail, so the icon returns to the error
		    // state.
		    pagamento.getCpfBeneficiarioSelecionado().clear();
		    pagamento.getNomeBeneficiarioSelecionado().clear();
		}

	    }
	});

    }

    /**
     * Links the payment-code combo: its information value is copied into codigo, and an item
     * listener on the editor combo sets the check or error icon from the selected index.
     */
    private void adicionarEventoComboPagamento() {

	cmbPagamento.getInformacao().addObservador(new Observador() {

	    @Override
	    public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {

		String val = (String) valorNovo;

		// Empty and "-1" are skipped, so clearing the combo leaves the last chosen code in the
		// item while the icon switches to error.
		if (!val.isEmpty() && !val.equals("-1")) {
		    pagamento.getCodigo().setConteudo(val);
		}

	    }
	});

	((JComboBox) cmbPagamento.getComponenteEditor()).addItemListener(new ItemListener() {

	    @Override
	    public void itemStateChanged(ItemEvent e) {

		// Index -1 means nothing is selected in the editor combo.
		if (((JComboBox) cmbPagamento.getComponenteEditor()).getSelectedIndex() == -1) {
		    lblSelecaoPagamento
			    .setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
		}
		else {
		    lblSelecaoPagamento.setIcon(new ImageIcon(getClass().getResource(
			    "/icones/png20px/MN_verificar.png")));
		}

	    }
	});

    }

    /**
     * Builds the type caption with an optional preposition: ("do", dependent) gives "do
     * Dependente", ("", holder) gives "Titular"; types without a caption give "" whatever the
     * preposition.
     */
    private String getLabelTipoContribuinte(String preposicao, int tipoContribuinte) {

	String espaco = "";

	// A space is added only when a preposition is given, so an empty one yields no leading space.
	if (preposicao.length() > 0) {
	    espaco = " ";
	}

	if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR) {
	    return preposicao + espaco + "Titular";
	}
	else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE) {
	    return preposicao + espaco + "Dependente";
	}
	else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO) {
	    return preposicao + espaco + "Alimentando";
	}
	else {
	    return "";
	}

    }

    /**
     * Classifies a CPF against the open declaration, checking in order: empty CPF, the holder's
     * CPF, dependents, then alimentandos. The first match wins, so a CPF that is both a dependent
     * and an alimentando counts as a dependent.
     */
    private int obterTipoContribuinte(final String cpf) {

	// Left unchanged when the CPF is non-empty and no check matches.
	int tipoContribuinte = TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA;

	// An empty CPF is tested first, so it is never compared with the holder or the lists.
	if (cpf.length() == 0) {
	    tipoContribuinte = TIPO_CONTRIBUINTE_NAO_INFORMADO;
	}
	else if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado()
		.equals(cpf)) {
	    tipoContribuinte = TIPO_CONTRIBUINTE_TITULAR;
	}
	else if (ControladorGui.getDemonstrativoAberto().getDependentes().isExisteCpf(cpf)) {
	    tipoContribuinte = TIPO_CONTRIBUINTE_DEPENDENTE;
	}
	else if (ControladorGui.getDemonstrativoAberto().getAlimentandos().isExisteCPF(cpf)) {
	    tipoContribuinte = TIPO_CONTRIBUINTE_ALIMENTANDO;
	}

	return tipoContribuinte;

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

	// Every widget is created here before preencherCampos reads or sets any of them.
	btnGroupTipoContribuinte = new javax.swing.ButtonGroup();
	lblDespesaCom = new javax.swing.JLabel();
	lblCPFUsuario = new javax.swing.JLabel();
	lblNomeUsuario = new javax.swing.JLabel();
	lblSeparador = new javax.swing.JLabel();
	lblNIPrestador = new javax.swing.JLabel();
	lblNomePrestador = new javax.swing.JLabel();
	lblValorPago = new javax.swing.JLabel();
	lblValorReembolsado = new javax.swing.JLabel();
	lblOBSNaoImportar = new javax.swing.JLabel();
	painelSelecaoTiposContribuintes = new javax.swing.JPanel();
	rdDependente = new javax.swing.JRadioButton();
	rdAlimentando = new javax.swing.JRadioButton();
	lblSelecaoDependenteAlimentando = new javax.swing.JLabel();
	cmbDependenteAlimentando = new JAutoCompleteEditAlfa();
	rdTitular = new javax.swing.JRadioButton();
	lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo();
	painelSelecaoPagamento = new javax.swing.JPanel();
	lblSelecaoPagamento = new javax.swing.JLabel();
	cmbPagamento = new JAutoCompleteEditAlfa();

	// The group lets only one of Titular, Dependente and Alimentando be selected at a time.
	btnGroupTipoContribuinte.add(rdDependente);
	btnGroupTipoContribuinte.add(rdAlimentando);
	btnGroupTipoContribuinte.add(rdTitular);

	// White background used by this panel and both inner selection panels.
	setBackground(new java.awt.Color(255, 255, 255));

	lblDespesaCom.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblDespesaCom.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	// Initial captions are placeholders; preencherCampos replaces them with the item's data.
	lblDespesaCom.setText("<html><b>Despesa Realizada com");
	lblDespesaCom.setAlignmentY(0.0F);

	lblCPFUsuario.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblCPFUsuario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblCPFUsuario.setText("<html><b>CPF do Alimentando:");
	lblCPFUsuario.setAlignmentY(0.0F);

	lblNomeUsuario.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblNomeUsuario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblNomeUsuario.setText("<html><b>Nome do Alimentando:");
	lblNomeUsuario.setAlignmentY(0.0F);

	lblSeparador.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	// The text is only spaces so the label gets a height; its 2-pixel grey top border draws the
	// line between items.
	lblSeparador.setText("                  ");
	lblSeparador
		.setBorder(javax.swing.BorderFactory
			.createMatteBorder(2, 0, 0, 0, new java.awt.Color(189, 189, 189)));

	lblNIPrestador.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblNIPrestador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblNIPrestador.setText("<html><b>CPF/CNPJ do Prestador de Serviço/Instituição:");
	lblNIPrestador.setAlignmentY(0.0F);

	lblNomePrestador.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblNomePrestador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblNomePrestador.setText("<html><b>Nome do Prestador de Serviço/Instituição:");
	lblNomePrestador.setAlignmentY(0.0F);

	lblValorPago.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblValorPago.setText("<html><b>Valor Pago:");
	lblValorPago.setAlignmentY(0.0F);

	lblValorReembolsado.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblValorReembolsado.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	lblValorReembolsado.setText("<html><b>Parcela Não Dedutível/Valor Reembolsado:");
	lblValorReembolsado.setAlignmentY(0.0F);

	lblOBSNaoImportar.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	// Red text marks the not-imported notice; it stays hidden unless the CPF has no match.
	lblOBSNaoImportar.setForeground(new java.awt.Color(234, 84, 84));
	lblOBSNaoImportar
		.setText("<html>OBS: Este Pagamento não será importado pois o CPF presente no informe não corresponde ao Titular<br>ou a um Dependente ou Alimentando na declaração.</html>");

	painelSelecaoTiposContribuintes.setBackground(new java.awt.Color(255, 255, 255));
	painelSelecaoTiposContribuintes.setBorder(null);

	rdDependente.setBackground(new java.awt.Color(255, 255, 255));
	rdDependente.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
	rdDependente.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	rdDependente.setText("Dependente");

	rdAlimentando.setBackground(new java.awt.Color(255, 255, 255));
	rdAlimentando.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
	rdAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	rdAlimentando.setText("Alimentando");

	lblSelecaoDependenteAlimentando.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblSelecaoDependenteAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	// Starts with the error icon, since no beneficiary is chosen when the panel opens.
	lblSelecaoDependenteAlimentando.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icones/png16px/erro.png"))); // NOI18N
	lblSelecaoDependenteAlimentando.setText("Selecione a pessoa associada a este pagamento:");
	lblSelecaoDependenteAlimentando.setAlignmentY(0.0F);

	rdTitular.setBackground(new java.awt.Color(255, 255, 255));
	rdTitular.setFont(FontesUtil.FONTE_TITULO_MENOR); // NOI18N
	rdTitular.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	rdTitular.setText("Titular");

	final javax.swing.GroupLayout painelSelecaoTiposContribuintesLayout = new javax.swing.GroupLayout(
		painelSelecaoTiposContribuintes);
	painelSelecaoTiposContribuintes.setLayout(painelSelecaoTiposContribuintesLayout);
	// Horizontal layout of the beneficiary panel: caption on top, the three radios and the notice
	// in a row, then the combo at a fixed width of 588.
	painelSelecaoTiposContribuintesLayout.setHorizontalGroup(painelSelecaoTiposContribuintesLayout
		.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			painelSelecaoTiposContribuintesLayout
				.createSequentialGroup()
				.addGroup(
					painelSelecaoTiposContribuintesLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(lblSelecaoDependenteAlimentando)
						.addGroup(
							painelSelecaoTiposContribuintesLayout
								.createSequentialGroup()
								.addComponent(rdTitular)
								.addPreferredGap(
									javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(rdDependente)
								.addPreferredGap(
									javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(rdAlimentando)
								.addPreferredGap(
									javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(lblAvisoDependenteAlimentandoVazio,
									javax.swing.GroupLayout.PREFERRED_SIZE, -1,
									javax.swing.GroupLayout.PREFERRED_SIZE))
						.addComponent(cmbDependenteAlimentando,
							javax.swing.GroupLayout.PREFERRED_SIZE, 588,
							javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(0, 14, Short.MAX_VALUE)));
	// Vertical order is caption, the radio row aligned on baseline with the notice beside it, then
	// the combo.
	painelSelecaoTiposContribuintesLayout.setVerticalGroup(painelSelecaoTiposContribuintesLayout
		.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
			painelSelecaoTiposContribuintesLayout
				.createSequentialGroup()
				.addComponent(lblSelecaoDependenteAlimentando,
					javax.swing.GroupLayout.PREFERRED_SIZE, 27,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
					painelSelecaoTiposContribuintesLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
							painelSelecaoTiposContribuintesLayout
								.createParallelGroup(
									javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(rdDependente).addComponent(rdAlimentando)
								.addComponent(rdTitular))
						.addComponent(lblAvisoDependenteAlimentandoVazio,
							javax.swing.GroupLayout.PREFERRED_SIZE, -1,
							javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(cmbDependenteAlimentando, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
					javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));

	painelSelecaoPagamento.setBackground(new java.awt.Color(255, 255, 255));
	painelSelecaoPagamento.setBorder(null);

	lblSelecaoPagamento.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
	lblSelecaoPagamento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
	// Starts with the error icon until a code is selected, matching the rule in
	// adicionarEventoComboPagamento.
	lblSelecaoPagamento.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icones/png16px/erro.png"))); // NOI18N
	lblSelecaoPagamento.setText("Selecione o código do tipo de pagamento:");
	lblSelecaoPagamento.setAlignmentY(0.0F);

	final javax.swing.GroupLayout painelSelecaoPagamentoLayout = new javax.swing.GroupLayout(
		painelSelecaoPagamento);
	painelSelecaoPagamento.setLayout(painelSelecaoPagamentoLayout);
	// The payment panel stacks its caption over a combo fixed at 587 wide.
	painelSelecaoPagamentoLayout.setHorizontalGroup(painelSelecaoPagamentoLayout.createParallelGroup(
		javax.swing.GroupLayout.Alignment.LEADING).addGroup(
		painelSelecaoPagamentoLayout
			.createSequentialGroup()
			.addGroup(
				painelSelecaoPagamentoLayout
					.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(lblSelecaoPagamento)
					.addComponent(cmbPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, 587,
						javax.swing.GroupLayout.PREFERRED_SIZE))
			.addGap(0, 0, Short.MAX_VALUE)));
	painelSelecaoPagamentoLayout.setVerticalGroup(painelSelecaoPagamentoLayout.createParallelGroup(
		javax.swing.GroupLayout.Alignment.LEADING).addGroup(
		painelSelecaoPagamentoLayout
			.createSequentialGroup()
			.addComponent(lblSelecaoPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, 27,
				javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(cmbPagamento, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
				javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));

	// Outer layout of the item; the separator spans the full width outside the container gaps.
	final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
	this.setLayout(layout);
	// Horizontally the type caption and CPF sit side by side, as do paid and reimbursed values;
	// the remaining labels and both panels each take their own row.
	layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(
			javax.swing.GroupLayout.Alignment.TRAILING,
			layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addComponent(lblNomeUsuario)
						.addGroup(
							javax.swing.GroupLayout.Alignment.TRAILING,
							layout.createSequentialGroup()
								.addComponent(lblDespesaCom,
									javax.swing.GroupLayout.PREFERRED_SIZE,
									273,
									javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
									javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(lblCPFUsuario,
									javax.swing.GroupLayout.PREFERRED_SIZE,
									212,
									javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGap(0, 105, Short.MAX_VALUE))
						.addComponent(lblNomePrestador).addComponent(lblNIPrestador)
						.addGroup(
							layout.createSequentialGroup()
								.addComponent(lblValorPago,
									javax.swing.GroupLayout.PREFERRED_SIZE,
									240,
									javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
									javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(lblValorReembolsado))
						.addComponent(lblOBSNaoImportar,
							javax.swing.GroupLayout.Alignment.TRAILING)
						.addComponent(painelSelecaoPagamento, javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(painelSelecaoTiposContribuintes,
							javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap()).addComponent(lblSeparador, javax.swing.GroupLayout.DEFAULT_SIZE,
			javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
	// Vertical order: provider identifier, provider name, paid and reimbursed values, type caption
	// with CPF, beneficiary name, beneficiary panel, payment panel, the warning, then the
	// separator at the bottom.
	layout.setVerticalGroup(layout
		.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(
			layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(lblNIPrestador, javax.swing.GroupLayout.PREFERRED_SIZE, 16,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblNomePrestador, javax.swing.GroupLayout.PREFERRED_SIZE, 16,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
					layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(lblValorPago, javax.swing.GroupLayout.PREFERRED_SIZE,
							16, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(lblValorReembolsado,
							javax.swing.GroupLayout.PREFERRED_SIZE, 16,
							javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
					layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
						.addComponent(lblDespesaCom,
							javax.swing.GroupLayout.PREFERRED_SIZE, 16,
							javax.swing.GroupLayout.PREFERRED_SIZE)
						.addComponent(lblCPFUsuario,
							javax.swing.GroupLayout.PREFERRED_SIZE, 16,
							javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblNomeUsuario, javax.swing.GroupLayout.PREFERRED_SIZE, 16,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(painelSelecaoTiposContribuintes,
					javax.swing.GroupLayout.PREFERRED_SIZE, -1,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(painelSelecaoPagamento, javax.swing.GroupLayout.PREFERRED_SIZE,
					javax.swing.GroupLayout.DEFAULT_SIZE,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(lblOBSNaoImportar, javax.swing.GroupLayout.PREFERRED_SIZE, -1,
					javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14,
					Short.MAX_VALUE).addComponent(lblSeparador)));
    }

}
