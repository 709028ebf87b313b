/*
 * Builds a white Swing panel for one imported health-plan reimbursement item and lets the user tie
 * that item to the open declaration. The constructor builds the widgets, then preencherCampos
 * checks the item's beneficiary CPF against the declaration's titular, dependents and
 * alimentandos. It fills the labels and either writes the matching beneficiary into the item or,
 * when the CPF is empty, shows radio buttons and a combo whose listeners write the user's choice
 * into it. A second combo, whose list depends on the provider's CPF/CNPJ, writes the chosen
 * payment code into the item. The shared state is the pagamento item, which the listeners change
 * long after construction.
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ItemReembolsoPlanoSaude;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

/**
 * One instance is created per reimbursement item; the ultimo flag only hides the bottom separator
 * line, so the last panel in a stack ends without a divider.
 */
public class PainelItemReembolsosPlanoSaude extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Panel-local result codes of obterTipoContribuinte. They differ from the "1"/"2"/"3" strings
     * written into tipoBeneficiario: TITULAR is 0 here but is stored as "1". Only NAO_INFORMADO
     * leads to user selection, and only SEM_CORRESPONDENCIA blocks import.
     */
    public static final int TIPO_CONTRIBUINTE_TITULAR=0;
    public static final int TIPO_CONTRIBUINTE_DEPENDENTE=1;
    public static final int TIPO_CONTRIBUINTE_ALIMENTANDO=2;
    public static final int TIPO_CONTRIBUINTE_NAO_INFORMADO=3;
    public static final int TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA=4;

    /**
     * The item being shown. Set once in the constructor and changed later by the radio and combo
     * listeners, so the panel's selections end up in this object.
     */
    private ItemReembolsoPlanoSaude pagamento;
    /**
     * Field initializers run before the constructor body, so these lists are loaded once per panel
     * and are ready when preencherCampos and the listeners use them. The radio listeners swap
     * dependentes or alimentandos into the beneficiary combo.
     */
    final List<ElementoTabela> dependentes = CadastroTabelasIRPF.recuperarDependentesInforme();
    final List<ElementoTabela> alimentandos = CadastroTabelasIRPF.recuperarAlimentandosInforme();
    /**
     * Three payment-type lists. preencherCampos gives exactly one of them to cmbPagamento, chosen
     * by the provider document: empty, up to 11 characters, or longer.
     */
    final List<ElementoTabela> pagamentosSaudePF = CadastroTabelasIRPF.recuperarTipoPagamentosSaudePF();
    final List<ElementoTabela> pagamentosSaudePJ = CadastroTabelasIRPF.recuperarTipoPagamentosSaudePJ();
    final List<ElementoTabela> pagamentosSaude = CadastroTabelasIRPF.recuperarTipoPagamentosSaude();

    /**
     * The order matters: initComponents must run first because every widget field is null until
     * then, and preencherCampos needs both the widgets and the loaded lists.
     */
    public PainelItemReembolsosPlanoSaude(ItemReembolsoPlanoSaude pagamento, boolean ultimo) {
        this.pagamento =  pagamento;
        initComponents();
        this.lblSeparador.setVisible(!ultimo);
        preencherCampos();
    }

    /**
     * Fills every label from the item and decides which selection controls stay visible. Depending
     * on the beneficiary type it also writes tipo, CPF and name into the item, attaches listeners,
     * or marks the item as not to be imported.
     */
    private void preencherCampos() {
        // Classified once. The same code drives the label wording, the beneficiary branch below
        // and the import/payment branch further down.
        int tipoContribuinte = obterTipoContribuinte(pagamento.getCpfBeneficiario().naoFormatado());

        // For a titular this reads "Despesa Realizada com Titular". For NAO_INFORMADO and
        // SEM_CORRESPONDENCIA getLabelTipoContribuinte returns an empty string, so the text ends
        // after "com".
        lblDespesaCom.setText("<html><b>Despesa Realizada com "+getLabelTipoContribuinte("", tipoContribuinte)+"<html>");
        // With no CPF in the item there is no number to print, so the label shows only the
        // caption.
        if (pagamento.getCpfBeneficiario().isVazio())
            lblCPFUsuario.setText("<html><b>CPF:</b>:<html>");
        else
            lblCPFUsuario.setText("<html><b>CPF "+getLabelTipoContribuinte("do", tipoContribuinte)+"</b>: "+ pagamento.getCpfBeneficiario() +"<html>");
        // The preposition "do" gives, for example, "Nome do Dependente". For an unmatched type the
        // label only has "Nome " before the colon.
        lblNomeUsuario.setText("<html><b>Nome "+getLabelTipoContribuinte("do", tipoContribuinte)+"</b>: "+pagamento.getNomeBeneficiario()+"<html>");

        // An empty CPF is the only case where the user picks the beneficiary. The beneficiary
        // combo stays hidden until Dependente or Alimentando is chosen, and passing "1" hides the
        // list warning. No radio is selected at first, and the selection icon keeps the error
        // image set in initComponents.
        if (tipoContribuinte == PainelItemReembolsosPlanoSaude.TIPO_CONTRIBUINTE_NAO_INFORMADO) {
            adicionarEventosRadioGroup();
            adicionarEventoCombo();
            cmbDependenteAlimentando.setVisible(false);
            exibirInfoListagemBeneficiario("1");
        } else {
            // se for o titular da declaração
            if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR) {
                // For the titular only the tipo code is written; the selected CPF and name fields
                // are left untouched.
                pagamento.getTipoBeneficiario().setConteudo("1"); // 1-titular; 2-depentente; 3-alimentando
            } else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE) {
                // DEPENDENTE is returned only after isExisteCpf found this CPF, so the lookup by
                // the same CPF is what this branch relies on. The dependent's own CPF and name are
                // copied into the selected fields.
                Dependente dependente = ControladorGui.getDemonstrativoAberto().getDependentes().getDependenteByCpf(pagamento.getCpfBeneficiario().naoFormatado());
                pagamento.getTipoBeneficiario().setConteudo("2"); // 1-titular; 2-depentente; 3-alimentando
                pagamento.getCpfBeneficiarioSelecionado().setConteudo(dependente.getCpfDependente().naoFormatado());
                pagamento.getNomeBeneficiarioSelecionado().setConteudo(dependente.getNome().naoFormatado());

            } else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO) {
                // Same pattern as the dependent branch: ALIMENTANDO is returned only after
                // isExisteCPF matched this CPF, and the alimentando's CPF and name are copied into
                // the item.
                Alimentando alimentando = ControladorGui.getDemonstrativoAberto().getAlimentandos().getAlimentandoByCpf(pagamento.getCpfBeneficiario().naoFormatado());
                pagamento.getTipoBeneficiario().setConteudo("3"); // 1-titular; 2-depentente; 3-alimentando
                pagamento.getCpfBeneficiarioSelecionado().setConteudo(alimentando.getCpf().naoFormatado());
                pagamento.getNomeBeneficiarioSelecionado().setConteudo(alimentando.getNome().naoFormatado());
            }

            // se o titular ou dependente ou alimentando for conhecido ocultar os elementos de seleçãs do dependente/alimentando
            this.painelSelecaoTiposContribuintes.setVisible(false);
        }

        // The provider and amount labels come from the formatted values and are filled the same
        // way for every beneficiary type.
        this.lblNIPrestador.setText("<html><b>CPF/CNPJ do Prestador de Serviço/Instituição</b>: "+pagamento.getCpfCnpjPrestadorServico().formatado()+"<html>");
        this.lblNomePrestador.setText("<html><b>Nome do Prestador de Serviço/Instituição</b>: "+pagamento.getNomePrestadorServico().formatado()+"<html>");
        this.lblValorPago.setText("<html><b>Valor Pago</b>: "+pagamento.getValorPago().formatado()+"<html>");
        this.lblValorReembolsado.setText("<html><b>Parcela Não Dedutível/Valor Reembolsado</b>: "+pagamento.getValorReembolsado().formatado()+"<html>");

        // A non-empty CPF that matches no one. The item is flagged with setImportar(false) and the
        // payment selector is hidden. Because no payment listener is attached in this branch, this
        // panel never sets getCodigo for such an item.
        if (tipoContribuinte == TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA) {
            this.lblOBSNaoImportar.setVisible(true);
            pagamento.setImportar(false);
            this.painelSelecaoPagamento.setVisible(false);
        } else {
            this.lblOBSNaoImportar.setVisible(false);
            // recuperar validação (tipo pagamento) Pessoa Física ou Jurídica
            if (pagamento.getCpfCnpjPrestadorServico().isVazio()) {
                this.cmbPagamento.setDados(pagamentosSaude);
            } else if (pagamento.getCpfCnpjPrestadorServico().naoFormatado().length()<=11) {
                this.cmbPagamento.setDados(pagamentosSaudePF);
            } else {
                this.cmbPagamento.setDados(pagamentosSaudePJ);
            }
            // The payment listeners are attached only in this branch, so only importable items can
            // get a payment code from the panel.
            adicionarEventoComboPagamento();
        }
    }

    /**
     * "2" and "3" show the "info_listagem" message with "Dependentes" or "Alimentandos" as its
     * argument. Any other value, including "1", hides the label and clears its text.
     */
    private void exibirInfoListagemBeneficiario(final String tipoBeneficiario) {
        if (tipoBeneficiario.equals("3")) {
            lblAvisoDependenteAlimentandoVazio.setVisible(true);
            lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil.getMensagem("info_listagem", new String[]{"Alimentandos"}));
        } else if (tipoBeneficiario.equals("2")) {
            lblAvisoDependenteAlimentandoVazio.setVisible(true);
            lblAvisoDependenteAlimentandoVazio.setMensagem(MensagemUtil.getMensagem("info_listagem", new String[]{"Dependentes"}));
        }else {
            lblAvisoDependenteAlimentandoVazio.setVisible(false);
            lblAvisoDependenteAlimentandoVazio.setMensagem("");
        }
    }

    /**
     * Runs both field validations first so that isValido reflects the current contents. The check
     * icon appears only when tipo and the selected name are both valid; otherwise the error icon
     * is shown. It is triggered by the observers on those two fields.
     */
    private void validarBeneficiario() {
        pagamento.getTipoBeneficiario().validar();
        pagamento.getNomeBeneficiarioSelecionado().validar();
        if (pagamento.getTipoBeneficiario().isValido() && pagamento.getNomeBeneficiarioSelecionado().isValido()) {
            lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
        } else {
            lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
        }
    }

    /**
     * Wires the three radio buttons. Each SELECTED handler reloads the beneficiary combo, clears
     * its selection, sets its visibility, writes the tipo code and updates the warning. The
     * observer added first re-validates every time a handler writes the tipo code.
     */
    private void adicionarEventosRadioGroup() {
        pagamento.getTipoBeneficiario().addObservador(new Observador() {
            @Override
            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                validarBeneficiario();
            }
        });

        rdDependente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // A radio switch fires DESELECTED on the previous button and SELECTED on the new
                // one; this check makes only the newly chosen button act.
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    cmbDependenteAlimentando.setDados(dependentes);
                    ((JComboBox)cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
                    cmbDependenteAlimentando.setVisible(true);
                    pagamento.getTipoBeneficiario().setConteudo("2"); // 1-titular; 2-depentente; 3-alimentando
                    exibirInfoListagemBeneficiario("2");
                }
            }
        });

        rdAlimentando.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    // Same steps as the dependent handler, but with the alimentando list and tipo
                    // code "3".
                    cmbDependenteAlimentando.setDados(alimentandos);
                    ((JComboBox)cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
                    cmbDependenteAlimentando.setVisible(true);
                    pagamento.getTipoBeneficiario().setConteudo("3"); // 1-titular; 2-depentente; 3-alimentando
                    exibirInfoListagemBeneficiario("3");
                }
            }
        });

        rdTitular.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    // The titular needs no person picked, so the combo gets an empty list and is
                    // hidden.
                    cmbDependenteAlimentando.setDados(new ArrayList<ElementoTabela>());
                    ((JComboBox)cmbDependenteAlimentando.getComponenteEditor()).setSelectedIndex(-1);
                    cmbDependenteAlimentando.setVisible(false);
                    pagamento.getTipoBeneficiario().setConteudo("1"); // 1-titular; 2-depentente; 3-alimentando
                    exibirInfoListagemBeneficiario("1");
                }
            }
        });
    }

    /**
     * Links the beneficiary combo to the item. The combo's informacao value is split into CPF and
     * name and stored, and a change to the selected name re-runs validarBeneficiario so the icon
     * follows the combo.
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
                // The value is read as "cpf|nome": "A|B" stores A as the selected CPF and B as the
                // selected name. An empty value or "-1" clears both fields, and the name observer
                // then shows the error icon again.
                String val = (String) valorNovo;

                if (!val.isEmpty() && !val.equals("-1")) {
                    // The pipe is escaped because split takes a regular expression, where a bare |
                    // means alternation and would not split on the character.
                    String vals[] = val.split("\\|");
                    if(vals.length > 0) {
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
     * Two listeners on the payment combo: one copies the chosen value into the item's code, the
     * other swaps the prompt icon between error and check.
     */
    private void adicionarEventoComboPagamento() {
        cmbPagamento.getInformacao().addObservador(new Observador() {
            @Override
            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                String val = (String) valorNovo;
                // An empty value or "-1" leaves the previously stored code in place instead of
                // clearing it.
                if (!val.isEmpty() && !val.equals("-1"))
                    pagamento.getCodigo().setConteudo(val);
            }
        });
        ((JComboBox)cmbPagamento.getComponenteEditor()).addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // Item events fire for both deselection and selection, so the icon is worked out
                // from the current selected index each time, not from the event type.
                if(((JComboBox) cmbPagamento.getComponenteEditor()).getSelectedIndex() == -1) {
                    lblSelecaoPagamento.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
                } else {
                    lblSelecaoPagamento.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
                }
            }

        });

    }

    /**
     * Builds the person word with an optional preposition: ("do", DEPENDENTE) gives "do
     * Dependente" and ("", TITULAR) gives "Titular". Unmatched types return an empty string
     * whatever the preposition is.
     */
    private String getLabelTipoContribuinte(String preposicao, int tipoContribuinte) {
        String espaco = "";
        if (preposicao.length()>0)
            espaco = " ";
        if (tipoContribuinte == TIPO_CONTRIBUINTE_TITULAR)
            return preposicao + espaco+"Titular";
        else if (tipoContribuinte == TIPO_CONTRIBUINTE_DEPENDENTE)
            return preposicao + espaco+"Dependente";
        else if (tipoContribuinte == TIPO_CONTRIBUINTE_ALIMENTANDO)
            return preposicao + espaco+"Alimentando";
        else
            return "";
    }

    /**
     * The checks run in a fixed order: empty, titular, dependents, alimentandos. So a CPF that is
     * both the titular's and a dependent's counts as TITULAR, and one listed as both dependent and
     * alimentando counts as DEPENDENTE. Anything not matched stays SEM_CORRESPONDENCIA.
     */
    private int obterTipoContribuinte(String cpf) {
        int tipoContribuinte = TIPO_CONTRIBUINTE_SEM_CORRESPONDENCIA;
        if (cpf.length()==0)
            tipoContribuinte = TIPO_CONTRIBUINTE_NAO_INFORMADO;
        else if (ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado().equals(cpf))
            tipoContribuinte = TIPO_CONTRIBUINTE_TITULAR;
        else if (ControladorGui.getDemonstrativoAberto().getDependentes().isExisteCpf(cpf))
            tipoContribuinte = TIPO_CONTRIBUINTE_DEPENDENTE;
        else if (ControladorGui.getDemonstrativoAberto().getAlimentandos().isExisteCPF(cpf))
            tipoContribuinte = TIPO_CONTRIBUINTE_ALIMENTANDO;
        return tipoContribuinte;
    }

    /**
     * Creates and styles every widget with placeholder texts and error icons, then lays them out.
     * preencherCampos later overwrites the texts and visibility.
     */
    private void initComponents() {
        btnGroupTipoContribuinte = new ButtonGroup();
        lblDespesaCom = new JLabel();
        lblCPFUsuario = new JLabel();
        lblNomeUsuario = new JLabel();
        lblSeparador = new JLabel();
        lblNIPrestador = new JLabel();
        lblNomePrestador = new JLabel();
        lblValorPago = new JLabel();
        lblValorReembolsado = new JLabel();
        lblOBSNaoImportar = new JLabel();
        painelSelecaoTiposContribuintes = new JPanel();
        rdDependente = new JRadioButton();
        rdAlimentando = new JRadioButton();
        lblSelecaoDependenteAlimentando = new JLabel();
        cmbDependenteAlimentando = new JAutoCompleteEditAlfa();
        rdTitular = new JRadioButton();
        lblAvisoDependenteAlimentandoVazio = new IRPFLabelInfo();
        painelSelecaoPagamento = new JPanel();
        lblSelecaoPagamento = new JLabel();
        cmbPagamento = new JAutoCompleteEditAlfa();

        // Grouping the three radios makes them mutually exclusive, which produces the
        // DESELECTED/SELECTED event pairs the handlers filter on.
        btnGroupTipoContribuinte.add(rdDependente);
        btnGroupTipoContribuinte.add(rdAlimentando);
        btnGroupTipoContribuinte.add(rdTitular);

        setBackground(new Color(255, 255, 255));

        lblDespesaCom.setFont(FontesUtil.FONTE_NORMAL);
        lblDespesaCom.setForeground(FontesUtil.COR_TEXTO_NORMAL);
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
        // The string of spaces gives the label a size, and its 2-pixel top matte border draws the
        // grey divider between stacked panels.
        lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));

        lblNIPrestador.setFont(FontesUtil.FONTE_NORMAL);
        lblNIPrestador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblNIPrestador.setText("<html><b>CPF/CNPJ do Prestador de Serviço/Instituição:");
        lblNIPrestador.setAlignmentY(0.0F);

        lblNomePrestador.setFont(FontesUtil.FONTE_NORMAL);
        lblNomePrestador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblNomePrestador.setText("<html><b>Nome do Prestador de Serviço/Instituição:");
        lblNomePrestador.setAlignmentY(0.0F);

        lblValorPago.setFont(FontesUtil.FONTE_NORMAL);
        lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblValorPago.setText("<html><b>Valor Pago:");
        lblValorPago.setAlignmentY(0.0F);

        lblValorReembolsado.setFont(FontesUtil.FONTE_NORMAL);
        lblValorReembolsado.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblValorReembolsado.setText("<html><b>Parcela Não Dedutível/Valor Reembolsado:");
        lblValorReembolsado.setAlignmentY(0.0F);

        lblOBSNaoImportar.setFont(FontesUtil.FONTE_NORMAL);
        lblOBSNaoImportar.setForeground(new Color(234, 84, 84));
        // Red warning text, shown by preencherCampos only for an unmatched CPF.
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
        // Starts with the error icon because no beneficiary is chosen yet; validarBeneficiario
        // replaces it.
        lblSelecaoDependenteAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
        lblSelecaoDependenteAlimentando.setText("Selecione a pessoa associada a este pagamento:");
        lblSelecaoDependenteAlimentando.setAlignmentY(0.0F);

        rdTitular.setBackground(new Color(255, 255, 255));
        rdTitular.setFont(FontesUtil.FONTE_TITULO_MENOR);
        rdTitular.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        rdTitular.setText("Titular");

        // Beneficiary sub-panel: prompt on top, then a row with Titular, Dependente, Alimentando
        // and the info label, then the 588-pixel combo.
        GroupLayout painelSelecaoTiposContribuintesLayout = new GroupLayout(painelSelecaoTiposContribuintes);
        painelSelecaoTiposContribuintes.setLayout(painelSelecaoTiposContribuintesLayout);
        painelSelecaoTiposContribuintesLayout.setHorizontalGroup(
            painelSelecaoTiposContribuintesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
                    .addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblSelecaoDependenteAlimentando)
                        .addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
                            .addComponent(rdTitular)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(rdDependente)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(rdAlimentando)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(lblAvisoDependenteAlimentandoVazio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addComponent(cmbDependenteAlimentando, GroupLayout.PREFERRED_SIZE, 588, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 14, Short.MAX_VALUE))
        );
        painelSelecaoTiposContribuintesLayout.setVerticalGroup(
            painelSelecaoTiposContribuintesLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(painelSelecaoTiposContribuintesLayout.createSequentialGroup()
                    .addComponent(lblSelecaoDependenteAlimentando, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(painelSelecaoTiposContribuintesLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(rdDependente)
                            .addComponent(rdAlimentando)
                            .addComponent(rdTitular))
                        .addComponent(lblAvisoDependenteAlimentandoVazio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(cmbDependenteAlimentando, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        painelSelecaoPagamento.setBackground(new Color(255, 255, 255));
        painelSelecaoPagamento.setBorder(null);

        lblSelecaoPagamento.setFont(FontesUtil.FONTE_NORMAL);
        lblSelecaoPagamento.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // Starts with the error icon until the payment combo's item listener sees a selection.
        lblSelecaoPagamento.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
        lblSelecaoPagamento.setText("Selecione o código do tipo de pagamento:");
        lblSelecaoPagamento.setAlignmentY(0.0F);

        // Payment sub-panel: prompt label above a 587-pixel combo.
        GroupLayout painelSelecaoPagamentoLayout = new GroupLayout(painelSelecaoPagamento);
        painelSelecaoPagamento.setLayout(painelSelecaoPagamentoLayout);
        painelSelecaoPagamentoLayout.setHorizontalGroup(
            painelSelecaoPagamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(painelSelecaoPagamentoLayout.createSequentialGroup()
                    .addGroup(painelSelecaoPagamentoLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblSelecaoPagamento)
                        .addComponent(cmbPagamento, GroupLayout.PREFERRED_SIZE, 587, GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE))
        );
        painelSelecaoPagamentoLayout.setVerticalGroup(
            painelSelecaoPagamentoLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(painelSelecaoPagamentoLayout.createSequentialGroup()
                    .addComponent(lblSelecaoPagamento, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(cmbPagamento, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // GroupLayout skips invisible components by default, so the sub-panels and OBS label
        // hidden by preencherCampos take up no space. The separator sits outside the container
        // gaps so it spans the full panel width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lblNomeUsuario)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(lblDespesaCom, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(lblCPFUsuario))
                        .addComponent(lblNomePrestador)
                        .addComponent(lblNIPrestador)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(lblValorPago, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(lblValorReembolsado))
                        .addComponent(lblOBSNaoImportar, Alignment.TRAILING)
                        .addComponent(painelSelecaoPagamento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(painelSelecaoTiposContribuintes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
                .addComponent(lblSeparador, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertical order: provider data, amounts, the "Despesa"/CPF row, the beneficiary name,
        // beneficiary selection, payment selection, the OBS label, and the separator pushed to the
        // bottom by a stretchable gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblNIPrestador, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblNomePrestador, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblValorPago, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblValorReembolsado, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lblDespesaCom, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblCPFUsuario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblNomeUsuario, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(painelSelecaoTiposContribuintes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(painelSelecaoPagamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(lblOBSNaoImportar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                    .addComponent(lblSeparador))
        );
    }

    /**
     * These widget fields are assigned only in initComponents, which is why the constructor must
     * call it before touching any of them.
     */
    private ButtonGroup btnGroupTipoContribuinte;
    /**
     * A single combo shared by all three radio handlers, which replace its data list on each
     * switch.
     */
    private JAutoCompleteEditAlfa cmbDependenteAlimentando;
    private JAutoCompleteEditAlfa cmbPagamento;
    private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;
    private JLabel lblCPFUsuario;
    private JLabel lblDespesaCom;
    private JLabel lblNIPrestador;
    private JLabel lblNomePrestador;
    private JLabel lblNomeUsuario;
    private JLabel lblOBSNaoImportar;
    private JLabel lblSelecaoDependenteAlimentando;
    private JLabel lblSelecaoPagamento;
    private JLabel lblSeparador;
    private JLabel lblValorPago;
    private JLabel lblValorReembolsado;
    private JPanel painelSelecaoPagamento;
    private JPanel painelSelecaoTiposContribuintes;
    private JRadioButton rdAlimentando;
    private JRadioButton rdDependente;
    private JRadioButton rdTitular;
}
