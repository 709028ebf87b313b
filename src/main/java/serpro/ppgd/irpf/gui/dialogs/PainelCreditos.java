/*
 * Builds a credits panel meant to sit inside a JDialog: a background panel holds a year label, a
 * scroll pane of name and role labels, and an OK button that hides the dialog. getInstance creates
 * the single instance lazily. The private constructor builds every label in initComponents, then
 * hands the static scroll pane to a RolagemVertical that it starts. Each getInstance call moves
 * the vertical scroll bar back to its minimum, so the list is shown from the top again. The scroll
 * pane is static and shared by getInstance and the instance, so it holds a value only after the
 * constructor has run once.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Swing panel reached only through getInstance, because the constructor is private; it lays out
 * fixed credit text and closes its enclosing dialog from the OK button.
 */
public class PainelCreditos extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * The one instance, created on the first getInstance call and returned by every later call; it
     * is never reset to null here, so the labels and the RolagemVertical are built only once.
     */
    private static PainelCreditos painelCreditos = null;

    /**
     * Returns the shared panel, building it on first use. Every call, the first one included, also
     * resets the scroll position to the top.
     */
    public static PainelCreditos getInstance() {
        // Lazy creation with a plain null check and no locking, so the first call has to come from
        // the thread that owns the Swing UI, as other Swing component access does.
        if (painelCreditos == null) {
            painelCreditos = new PainelCreditos();
        }
        // Runs after the null check because scrollCreditos is static and stays null until the
        // constructor's initComponents assigns it. Setting the value to getMinimum means a dialog
        // reopened on the same instance starts at the first entry rather than where the last
        // viewing stopped.
        scrollCreditos.getVerticalScrollBar().setValue(
                scrollCreditos.getVerticalScrollBar().getMinimum());
        return painelCreditos;
    }

    /**
     * Creates new form PainelCreditos
     */
    private PainelCreditos() {
        // Order matters here: initComponents must run first, since it assigns scrollCreditos.
        // rolarCreditos passes that field to RolagemVertical and would pass null if the two calls
        // were swapped.
        initComponents();
        rolarCreditos();
        // Asks for keyboard focus for the panel once, at construction; later getInstance calls do
        // not repeat the request.
        requestFocus();
    }

    /**
     * Creates one RolagemVertical bound to the shared scroll pane and starts it. Since the
     * constructor runs only once, no second RolagemVertical is ever created by this class.
     */
    private void rolarCreditos() {
        RolagemVertical rolagem = null;
        rolagem = new RolagemVertical(scrollCreditos);
        // The only reference to the RolagemVertical is this local variable, so the panel keeps no
        // handle with which to reach it after this method returns.
        rolagem.start();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured or added to a layout; the layouts
        // further down reference all of these fields, and a missing assignment would surface as a
        // null there.
        painelCreditosBackground1 = new PainelCreditosBackground();
        scrollCreditos = new javax.swing.JScrollPane();
        panelCreditos = new javax.swing.JPanel();
        nomeSecretarioReceitaFederalDoBrasil = new javax.swing.JLabel();
        lblSecretarioReceitaFederalDoBrasil = new javax.swing.JLabel();
        nomeSubsecretarioGeralReceita = new javax.swing.JLabel();
        lblSubsecretarioGeralReceita = new javax.swing.JLabel();
        nomeSubsecretarioArrecadacaoCobranca = new javax.swing.JLabel();
        lblSubsecretarioArrecadacaoCobranca = new javax.swing.JLabel();
        nomeSupervisorNacionalProgramaImpostoRenda = new javax.swing.JLabel();
        lblSupervisorNacionalProgramaImpostoRenda = new javax.swing.JLabel();
        lblComandoTecnicoProgramasIRPF = new javax.swing.JLabel();
        lblSupervisorasDefinicaoDesenvolvimento = new javax.swing.JLabel();
        nomeSupervisorasDefinicaoDesenvolvimento = new javax.swing.JLabel();
        lblEquipeElaboracaoAjudaCosit = new javax.swing.JLabel();
        nomeEquipeElaboracaoAjudaCosit = new javax.swing.JLabel();
        lblTestadoresHomologadores = new javax.swing.JLabel();
        nomeTestadoresHomologadores = new javax.swing.JLabel();
        lblSerpro = new javax.swing.JLabel();
        lblEquipeDesenvolvimentoDESDR = new javax.swing.JLabel();
        lblLiderProjetoDESDR = new javax.swing.JLabel();
        nomeLiderProjetoDESDR = new javax.swing.JLabel();
        lblEquipeDesenvolvimento = new javax.swing.JLabel();
        nomeEquipeDesenvolvimento = new javax.swing.JLabel();
        lblEquipeDesignDEBHE = new javax.swing.JLabel();
        nomeLiderProjetoDEBHE = new javax.swing.JLabel();
        lblLiderProjetoDEBHE = new javax.swing.JLabel();
        lblEquipeDesigners = new javax.swing.JLabel();
        nomeEquipeDesigners = new javax.swing.JLabel();
        lblReceitaFederal = new javax.swing.JLabel();
        lblEquipeDesenvolvimentoDESDR1 = new javax.swing.JLabel();
        nomeSupervisorasDefinicaoDesenvolvimento1 = new javax.swing.JLabel();
        lblCoordenadoraGeralArrecadacaoCobranca1 = new javax.swing.JLabel();
        nomeCoordenadoraGeraArrecadacaoAtendimento2 = new javax.swing.JLabel();
        btnOK = new javax.swing.JButton();
        lblExercicio = new javax.swing.JLabel();

        scrollCreditos.getViewport().setOpaque(false);
        scrollCreditos.setBorder(null);
        scrollCreditos.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollCreditos.setOpaque(false);
        // This preferred size is not what sets the on-screen size: the background layout further
        // down adds the scroll pane with fixed sizes of 468 wide and 517 high.
        scrollCreditos.setPreferredSize(new java.awt.Dimension(465, 1260));

        panelCreditos.setAlignmentX(0.0F);
        panelCreditos.setAlignmentY(0.0F);
        panelCreditos.setOpaque(false);
        // A fixed preferred height of 1355 overrides what the GroupLayout would compute, so it
        // sets the scroll range: with a 517-pixel viewport and no border or horizontal bar, the
        // bar travels 1355 - 517 = 838 pixels. Labels added below the current last one need this
        // height raised, or they fall outside the reachable area.
        panelCreditos.setPreferredSize(new java.awt.Dimension(465, 1355));

        // Entries share one font and use three colours: (0, 74, 106) for names in the upper block,
        // (90, 150, 180) for role and section headings, and (102, 102, 102) for team member names.
        // The vertical group places each name 1 pixel above or below its role.
        nomeSecretarioReceitaFederalDoBrasil.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSecretarioReceitaFederalDoBrasil.setForeground(new java.awt.Color(0, 74, 106));
        nomeSecretarioReceitaFederalDoBrasil.setText("Pessoa Exemplo 01");

        lblSecretarioReceitaFederalDoBrasil.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblSecretarioReceitaFederalDoBrasil.setForeground(new java.awt.Color(90, 150, 180));
        lblSecretarioReceitaFederalDoBrasil.setText("Secretário Especial da Receita Federal do Brasil");

        nomeSubsecretarioGeralReceita.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSubsecretarioGeralReceita.setForeground(new java.awt.Color(0, 74, 106));
        nomeSubsecretarioGeralReceita.setText("Pessoa Exemplo 02");

        lblSubsecretarioGeralReceita.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblSubsecretarioGeralReceita.setForeground(new java.awt.Color(90, 150, 180));
        lblSubsecretarioGeralReceita.setText("Subsecretária-Geral da Receita Federal do Brasil");

        nomeSubsecretarioArrecadacaoCobranca.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSubsecretarioArrecadacaoCobranca.setForeground(new java.awt.Color(0, 74, 106));
        nomeSubsecretarioArrecadacaoCobranca.setText("Pessoa Exemplo 03");

        lblSubsecretarioArrecadacaoCobranca.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblSubsecretarioArrecadacaoCobranca.setForeground(new java.awt.Color(90, 150, 180));
        lblSubsecretarioArrecadacaoCobranca.setText("Subsecretário de Arrecadação, Cadastros e Atendimento ");

        nomeSupervisorNacionalProgramaImpostoRenda.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSupervisorNacionalProgramaImpostoRenda.setForeground(new java.awt.Color(0, 74, 106));
        nomeSupervisorNacionalProgramaImpostoRenda.setText("Pessoa Exemplo 04");

        lblSupervisorNacionalProgramaImpostoRenda.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblSupervisorNacionalProgramaImpostoRenda.setForeground(new java.awt.Color(90, 150, 180));
        // The HTML wrapper with a br tag forces this role onto two lines. That is why its layout
        // entries use the preferred size, so the label gets the height of both lines.
        lblSupervisorNacionalProgramaImpostoRenda.setText("<html>Supervisor Nacional interino do Programa do Imposto sobre<br/> a Renda da Pessoa Física</html>");

        lblComandoTecnicoProgramasIRPF.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblComandoTecnicoProgramasIRPF.setForeground(new java.awt.Color(90, 150, 180));
        // The heading's year comes from ConstantesGlobais.EXERCICIO, fixed when the label is
        // built. The large year label at the top reads AplicacaoPropertiesUtil.getExercicio()
        // instead, so the two can differ if those sources disagree.
        lblComandoTecnicoProgramasIRPF.setText("COMANDO TÉCNICO DOS PROGRAMAS DE IRPF "+ ConstantesGlobais.EXERCICIO);

        lblSupervisorasDefinicaoDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblSupervisorasDefinicaoDesenvolvimento.setForeground(new java.awt.Color(90, 150, 180));
        lblSupervisorasDefinicaoDesenvolvimento.setText("Supervisores de Definição e Desenvolvimento");

        nomeSupervisorasDefinicaoDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSupervisorasDefinicaoDesenvolvimento.setForeground(new java.awt.Color(102, 102, 102));
        // Team lists are one HTML label each, with a br per person, rather than one label per
        // person; adding a name means editing this string, and the layout needs no change.
        nomeSupervisorasDefinicaoDesenvolvimento.setText("<html><div align=\"justify\">Pessoa Exemplo 05<br>Pessoa Exemplo 06</div></html>");

        lblEquipeElaboracaoAjudaCosit.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeElaboracaoAjudaCosit.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeElaboracaoAjudaCosit.setText("Equipe de Elaboração do Ajuda - Cosit/Dirpf");

        nomeEquipeElaboracaoAjudaCosit.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeEquipeElaboracaoAjudaCosit.setForeground(new java.awt.Color(102, 102, 102));
        nomeEquipeElaboracaoAjudaCosit.setText("<html><div align=\"justify\">Pessoa Exemplo 07<br>Pessoa Exemplo 08</div></html>");

        lblTestadoresHomologadores.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblTestadoresHomologadores.setForeground(new java.awt.Color(90, 150, 180));
        lblTestadoresHomologadores.setText("Testadores e Homologadores");

        nomeTestadoresHomologadores.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeTestadoresHomologadores.setForeground(new java.awt.Color(102, 102, 102));
        nomeTestadoresHomologadores.setText("<html><div align=\\\"justify\\\">Pessoa Exemplo 09<br>"
                    + "Pessoa Exemplo 10<br>"
                    + "Pessoa Exemplo 11<br>"
                    + "Pessoa Exemplo 12<br>"
                    + "Pessoa Exemplo 13<br>"
                    + "Pessoa Exemplo 14<br>"
                    + "Pessoa Exemplo 15<br>"
                    + "Pessoa Exemplo 16<br>"
                    + "Pessoa Exemplo 17<br>"
                    + "Pessoa Exemplo 18<br>"
                    + "Pessoa Exemplo 19<br>"
                    + "Pessoa Exemplo 20<br>"
                    + "Pessoa Exemplo 21<br>"
                    + "Pessoa Exemplo 22<br>"
                    + "Pessoa Exemplo 23<br>"
                    + "Pessoa Exemplo 24<br>"
                    + "Pessoa Exemplo 25<br>"
                    + "Pessoa Exemplo 26<br>"
                    + "Pessoa Exemplo 27<br>"
                    + "Pessoa Exemplo 28<br>"
                    + "Pessoa Exemplo 29<br>"
                    + "Pessoa Exemplo 30<br>"
                    + "Pessoa Exemplo 31<br>"
                    + "Pessoa Exemplo 32<br>"
                    + "Pessoa Exemplo 33<br>"
                    + "Pessoa Exemplo 34<br>"
                    + "Pessoa Exemplo 35</div></html>");

        lblSerpro.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/marcaSerpro.png"))); // NOI18N
        // A label keeps the last icon it was given, so the image shown is the one returned by
        // GuiUtil.getImage for this path.
        lblSerpro.setIcon(GuiUtil.getImage("/imagens/marcaSerpro.png"));

        lblEquipeDesenvolvimentoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeDesenvolvimentoDESDR.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeDesenvolvimentoDESDR.setText("DESENVOLVIMENTO - DRDED | SUPDE");

        lblLiderProjetoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblLiderProjetoDESDR.setForeground(new java.awt.Color(90, 150, 180));
        lblLiderProjetoDESDR.setText("Líder de Projeto");

        nomeLiderProjetoDESDR.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeLiderProjetoDESDR.setForeground(new java.awt.Color(102, 102, 102));
        nomeLiderProjetoDESDR.setText("Pessoa Exemplo 36");

        lblEquipeDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeDesenvolvimento.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeDesenvolvimento.setText("Equipe de Desenvolvimento");

        nomeEquipeDesenvolvimento.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeEquipeDesenvolvimento.setForeground(new java.awt.Color(102, 102, 102));
        // Names separated by vertical bars inside a single justified HTML div. The whole list is
        // one paragraph that Swing wraps to the width the layout gives the label, not one line per
        // name.
        nomeEquipeDesenvolvimento.setText("<html><div align=\"justify\">Pessoa Exemplo 37 | Pessoa Exemplo 38 | Pessoa Exemplo 39 | "
                                          + " Pessoa Exemplo 40 | Pessoa Exemplo 41 | Pessoa Exemplo 42 | Pessoa Exemplo 43" + "</div></html>");

        lblEquipeDesignDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeDesignDEBHE.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeDesignDEBHE.setText("DESIGN DE INTERFACE - DEBHE | SUPDE");

        nomeLiderProjetoDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeLiderProjetoDEBHE.setForeground(new java.awt.Color(102, 102, 102));
        nomeLiderProjetoDEBHE.setText("Pessoa Exemplo 44");

        lblLiderProjetoDEBHE.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblLiderProjetoDEBHE.setForeground(new java.awt.Color(90, 150, 180));
        lblLiderProjetoDEBHE.setText("Líder de Projeto");

        lblEquipeDesigners.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeDesigners.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeDesigners.setText("Designers");

        nomeEquipeDesigners.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeEquipeDesigners.setForeground(new java.awt.Color(102, 102, 102));
        nomeEquipeDesigners.setText("<html><div align=\"justify\">Pessoa Exemplo 45 | Pessoa Exemplo 46 | Pessoa Exemplo 47 | Pessoa Exemplo 48 | "
                                    + "Pessoa Exemplo 49 | Pessoa Exemplo 50" + "</div></html>");
        // Caps this label's maximum size at 701 by 13 pixels; the vertical group adds it at its
        // preferred size, so the cap does not decide its height there.
        nomeEquipeDesigners.setMaximumSize(new java.awt.Dimension(701, 13));
        nomeEquipeDesigners.setName("");

        lblReceitaFederal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagens/marcaReceita.png"))); // NOI18N
        // As with the other logo, the icon assigned last, from GuiUtil.getImage, is the one
        // displayed.
        lblReceitaFederal.setIcon(GuiUtil.getImage("/imagens/marcaReceita.png"));

        lblEquipeDesenvolvimentoDESDR1.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblEquipeDesenvolvimentoDESDR1.setForeground(new java.awt.Color(90, 150, 180));
        lblEquipeDesenvolvimentoDESDR1.setText("COORDENADOR DE NEGÓCIOS");

        nomeSupervisorasDefinicaoDesenvolvimento1.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeSupervisorasDefinicaoDesenvolvimento1.setForeground(new java.awt.Color(102, 102, 102));
        nomeSupervisorasDefinicaoDesenvolvimento1.setText("<html>Pessoa Exemplo 51</html>");

        lblCoordenadoraGeralArrecadacaoCobranca1.setFont(FontesUtil.FONTE_TITULO_MENOR);
        lblCoordenadoraGeralArrecadacaoCobranca1.setForeground(new java.awt.Color(90, 150, 180));
        lblCoordenadoraGeralArrecadacaoCobranca1.setText("Coordenação-Geral de Administração do Crédito Tributário - CORAT");

        nomeCoordenadoraGeraArrecadacaoAtendimento2.setFont(FontesUtil.FONTE_TITULO_MENOR);
        nomeCoordenadoraGeraArrecadacaoAtendimento2.setForeground(new java.awt.Color(0, 74, 106));
        nomeCoordenadoraGeraArrecadacaoAtendimento2.setText("Pessoa Exemplo 52");

        // The horizontal group does not set reading order. It pushes one left-aligned column to
        // the right edge with a flexible gap of zero to Short.MAX_VALUE, then leaves a fixed
        // 30-pixel right margin. The long name lists are added with a maximum of Short.MAX_VALUE
        // so they can widen to the column and wrap their HTML there.
        javax.swing.GroupLayout panelCreditosLayout = new javax.swing.GroupLayout(panelCreditos);
        panelCreditos.setLayout(panelCreditosLayout);
        panelCreditosLayout.setHorizontalGroup(
            panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCreditosLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblCoordenadoraGeralArrecadacaoCobranca1)
                    .addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento2)
                    .addGroup(panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(lblReceitaFederal)
                        .addComponent(lblSupervisorNacionalProgramaImpostoRenda, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(nomeSupervisorNacionalProgramaImpostoRenda).addComponent(lblSecretarioReceitaFederalDoBrasil)
                        .addComponent(nomeSecretarioReceitaFederalDoBrasil).addComponent(lblSubsecretarioGeralReceita)
                        .addComponent(nomeSubsecretarioGeralReceita).addComponent(lblSubsecretarioArrecadacaoCobranca)
                        .addComponent(nomeSubsecretarioArrecadacaoCobranca).addComponent(lblComandoTecnicoProgramasIRPF)
                        .addComponent(lblTestadoresHomologadores)
                        .addComponent(nomeSupervisorasDefinicaoDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(lblSupervisorasDefinicaoDesenvolvimento).addComponent(lblEquipeElaboracaoAjudaCosit)
                        .addComponent(lblEquipeDesenvolvimento).addComponent(lblSerpro)
                        .addComponent(lblEquipeDesenvolvimentoDESDR).addComponent(nomeLiderProjetoDESDR)
                        .addComponent(lblLiderProjetoDESDR).addComponent(lblEquipeDesigners).addComponent(lblEquipeDesignDEBHE)
                        .addComponent(nomeLiderProjetoDEBHE).addComponent(lblLiderProjetoDEBHE)
                        .addComponent(lblEquipeDesenvolvimentoDESDR1)
                        .addComponent(nomeSupervisorasDefinicaoDesenvolvimento1, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nomeEquipeDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, 0,  Short.MAX_VALUE)
                    .addComponent(nomeTestadoresHomologadores, javax.swing.GroupLayout.PREFERRED_SIZE, 0,  Short.MAX_VALUE)
                    .addComponent(nomeEquipeElaboracaoAjudaCosit, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 0,  Short.MAX_VALUE)
                    .addComponent(nomeEquipeDesigners, javax.swing.GroupLayout.PREFERRED_SIZE, 0,  Short.MAX_VALUE)))
                .addGap(30, 30, 30)));

        // The top-to-bottom order on screen comes only from this sequence, not from declaration or
        // horizontal order; for example, the CORAT entry appears after the third name/role pair,
        // ahead of the supervisor entry. Gaps are 1 pixel between a name and its role, UNRELATED
        // between entries and 18 to 20 between sections. GroupLayout requires every component in
        // both groups, so a new label must be added here and in the horizontal group.
        panelCreditosLayout.setVerticalGroup(
            panelCreditosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCreditosLayout.createSequentialGroup().addComponent(lblReceitaFederal)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(nomeSecretarioReceitaFederalDoBrasil)
                .addGap(1, 1, 1).addComponent(lblSecretarioReceitaFederalDoBrasil)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(nomeSubsecretarioGeralReceita)
                .addGap(1, 1, 1).addComponent(lblSubsecretarioGeralReceita)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(nomeSubsecretarioArrecadacaoCobranca)
                .addGap(1, 1, 1).addComponent(lblSubsecretarioArrecadacaoCobranca)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(nomeCoordenadoraGeraArrecadacaoAtendimento2)
                .addGap(1, 1, 1).addComponent(lblCoordenadoraGeralArrecadacaoCobranca1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(nomeSupervisorNacionalProgramaImpostoRenda)
                .addGap(1, 1, 1).addComponent(lblSupervisorNacionalProgramaImpostoRenda, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblComandoTecnicoProgramasIRPF)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblSupervisorasDefinicaoDesenvolvimento)
                .addGap(1, 1, 1).addComponent(nomeSupervisorasDefinicaoDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblEquipeElaboracaoAjudaCosit)
                .addGap(1, 1, 1).addComponent(nomeEquipeElaboracaoAjudaCosit, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18).addComponent(lblTestadoresHomologadores)
                .addGap(1, 1, 1).addComponent(nomeTestadoresHomologadores, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18).addComponent(lblSerpro)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblEquipeDesenvolvimentoDESDR1)
                .addGap(5, 5, 5).addComponent(nomeSupervisorasDefinicaoDesenvolvimento1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18).addComponent(lblEquipeDesenvolvimentoDESDR)
                .addGap(18, 18, 18).addComponent(lblLiderProjetoDESDR)
                .addGap(1, 1, 1).addComponent(nomeLiderProjetoDESDR)
                .addGap(18, 18, 18).addComponent(lblEquipeDesenvolvimento)
                .addGap(1, 1, 1).addComponent(nomeEquipeDesenvolvimento, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20).addComponent(lblEquipeDesignDEBHE)
                .addGap(18, 18, 18).addComponent(lblLiderProjetoDEBHE)
                .addGap(1, 1, 1).addComponent(nomeLiderProjetoDEBHE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblEquipeDesigners)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(nomeEquipeDesigners, javax.swing.GroupLayout.PREFERRED_SIZE, -1,  javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));


        lblSupervisorNacionalProgramaImpostoRenda.getAccessibleContext().setAccessibleDescription("");

        // The content panel only becomes the scrolled view here, after its layout is complete; the
        // scroll bar that getInstance resets belongs to this pane.
        scrollCreditos.setViewportView(panelCreditos);

        btnOK.setText("OK");
        // The anonymous listener only forwards to btnOKActionPerformed, which keeps the closing
        // logic in one method.
        btnOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });

        // Derives from the label's current font, keeping its style with BOLD added and growing it
        // by 9 points; a 12-point plain font, for example, becomes a 21-point bold one.
        lblExercicio.setFont(lblExercicio.getFont().deriveFont(lblExercicio.getFont().getStyle() | java.awt.Font.BOLD, lblExercicio.getFont().getSize()+9));
        lblExercicio.setForeground(new java.awt.Color(87, 184, 237));
        // Text read from AplicacaoPropertiesUtil when the panel is built; since the panel is built
        // once, a later change to that value is not shown.
        lblExercicio.setText(AplicacaoPropertiesUtil.getExercicio());

        // Fixed placement on the background: the scroll pane 40 pixels from the left and 468 wide,
        // the year label at 423 and 76 wide (ending at 499), and the OK button at 242. A trailing
        // container gap of at least 18 follows the widest row, the scroll pane row at 40 + 468 =
        // 508.
        javax.swing.GroupLayout painelCreditosBackground1Layout = new javax.swing.GroupLayout(painelCreditosBackground1);
        painelCreditosBackground1.setLayout(painelCreditosBackground1Layout);
        painelCreditosBackground1Layout.setHorizontalGroup(
            painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(painelCreditosBackground1Layout.createSequentialGroup()
                .addGroup(painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(40, 40, 40)
                        .addComponent(scrollCreditos, javax.swing.GroupLayout.PREFERRED_SIZE, 468, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(423, 423, 423)
                        .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(painelCreditosBackground1Layout.createSequentialGroup().addGap(242, 242, 242)
                        .addComponent(btnOK))).addContainerGap(18, Short.MAX_VALUE)));

        // Top to bottom: container gap, the year label at 35 pixels high, an UNRELATED gap, the
        // scroll pane fixed at 517 high, a RELATED gap, the OK button, and a closing container
        // gap. The 517 is the viewport height behind the 838-pixel scroll range noted above.
        painelCreditosBackground1Layout.setVerticalGroup(
            painelCreditosBackground1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, painelCreditosBackground1Layout.createSequentialGroup().addContainerGap()
                .addComponent(lblExercicio, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(scrollCreditos, javax.swing.GroupLayout.PREFERRED_SIZE, 517, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(btnOK).addContainerGap()));

        // The outer panel keeps the background at its preferred width but lets it stretch
        // vertically to Short.MAX_VALUE, so extra height in the dialog goes to the background and
        // not to the credit column.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(
                painelCreditosBackground1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(painelCreditosBackground1,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the top-level ancestor instead of disposing of it, so the dialog and this singleton
     * can be shown again. The panel has to be inside a JDialog when OK is pressed: another root
     * type makes the cast throw a ClassCastException, and having no root gives null and a
     * NullPointerException.
     */
    private void btnOKActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnOKActionPerformed
        ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
    }// GEN-LAST:event_btnOKActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnOK;
    private javax.swing.JLabel lblComandoTecnicoProgramasIRPF;
    private javax.swing.JLabel lblCoordenadoraGeralArrecadacaoCobranca1;
    private javax.swing.JLabel lblEquipeDesenvolvimento;
    private javax.swing.JLabel lblEquipeDesenvolvimentoDESDR;
    private javax.swing.JLabel lblEquipeDesenvolvimentoDESDR1;
    private javax.swing.JLabel lblEquipeDesignDEBHE;
    private javax.swing.JLabel lblEquipeDesigners;
    private javax.swing.JLabel lblEquipeElaboracaoAjudaCosit;
    private javax.swing.JLabel lblExercicio;
    private javax.swing.JLabel lblLiderProjetoDEBHE;
    private javax.swing.JLabel lblLiderProjetoDESDR;
    private javax.swing.JLabel lblReceitaFederal;
    private javax.swing.JLabel lblSecretarioReceitaFederalDoBrasil;
    private javax.swing.JLabel lblSerpro;
    private javax.swing.JLabel lblSubsecretarioArrecadacaoCobranca;
    private javax.swing.JLabel lblSubsecretarioGeralReceita;
    private javax.swing.JLabel lblSupervisorNacionalProgramaImpostoRenda;
    private javax.swing.JLabel lblSupervisorasDefinicaoDesenvolvimento;
    private javax.swing.JLabel lblTestadoresHomologadores;
    private javax.swing.JLabel nomeCoordenadoraGeraArrecadacaoAtendimento2;
    private javax.swing.JLabel nomeEquipeDesenvolvimento;
    private javax.swing.JLabel nomeEquipeDesigners;
    private javax.swing.JLabel nomeEquipeElaboracaoAjudaCosit;
    private javax.swing.JLabel nomeLiderProjetoDEBHE;
    private javax.swing.JLabel nomeLiderProjetoDESDR;
    private javax.swing.JLabel nomeSecretarioReceitaFederalDoBrasil;
    private javax.swing.JLabel nomeSubsecretarioArrecadacaoCobranca;
    private javax.swing.JLabel nomeSubsecretarioGeralReceita;
    private javax.swing.JLabel nomeSupervisorNacionalProgramaImpostoRenda;
    private javax.swing.JLabel nomeSupervisorasDefinicaoDesenvolvimento;
    private javax.swing.JLabel nomeSupervisorasDefinicaoDesenvolvimento1;
    private javax.swing.JLabel nomeTestadoresHomologadores;
    /**
     * Fills the whole panel and contains the year label, the scroll pane and the OK button; the
     * credit text is painted over it because the scroll layers are non-opaque.
     */
    private PainelCreditosBackground painelCreditosBackground1;
    /**
     * The scrolled content. Its fixed preferred height, not its layout, sets how far the list can
     * scroll.
     */
    private javax.swing.JPanel panelCreditos;
    /**
     * Static so that the static getInstance can reset the scroll position. Any new PainelCreditos
     * would overwrite it, but only getInstance can call the constructor, and it does so once.
     */
    private static javax.swing.JScrollPane scrollCreditos;
    // End of variables declaration//GEN-END:variables
}
