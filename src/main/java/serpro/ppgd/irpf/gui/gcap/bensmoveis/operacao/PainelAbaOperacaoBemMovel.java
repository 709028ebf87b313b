/*
 * Builds the "Operação" tab for the sale of a movable asset, binding its edit widgets to the
 * fields of one AlienacaoBemMovel taken from the parent panel's data source. The constructor
 * creates the Brazil and abroad sub-panels first, then builds the layout, binds the widgets and
 * runs a chain of checks that show or hide sub-panels from the model's current values. A
 * focus-lost listener on the sale-date field re-runs the date-dependent checks. The public
 * exibirPaineis re-syncs visibility from outside and flips between the Brazil and abroad
 * sub-panels. Most checks read the model, but verificaSeNaturezaSemAlienacaoAPrazo reads the
 * combo's selected item.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.GCAPLabelInfo;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelDadosBensMoveis;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Logico;

/**
 * The model reference is taken once in the constructor and the same instance is handed to both
 * sub-panels, so edits made in any of the three panels land on one AlienacaoBemMovel.
 */
public class PainelAbaOperacaoBemMovel extends PainelDemonstrativoAb implements PainelAbaIf {

    private static final long serialVersionUID = 1L;
    public static final String TITULO = "Operação";
    public static final String NOME_ABA = "Operação";
    /**
     * Registered with the platform's help system for this panel in the constructor.
     */
    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Operação";

    /**
     * Assigned from the parent's data source before any other method runs; every visibility check
     * in this class reads it.
     */
    private AlienacaoBemMovel alienacaoBemMovel = null;

    /**
     * Must be both a PainelComAbasAb (cast in the constructor) and a PainelDadosBensMoveis (cast
     * in tratarMudancaNatureza), or those casts throw ClassCastException.
     */
    private PainelDemonstrativoIf painelPai;
    /**
     * Created in criarSubPanels before initComponents, because initComponents places both
     * sub-panels into flipOperacao.
     */
    private PainelOperacaoBrasil painelOperacaoBrasil;
    private PainelOperacaoExterior painelOperacaoExterior;

    private JEditAlfa cmbNaturezaOperacao;
    private JEditData edtDataAlienacao;
    private JEditData edtDataTransitoJulgado;
    private JEditValor edtGanhoCapital;
    private JEditAlfa edtPaisAcordo;
    private JEditValor edtValorImpostoReais;
    /**
     * Holds painelOperacaoBrasil as component A and painelOperacaoExterior as component B;
     * exibirPaineis picks which one shows.
     */
    private JFlipComponentes flipOperacao;
    private JEditAlfa grpAlienacaoParcial;
    private JEditAlfa grpAlienacaoPrazo;
    private JEditAlfa grpGrandeValor;
    private JEditAlfa grpMotivoTCM;
    /**
     * Shown and hidden together with edtGanhoCapital and lblGanhoCapital by
     * exibirGanhoCapitalAlienacaoAnterior.
     */
    private GCAPLabelInfo infoAlienacaoAnterior;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblDadosSobre;
    private JLabel lblDataAlienacao;
    private JLabel lblDataTransitoJulgado;
    private JLabel lblGanhoCapital;
    private JLabel lblPerguntaBemGrandeValor;
    private JLabel lblTitulo1;
    /**
     * Visible only when the asset was not acquired in Brazil; exibirPaineis toggles it together
     * with the flip.
     */
    private JPanel painelImpostoExterior;
    /**
     * Its visibility is set by three methods: verificarDataAlienacao,
     * verificaSeExibePerguntaAlienacaoParcial and verificaSeNaturezaSemAlienacaoAPrazo.
     */
    private JPanel pnlAlienacaoParcial;
    /**
     * Visible only for a causa mortis transfer whose motive is a court decision.
     */
    private JPanel pnlDataTransitoJulgado;
    private JPanel pnlMotivoTransmissaoCausaMortis;
    /**
     * Visible only while the model's bemGrandeValor answer is not empty.
     */
    private JPanel pnlPerguntaGrandeValor;

    /**
     * Order matters: the sub-panels must exist before initComponents adds them to the flip, and
     * every check after initComponents touches widgets that initComponents creates.
     */
    public PainelAbaOperacaoBemMovel(PainelDemonstrativoIf painelPai) {
        this.painelPai = painelPai;
        // The parent's data source is expected to be an AlienacaoBemMovel; any other type fails
        // this cast at construction.
        alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();

        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);

        criarSubPanels();

        initComponents();
        // Sets the large-value question's visibility from the model before the widgets are bound.
        verificarExibirPerguntaBemPequenoValor();
        ajustarPerguntaBemPequenoValor();
        // Binding happens before the checks below, so those checks run against widgets that
        // already hold the model's values.
        associarInformacao();
        exibirGanhoCapitalAlienacaoAnterior();
        criarListenersDataAlienacao();
        // Sets the sale-date label text and the causa mortis panels from the model.
        verificaSeTransmissaoCausaMortis();
        // Reads the natureza combo, so it relies on associarInformacao having already filled the
        // combo.
        verificaSeNaturezaSemAlienacaoAPrazo();
        tratarMudancaNatureza();
        // Runs last so that the corretagem state set on the sub-panel reflects the bound natureza.
        verificarSeDesabilitaCustoCorretagem();
        
        // Uses the label text composed by ajustarPerguntaBemPequenoValor, so the accessible name
        // carries the same month/year the user sees at construction time.
        grpGrandeValor.getAccessibleContext().setAccessibleName(lblPerguntaBemGrandeValor.getText());
    }

    /**
     * Delegates to the parent, which is cast to PainelDadosBensMoveis; the natureza change
     * handling itself lives there.
     */
    public void tratarMudancaNatureza() {
        ((PainelDadosBensMoveis) painelPai).tratarMudancaNatureza();
    }

    /**
     * Sets the sale-date label and the two causa mortis panels from isTransmissaoCausaMortis.
     */
    private void verificaSeTransmissaoCausaMortis() {
        if (alienacaoBemMovel.isTransmissaoCausaMortis()) {
            selecionarTipoTransmissaoCausaMortis();

        } else {
            // Resets the label to the plain sale-date text, since an earlier call through
            // selecionarTipoTransmissaoCausaMortis may have changed it to a judicial-decision or
            // deed wording.
            lblDataAlienacao.setText("<html>Data de Alienação <font color=red>*</font></html>");
            pnlDataTransitoJulgado.setVisible(false);
        }

        // The motive question is shown for causa mortis transfers in both branches above and
        // hidden otherwise.
        pnlMotivoTransmissaoCausaMortis.setVisible(alienacaoBemMovel.isTransmissaoCausaMortis());
    }
    
    /**
     * Hides corretagem when the unformatted natureza equals
     * CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA or the string "9". For example, natureza
     * "9" gives visivel=false and any code matching neither gives true.
     */
    private void verificarSeDesabilitaCustoCorretagem() {
        boolean visivel = true;
        // Compares strings, so a natureza whose unformatted value carries extra characters, such
        // as a leading zero, would not match.
        if (String.valueOf(AlienacaoBem.CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA).equals(alienacaoBemMovel.getNatureza().naoFormatado()) || String.valueOf(9).equals(alienacaoBemMovel.getNatureza().naoFormatado())){
            visivel = false;
        }
        // Only the sub-panel matching isAlienacaoBrasil receives the flag; the other keeps
        // whatever corretagem state it had before.
        if(alienacaoBemMovel.isAlienacaoBrasil()){
            painelOperacaoBrasil.configurarCorretagem(visivel);
        } else { 
            painelOperacaoExterior.configurarCorretagem(visivel);
        }
    }

    /**
     * Chooses between the court-decision and deed wording for the date label; only the
     * court-decision case also asks for the transit-in-rem-judicatam date.
     */
    private void selecionarTipoTransmissaoCausaMortis() {
        // The motive is stored as a Logico, and SIM is the court-decision option bound in
        // associarInformacao (Decisão Judicial / Escritura Pública).
        if (alienacaoBemMovel.getMotivoTransmissaoCausaMortisDecisaoJudicial().naoFormatado().equals(Logico.SIM)) {
            lblDataAlienacao.setText("<html>Data da decisão judicial <font color=red>*</font></html>");
            pnlDataTransitoJulgado.setVisible(true);
        } else {
            lblDataAlienacao.setText("<html>Data da Lavratura <font color=red>*</font></html>");
            pnlDataTransitoJulgado.setVisible(false);
        }
    }

    /**
     * Any answer to bemGrandeValor shows the question panel; an empty value hides it. It is called
     * at construction, on the date field's focus loss and from exibirPaineis.
     */
    public void verificarExibirPerguntaBemPequenoValor() {
            if (!alienacaoBemMovel.getBemGrandeValor().isVazio()) {
                pnlPerguntaGrandeValor.setVisible(true);
            } else {
                pnlPerguntaGrandeValor.setVisible(false);
            }
    }

    /**
     * Builds the month/year shown in the question. If the stored sale date passes validation, for
     * example getMes() "05" and getAno() "2023", the first argument becomes "05/2023"; otherwise
     * the literal placeholder "mês/ano" is used.
     */
    private void ajustarPerguntaBemPequenoValor() {
        String mesAno = "mês/ano";
        // Only the first and most severe validation result is checked, so a date with any invalid
        // result keeps the placeholder.
        if (alienacaoBemMovel.getDataAlienacao().validar().getPrimeiroRetornoValidacaoMaisSevero().isValido()) {
            mesAno = alienacaoBemMovel.getDataAlienacao().getMes() + "/" + alienacaoBemMovel.getDataAlienacao().getAno();
        }
        // The message key receives two arguments: the month/year text and the fixed amount string
        // "35.000,00".
        lblPerguntaBemGrandeValor.setText(MensagemUtil.getMensagem("perguntaBemPequenoValor", new String[]{mesAno, "35.000,00"}));
    }

    /**
     * The listener is attached to the inner JTextField of the date editor, so the checks fire when
     * the user leaves the date field and not on every keystroke.
     */
    private void criarListenersDataAlienacao() {
        ((JTextField) edtDataAlienacao.getComponenteFoco()).addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                // The label is refreshed first so the question text matches the new date, then
                // partial-sale visibility is re-evaluated, then the large-value panel's
                // visibility.
                ajustarPerguntaBemPequenoValor();
                verificarDataAlienacao(true);
                verificarExibirPerguntaBemPequenoValor();
            }
        });
    }

    /**
     * Both sub-panels receive this panel and the shared model; they are built eagerly even though
     * only one is shown at a time.
     */
    private void criarSubPanels() {
        // Bem adquirido no Brasil:
        this.painelOperacaoBrasil = new PainelOperacaoBrasil(this, alienacaoBemMovel);
        // Bem adquirido no Exterior:
        this.painelOperacaoExterior = new PainelOperacaoExterior(this, alienacaoBemMovel);
    }

    /**
     * Connects each widget to its model field; the Logico fields are wrapped by
     * IRPFUtil.getLogicoAsAlfa with the two option captions the radio groups display.
     */
    private void associarInformacao() {
        // The natureza code is wrapped as an alfa value so the combo can edit it; the combo's
        // selection is what verificaSeNaturezaSemAlienacaoAPrazo later reads.
        cmbNaturezaOperacao.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemMovel.getNatureza(), 1, true));
        edtDataAlienacao.setInformacao(alienacaoBemMovel.getDataAlienacao());
        edtDataTransitoJulgado.setInformacao(alienacaoBemMovel.getDataTransitoJulgado());
        // For the causa mortis motive the options are "Decisão Judicial" and "Escritura Pública"
        // instead of "Sim"/"Não".
        grpMotivoTCM.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getMotivoTransmissaoCausaMortisDecisaoJudicial(), "Decisão Judicial", "Escritura Pública", true));
        grpAlienacaoPrazo.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getAlienacaoAPrazo(), "Sim", "Não", true));
        grpAlienacaoParcial.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getAlienacaoParcial(), "Sim", "Não", true));
        edtGanhoCapital.setInformacao(alienacaoBemMovel.getGanhoCapitalAlienacaoAnterior());
        grpGrandeValor.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getBemGrandeValor(), "Sim", "Não", true));

        edtPaisAcordo.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacaoBemMovel.getPaisAcordo(), 1, true));

        // The abroad tax amount is bound here even though its panel is only visible when the asset
        // was acquired outside Brazil.
        edtValorImpostoReais.setInformacao(alienacaoBemMovel.getValorImpostoExteriorReal());
    }

    // Implementações da interface PainelAbaIf:

    public String getNomeAba() {
        return null;
    }

    public void aposCriarAbas() {
    }

    public PainelDemonstrativoIf getPainelPai() {
        return null;
    }

    /**
     * Sets pnlAlienacaoParcial only when the sale is not in a previous year; otherwise the panel
     * keeps its current visibility. For example, natureza "12" hides it and "5" shows it.
     */
    public void verificarDataAlienacao(boolean exibirAlerta) {
        boolean usaAliquotaFixa = false;
        int natureza = 1;
        try {
            // If the first cell cannot be parsed, natureza keeps its initial 1, which is outside
            // 11-13, so the partial-sale panel is shown.
            natureza = Integer.parseInt(alienacaoBemMovel.getNatureza().getConteudoAtual(0));
        } catch (Exception e) {
        }

        // Codes 11, 12 and 13 set the usaAliquotaFixa flag, which hides the partial-sale question.
        if ((13 == natureza)
                || (11 == natureza)
                || (12 == natureza)) {
            usaAliquotaFixa = true;
        }

        if (!alienacaoBemMovel.isAlienacaoEmAnoAnterior()) {
            if (usaAliquotaFixa) {
                pnlAlienacaoParcial.setVisible(false);
            } else {
                pnlAlienacaoParcial.setVisible(true);
            }

        }
    }

    /**
     * Used only for sales in a previous year; the model decides through podeTerAlienacaoParcial.
     */
    private void verificaSeExibePerguntaAlienacaoParcial() {
        if (alienacaoBemMovel.podeTerAlienacaoParcial()) {
            pnlAlienacaoParcial.setVisible(true);

        } else {
            // Clears the stored answer when the question is hidden, so a hidden question keeps no
            // value that temAlienacaoParcial could later read.
            alienacaoBemMovel.getAlienacaoParcial().clear();
            pnlAlienacaoParcial.setVisible(false);
        }

        // Re-evaluated after the possible clear, since temAlienacaoParcial may have turned false
        // and the previous-gain field must then hide.
        exibirGanhoCapitalAlienacaoAnterior();
    }

    /**
     * Reads the natureza from the combo's selected ElementoTabela rather than from the model, then
     * decides the partial-sale panel in three cases: codes 11-13, a previous-year sale, or
     * anything else.
     */
    private void verificaSeNaturezaSemAlienacaoAPrazo() {
        int codNaturezaNovo = -1;
        boolean usaAliquotaFixa = false;

        try {
            // Fails with an exception when nothing is selected or the item is not an
            // ElementoTabela; the catch below handles that.
            ElementoTabela elementoSelecionado = (ElementoTabela) ((JComboBox) cmbNaturezaOperacao.getComponenteFoco()).getSelectedItem();
            codNaturezaNovo = Integer.valueOf(elementoSelecionado.getConteudo(0));

        } catch (Exception ex) {
            // After a failure codNaturezaNovo stays -1, which is outside 11-13, so the branch
            // below falls to the previous-year check or to showing the panel.
            System.out.println(ex.getMessage());
        }

        if ((codNaturezaNovo == 11)
                || (codNaturezaNovo == 12)
                || (codNaturezaNovo == 13)) {
            usaAliquotaFixa = true;
        }

        // For example, code 12 clears the partial-sale answer, hides the previous-gain fields and
        // hides the question; code 4 in a previous-year sale defers to the model's
        // podeTerAlienacaoParcial.
        if (usaAliquotaFixa) {
            // The clear comes before exibirGanhoCapitalAlienacaoAnterior so that method sees no
            // partial sale and hides the previous-gain fields.
            alienacaoBemMovel.getAlienacaoParcial().clear();
            exibirGanhoCapitalAlienacaoAnterior();
            pnlAlienacaoParcial.setVisible(false);
        } else if (alienacaoBemMovel.isAlienacaoEmAnoAnterior()) {
            verificaSeExibePerguntaAlienacaoParcial();
        } else {
            pnlAlienacaoParcial.setVisible(true);
        }
    }

    /**
     * Public re-sync of the whole tab from the model: date-based partial-sale check without alert,
     * large-value question, causa mortis panels, then the Brazil/abroad switch.
     */
    public void exibirPaineis() {
        verificarDataAlienacao(false);
        verificarExibirPerguntaBemPequenoValor();
        verificaSeTransmissaoCausaMortis();
        
        //Acerta os panels
        if (alienacaoBemMovel.getBemMovel().isAdquiridoNoBrasil()) {
            flipOperacao.exibeComponenteA();
            painelImpostoExterior.setVisible(false);
        } else {
            flipOperacao.exibeComponenteB();
            painelImpostoExterior.setVisible(true);
        }
        // Called in both branches, so the abroad sub-panel refreshes its real-currency values even
        // while the Brazil panel is showing.
        painelOperacaoExterior.exibirValoresReal();
    }

    /**
     * The previous-gain value, its label and its info icon share one visibility, driven by the
     * model's temAlienacaoParcial.
     */
    private void exibirGanhoCapitalAlienacaoAnterior() {
        if (alienacaoBemMovel.temAlienacaoParcial()) {
            edtGanhoCapital.setVisible(true);
            lblGanhoCapital.setVisible(true);
            infoAlienacaoAnterior.setVisible(true);
        } else {
            edtGanhoCapital.setVisible(false);
            lblGanhoCapital.setVisible(false);
            infoAlienacaoAnterior.setVisible(false);
        }
    }

    /**
     * Creates every widget and nests the layouts: title over jPanel2, which holds jPanel1 and the
     * abroad tax panel. In the GroupLayout calls, -2 and -1 are PREFERRED_SIZE and DEFAULT_SIZE,
     * so (-2, -1, -2) fixes a component at its preferred size.
     */
    private void initComponents() {
        jPanel2 = new JPanel();
        painelImpostoExterior = new JPanel();
        jLabel9 = new JLabel();
        edtValorImpostoReais = new JEditValor();
        jLabel13 = new JLabel();
        edtPaisAcordo = new JEditAlfa();
        jPanel1 = new JPanel();
        jLabel5 = new JLabel();
        jLabel8 = new JLabel();
        flipOperacao = new JFlipComponentes();
        pnlPerguntaGrandeValor = new JPanel();
        lblPerguntaBemGrandeValor = new JLabel();
        grpGrandeValor = new JEditAlfa();
        pnlMotivoTransmissaoCausaMortis = new JPanel();
        lblDadosSobre = new JLabel();
        grpMotivoTCM = new JEditAlfa();
        edtDataAlienacao = new JEditData();
        lblDataAlienacao = new JLabel();
        pnlDataTransitoJulgado = new JPanel();
        lblDataTransitoJulgado = new JLabel();
        edtDataTransitoJulgado = new JEditData();
        pnlAlienacaoParcial = new JPanel();
        jLabel7 = new JLabel();
        lblGanhoCapital = new JLabel();
        edtGanhoCapital = new JEditValor();
        infoAlienacaoAnterior = new GCAPLabelInfo();
        grpAlienacaoParcial = new JEditAlfa();
        jLabel1 = new JLabel();
        cmbNaturezaOperacao = new JEditAlfa();
        grpAlienacaoPrazo = new JEditAlfa();
        lblTitulo1 = new JLabel();

        setBorder(BorderFactory.createTitledBorder(""));

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        painelImpostoExterior.setBackground(new Color(255, 255, 255));
        // The titled border uses SansSerif 11, plain, with blue-teal text for the abroad tax
        // section.
        painelImpostoExterior.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago no Exterior", 0, 0, new Font("SansSerif", 0, 11), new Color(0, 102, 153)));

        jLabel9.setText("<html>País com Acordo Internacional/Reciprocidade de Tratamento <font color=red>*</font></html>");

        jLabel13.setText("<html>Valor do Imposto em Reais <font color=red>*</font></html>");

        GroupLayout painelImpostoExteriorLayout = new GroupLayout(painelImpostoExterior);
        painelImpostoExterior.setLayout(painelImpostoExteriorLayout);
        painelImpostoExteriorLayout.setHorizontalGroup(
                painelImpostoExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(painelImpostoExteriorLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelImpostoExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel13, -2, -1, -2)
                .addComponent(edtValorImpostoReais, -2, 144, -2)
                .addComponent(jLabel9, -2, -1, -2)
                .addComponent(edtPaisAcordo, -2, 415, -2))
                .addContainerGap(-1, Short.MAX_VALUE))
                );
        painelImpostoExteriorLayout.setVerticalGroup(
                painelImpostoExteriorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(painelImpostoExteriorLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtPaisAcordo, -2, -1, -2)
                .addGap(4, 4, 4)
                .addComponent(jLabel13, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtValorImpostoReais, -2, -1, -2)
                .addContainerGap(14, Short.MAX_VALUE))
                );

        edtValorImpostoReais.getAccessibleContext().setAccessibleName("Valor do Imposto em Reais");
        edtValorImpostoReais.getAccessibleContext().setAccessibleDescription("");

        edtPaisAcordo.getAccessibleContext().setAccessibleName("País com Acordo Internacional/Reciprocidade de Tratamento");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jLabel5.setText("<html>A alienação foi a prazo/prestação? <font color=red>*</font></html>");

        jLabel8.setText("<html>Natureza <font color=red>*</font></html>");

        // Depends on criarSubPanels having run; otherwise the flip would receive null components.
        flipOperacao.setComponenteA(painelOperacaoBrasil);
        flipOperacao.setComponenteB(painelOperacaoExterior);

        pnlPerguntaGrandeValor.setBackground(Color.white);

        // Placeholder text only; ajustarPerguntaBemPequenoValor replaces it right after
        // initComponents.
        lblPerguntaBemGrandeValor.setText("Pergunta");

        GroupLayout pnlPerguntaGrandeValorLayout = new GroupLayout(pnlPerguntaGrandeValor);
        pnlPerguntaGrandeValor.setLayout(pnlPerguntaGrandeValorLayout);
        pnlPerguntaGrandeValorLayout.setHorizontalGroup(
                pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlPerguntaGrandeValorLayout.createSequentialGroup()
                .addGroup(pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblPerguntaBemGrandeValor)
                .addComponent(grpGrandeValor, -2, -1, -2))
                .addGap(0, 0, Short.MAX_VALUE))
                );
        pnlPerguntaGrandeValorLayout.setVerticalGroup(
                pnlPerguntaGrandeValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlPerguntaGrandeValorLayout.createSequentialGroup()
                .addComponent(lblPerguntaBemGrandeValor)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(grpGrandeValor, -2, -1, -2))
                );

        pnlMotivoTransmissaoCausaMortis.setBackground(Color.white);

        lblDadosSobre.setText("<html>Dados sobre: <font color=red>*</font></html>");

        GroupLayout pnlMotivoTransmissaoCausaMortisLayout = new GroupLayout(pnlMotivoTransmissaoCausaMortis);
        pnlMotivoTransmissaoCausaMortis.setLayout(pnlMotivoTransmissaoCausaMortisLayout);
        pnlMotivoTransmissaoCausaMortisLayout.setHorizontalGroup(
                pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup()
                .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblDadosSobre, -2, -1, -2)
                .addComponent(grpMotivoTCM, -2, -1, -2))
                .addContainerGap(149, Short.MAX_VALUE))
                );

        pnlMotivoTransmissaoCausaMortisLayout.setVerticalGroup(
                pnlMotivoTransmissaoCausaMortisLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlMotivoTransmissaoCausaMortisLayout.createSequentialGroup()
                .addComponent(lblDadosSobre, -2, -1, -2)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(grpMotivoTCM, -2, -1, -2))
                );

        grpMotivoTCM.getAccessibleContext().setAccessibleName("Dados Sobre");

        // Initial text only; verificaSeTransmissaoCausaMortis overwrites it in every branch.
        lblDataAlienacao.setText("<html>Data de alienação <font color=red>*</font></html>");

        pnlDataTransitoJulgado.setBackground(Color.white);
        pnlDataTransitoJulgado.setBorder(null);

        lblDataTransitoJulgado.setText("<html>Data do trânsito em julgado<font color=red>*</font></html>");

        GroupLayout pnlDataTransitoJulgadoLayout = new GroupLayout(pnlDataTransitoJulgado);
        pnlDataTransitoJulgado.setLayout(pnlDataTransitoJulgadoLayout);
        pnlDataTransitoJulgadoLayout.setHorizontalGroup(
                pnlDataTransitoJulgadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblDataTransitoJulgado, -2, -1, -2)
                .addComponent(edtDataTransitoJulgado, -2, 141, -2)
                );
        pnlDataTransitoJulgadoLayout.setVerticalGroup(
                pnlDataTransitoJulgadoLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlDataTransitoJulgadoLayout.createSequentialGroup()
                .addComponent(lblDataTransitoJulgado, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtDataTransitoJulgado, -2, -1, -2))
                );

        edtDataTransitoJulgado.getAccessibleContext().setAccessibleName("Data do trânsito em julgado");
        edtDataTransitoJulgado.getAccessibleContext().setAccessibleDescription("");

        pnlAlienacaoParcial.setBackground(Color.white);
        pnlAlienacaoParcial.setBorder(null);

        jLabel7.setText("<html>Já houve alienação parcial desse bem? <font color=red>*</font></html>");

        lblGanhoCapital.setText("<html>Ganho de Capital da Alienação Anterior - (R$) <font color=red>*</font></html>");

        // The info icon's message is filled with the previous base year from ConstantesGlobais,
        // with line breaks inserted by MensagemUtil.
        infoAlienacaoAnterior.setMensagem(MensagemUtil.getMensagemComQuebraDeLinha("infoGCAPApos0101CalendarioGCAP", new String[]{ConstantesGlobais.ANO_BASE_ANTERIOR}));

        GroupLayout pnlAlienacaoParcialLayout = new GroupLayout(pnlAlienacaoParcial);
        pnlAlienacaoParcial.setLayout(pnlAlienacaoParcialLayout);
        // The partial-sale question sits on the left and the previous-gain value with its info
        // icon on the right, 34 pixels apart.
        pnlAlienacaoParcialLayout.setHorizontalGroup(
                pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel7, -2, -1, -2)
                .addComponent(grpAlienacaoParcial, -2, -1, -2))
                .addGap(34, 34, 34)
                .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addComponent(edtGanhoCapital, -2, 144, -2)
                .addGap(3, 3, 3)
                .addComponent(infoAlienacaoAnterior, -2, -1, -2))
                .addComponent(lblGanhoCapital, -2, -1, -2))
                .addGap(0, 241, Short.MAX_VALUE))
                );
        pnlAlienacaoParcialLayout.setVerticalGroup(
                pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                .addComponent(jLabel7, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grpAlienacaoParcial, -2, -1, -2))
                .addGroup(pnlAlienacaoParcialLayout.createSequentialGroup()
                .addComponent(lblGanhoCapital, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlAlienacaoParcialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(edtGanhoCapital, -2, -1, -2)
                .addComponent(infoAlienacaoAnterior, -2, -1, -2)))
                );

        edtGanhoCapital.getAccessibleContext().setAccessibleName("Ganho de Capital da Alienação Anterior");
        edtGanhoCapital.getAccessibleContext().setAccessibleDescription("");

        grpAlienacaoParcial.getAccessibleContext().setAccessibleName("Já houve alienação parcial desse bem? ");

        // A blank label used as a bottom spacer in jPanel1.
        jLabel1.setText("          ");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The large-value question, the flip and the partial-sale panel stretch to the full width;
        // the natureza and sale-date rows keep fixed widths (329 for the combo, 141 for the date).
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(pnlPerguntaGrandeValor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(flipOperacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pnlAlienacaoParcial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel8, -2, -1, -2)
                .addComponent(cmbNaturezaOperacao, -2, 329, -2))
                .addGap(40, 40, 40)
                .addComponent(pnlMotivoTransmissaoCausaMortis, -2, -1, -2))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel5, -2, -1, -2)
                .addComponent(grpAlienacaoPrazo, -2, -1, -2))
                .addGap(125, 125, 125)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(edtDataAlienacao, -2, 141, -2)
                .addComponent(lblDataAlienacao, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pnlDataTransitoJulgado, -2, -1, -2))
                .addComponent(jLabel1))
                .addGap(0, 151, Short.MAX_VALUE)))
                .addContainerGap())
                );
        // Top-to-bottom order: natureza beside the causa mortis motive, then the installment
        // question beside the sale date and transit date, then the flip, the large-value question,
        // the partial-sale panel and the spacer.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel8, -2, -1, -2)
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(cmbNaturezaOperacao, -2, -1, -2))
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pnlMotivoTransmissaoCausaMortis, -2, -1, -2)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel5, -2, -1, -2)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(lblDataAlienacao, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(edtDataAlienacao, -2, -1, -2)
                .addComponent(grpAlienacaoPrazo, -2, -1, -2)))
                .addComponent(pnlDataTransitoJulgado, -2, -1, -2))
                .addGap(18, 18, 18)
                .addComponent(flipOperacao, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlPerguntaGrandeValor, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlAlienacaoParcial, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1))
                );

        edtDataAlienacao.getAccessibleContext().setAccessibleName("Data de alienação");
        edtDataAlienacao.getAccessibleContext().setAccessibleDescription("");

        grpAlienacaoPrazo.getAccessibleContext().setAccessibleName("A alienação foi a prazo/prestação? ");

        // Stacks jPanel1 above the abroad tax panel; both stretch horizontally.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(painelImpostoExterior, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(painelImpostoExterior, -2, -1, -2)
                .addContainerGap(-1, Short.MAX_VALUE))
                );

        // Section title "Dados da Operação", bold 13 in green, above the bordered content.
        lblTitulo1.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
        lblTitulo1.setForeground(new Color(107, 151, 9));
        lblTitulo1.setText("Dados da Operação");

        // Root layout of this panel: the title with a fixed width of 148, then jPanel2 filling the
        // remaining space.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(lblTitulo1, -2, 148, -2)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(jPanel2, -1, -1, Short.MAX_VALUE))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(lblTitulo1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, -1, -1, Short.MAX_VALUE)
                .addContainerGap())
                );
    }
}
