/*
 * Shows a panel where the user picks one income-tax declaration, from either an in-progress tab or
 * a transmitted tab, and produces the "Comunicação à Fonte Pagadora de Saída do País" report for
 * it, either as a preview or as a printout. The constructor builds the widgets, adds the two
 * subpanels as tabs, and then wires listeners so that Ok is enabled only while the visible tab's
 * table has a selected row. Ok hides the enclosing dialog and maps the selected view row to a
 * model row. It then runs a Tarefa that loads the declaration, checks it, and passes report
 * parameters to ImpressaoDeclaracao; any message string the task returns is shown afterwards.
 * Cancel sets a flag that callers read through isCancelou. Both buttons assume the panel's root
 * component is a JDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.util.Tarefa;
import serpro.ppgd.irpf.impressao.ImpressaoDeclaracao;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJDependente;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.LogPPGD;

public class PainelImprimirComunicacaoSaida extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Help topic key, registered below for both the panel and the Ajuda button.
     */
    private static final String HELP_ID = "Declaração de Saída Definitiva do País/Preenchimento da Declaração de Saída Definitiva do País";

    // Se o usuário cancelou ou não o diálogo.
    private boolean cancelou = false;

    // Subpainel do painel associado a este, exibindo as informações das
    // declarações preenchidas no computador do contribuinte, e pronta para
    // serem impressa.
    private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
    // Subpainel do painel associado a este, exibindo as informações das
    // declarações já transmitidas à Receita Fedeal, e pronta para ser impressa.
    private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;

    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel2;
    /**
     * Both radio buttons belong to buttonGroup1, so at most one is selected; getTipoOperacao turns
     * that choice into the report's operation code.
     */
    private javax.swing.JRadioButton rbImprimir;
    private javax.swing.JRadioButton rbVisualizar;
    private javax.swing.JTabbedPane tabPaneDeclaracoes;

    /** Cria um novo painel do tipo PainelImprimirComunicacaoSaida */
    public PainelImprimirComunicacaoSaida() {

        // Must run first, because every later step uses tabPaneDeclaracoes, btnOk or the radio
        // buttons that it creates; calling anything below before it would dereference null fields.
        initComponents();

        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

        // The subpanels must exist before configurarBotaoOK and configurarPainelComAbas run, since
        // both attach listeners to the subpanels' tables.
        subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();

        // O modo de seleção deste subpainel é por um único contribuinte;
        subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();

        // O modo de seleção deste subpainel é por um único contribuinte;
        subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The order in which the tabs are added fixes their indices: 0 is in-progress and 1 is
        // transmitted. The tab listener, the selection listeners and btnOkActionPerformed all
        // compare getSelectedIndex against these numbers, so reordering the tabs would make Ok act
        // on the wrong table.
        tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
        tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);

        // Mnemonics are bound by index, so Alt+E reaches the in-progress tab and Alt+R reaches the
        // transmitted tab.
        tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
        tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);

        // Listeners are attached only after both tabs exist, because the tab listener reads each
        // subpanel's table.
        this.configurarBotaoOK();
        this.configurarPainelComAbas();
    }

    /**
     * On every tab switch, clears the selection in the table that is no longer shown and then sets
     * Ok from the shown table's selection. Ok therefore never refers to a row the user cannot see.
     */
    private void configurarPainelComAbas() {
        tabPaneDeclaracoes.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {

                if (tabPaneDeclaracoes.getSelectedIndex() == 0) {

                    subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();

                    // The enable decision comes after the clearSelection call above, so this
                    // assignment is the last word on Ok's state after a switch.
                    if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {

                        btnOk.setEnabled(true);
                    }
                    else {

                        btnOk.setEnabled(false);
                    }
                }
                else {

                    subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();

                    if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {

                        btnOk.setEnabled(true);
                    }
                    else {

                        btnOk.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Gives each table two listeners. A selection listener enables Ok only when its own tab is
     * active and it has a selected row, so a change in the hidden table disables Ok. A mouse
     * listener treats a double-click on a selected row as pressing Ok.
     */
    private void configurarBotaoOK() {
        subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {

                // Checking the tab index as well as the row count matters. When the tab listener
                // clears this table while tab 1 is shown, this branch disables Ok, and the tab
                // listener then re-enables Ok if the other table has a selection.
                if (tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {

                    btnOk.setEnabled(true);
                }
                else {

                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {

                // Only a click count of exactly 2 triggers this; a third rapid click reports a
                // count of 3 and is ignored. The null event is harmless because
                // btnOkActionPerformed never reads its argument.
                if (e.getClickCount() == 2 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {

                    btnOkActionPerformed(null);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {

                // Mirrors the in-progress listener, but keyed to tab index 1.
                if (tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {

                    btnOk.setEnabled(true);
                }
                else {

                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {

                // Double-click shortcut for the transmitted table, with the same exact-count rule
                // as the in-progress table.
                if (e.getClickCount() == 2 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {

                    btnOkActionPerformed(null);
                }
            }
        });
    }

    /*
     * Método construtor
     */
    public PainelImprimirComunicacaoSaida(boolean salvarImagem) {

        // Builds the full panel first; the salvarImagem variant then changes only the prompt and
        // the mode.
        this();

        if (salvarImagem) {
            jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
            // Hiding Imprimir while forcing Visualizar makes getTipoOperacao return 1 for this
            // variant.
            rbImprimir.setVisible(false);
            rbVisualizar.setSelected(true);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Creates and lays out every widget with GroupLayout from org.jdesktop.layout. The panel
        // body is the tab pane, with a side panel for the mode choice and the buttons.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAjuda = new javax.swing.JButton();
        rbImprimir = new javax.swing.JRadioButton();
        rbVisualizar = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        tabPaneDeclaracoes = new javax.swing.JTabbedPane();

        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new java.awt.Color(0, 74, 106));
        jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");

        jPanel2.setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setForeground(new java.awt.Color(255, 255, 255));

        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Ok starts disabled and is enabled only by the listeners once a row is selected in the
        // active tab.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PainelImprimirComunicacaoSaida.this.btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PainelImprimirComunicacaoSaida.this.btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        // No ActionListener is added to Ajuda in this class; its only link to help is the help ID
        // registered in the constructor.
        btnAjuda.setText("Ajuda");

        rbImprimir.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rbImprimir);
        rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
        rbImprimir.setText("Imprimir");

        rbVisualizar.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rbVisualizar);
        rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        // Visualizar is the default, so getTipoOperacao returns 1 unless the user picks Imprimir.
        rbVisualizar.setSelected(true);
        rbVisualizar.setText("Visualizar");

        jLabel6.setFont(FontesUtil.FONTE_NORMAL);
        jLabel6.setForeground(new java.awt.Color(0, 74, 106));
        jLabel6.setText("Selecione a opção desejada:");

        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(btnCancelar).add(btnAjuda).add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 104, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(rbImprimir).add(rbVisualizar)).add(49, 49, 49)));
        // Gives the three buttons one common width, using the 104-pixel preferred width set for Ok
        // in the horizontal group.
        jPanel2Layout.linkSize(new java.awt.Component[] {
            btnAjuda, btnCancelar, btnOk
        }, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup().addContainerGap().add(jLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(rbVisualizar).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(rbImprimir).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 39, Short.MAX_VALUE).add(btnOk).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(btnAjuda).add(111, 111, 111)));
        // Gives the three buttons one common height as well.
        jPanel2Layout.linkSize(new java.awt.Component[] {
            btnAjuda, btnCancelar, btnOk
        }, org.jdesktop.layout.GroupLayout.VERTICAL);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(tabPaneDeclaracoes).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(layout.createSequentialGroup().add(jLabel1).add(0, 528, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jLabel1).add(9, 9, 9).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(48, 48, 48)).add(layout.createSequentialGroup().add(tabPaneDeclaracoes).addContainerGap()))));
        // The accessible name tells screen-reader users how to reach the table with TAB and move
        // through rows with the arrow keys.
        jLabel1.getAccessibleContext().setAccessibleName("Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
    }

    /**
     * Sets the flag before hiding the dialog, so a caller that resumes when the dialog closes
     * already sees the value. The Ok path never touches the flag, so it stays false unless Cancel
     * was pressed.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelou = true;
        ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Hides the dialog first, then builds the report from the active tab's selection. The two
     * branches differ only in which subpanel's table they read.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {

        ((javax.swing.JDialog) SwingUtilities.getRoot(this)).setVisible(false);

        // Index 0 is the in-progress tab, as fixed by the order of addTab calls in the
        // constructor.
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {

            // Convertendo as linhas selecionadas, para que possa encontrar o modelo correspondente
            int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
            // View indices must be converted because the table can be sorted. For example, if
            // sorting shows model row 4 first, selected view row 0 converts to 4. The cast
            // requires the table's row sorter to be a TableRowSorter.
            int[] linhas = new int[linhasSelecionadas.length];

            for (int i = 0; i < linhas.length; i++) {
                linhas[i] = ((javax.swing.table.TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
            }

            final int[] rows = linhas;

            // Only rows[0] is used below; single-selection mode keeps the array at zero or one
            // entry, and an empty selection does nothing.
            if (rows.length > 0) {
                // The value definirTarefa returns comes back here. It is null after success or
                // after a logged exception, and otherwise it is a user-facing message explaining
                // why no report was produced.
                Object retornoMSGErro = ProcessoSwing.executarTarefa(new Tarefa() {

                    public Object definirTarefa() {
                        IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(rows[0]);

                        // Loads the declaration using the unformatted CPF and transmitted receipt
                        // number taken from the table row's identifier.
                        DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

                        // Checks run in this order, and the first failure sets the message: not an
                        // exit declaration, then PJ income of the holder or dependents with
                        // incomplete data, then a bad non-resident date.
                        if (dec.getIdentificadorDeclaracao().isSaida()) {
                            if (!dec.getColecaoRendPJTitular().existeRendimentoComDadosIncompletos() && !dec.getColecaoRendPJDependente().existeRendimentoComDadosIncompletos()) {

                                // An empty date is rejected as well as an invalid one, so the
                                // report always carries a usable dataNaoResidente.
                                if (!dec.getSaida().getDtCondicaoNaoResidente().isValido() || dec.getSaida().getDtCondicaoNaoResidente().isVazio())
                                    return MensagemUtil.getMensagem("csdp_nao_gerada_data_nao_residente");

                                // "retif" is kept only when the formatted rectifying flag equals
                                // "1"; any other value, including an empty one, yields "origi".
                                // The value feeds only the PDF file name.
                                String tipo = "retif";

                                if (!dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1"))
                                    tipo = "origi";

                                // Obtendo informações necessárias para a impressão.
                                String pathDados = id.getPathArquivo().toString();
                                String cpf = id.getCpf().formatado();
                                String nome = id.getNome().formatado();
                                String dataNaoResidente = dec.getSaida().getDtCondicaoNaoResidente().formatado();

                                try {
                                    ColecaoRendPJTitular colecaoRendPJTitular = dec.getColecaoRendPJTitular();
                                    ColecaoRendPJDependente colecaoRendPJDependente = dec.getColecaoRendPJDependente();

                                    // The name comes from the unformatted CPF, the tipo above and
                                    // the "csdp" tag. It is stored with setNomeArquivo before the
                                    // emptiness check below, so it is set even when that check
                                    // ends the task.
                                    String nomeArquivo = IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), tipo, "csdp", null);

                                    IRPFUtil.setNomeArquivo(nomeArquivo);

                                    // Ends with the "no information" message only when both
                                    // sources are empty: the holder has no PJ income items and no
                                    // dependent who left the country has income. If either has an
                                    // entry, the report is produced.
                                    if (colecaoRendPJTitular.itens().isEmpty() && colecaoRendPJDependente.obterListaRendimentosDeDependentesQueSairamDoPais().isEmpty())
                                        return MensagemUtil.getMensagem("csdp_sem_info");

                                    // getTipoOperacao is read here inside the task, so the mode is
                                    // the radio state at the time the task runs: 1 to view, 3 to
                                    // print.
                                    ImpressaoDeclaracao imp = new ImpressaoDeclaracao("Comunicação à Fonte Pagadora de Saída do País", "relComunicacaoSaida.jasper", pathDados, "/classe", getTipoOperacao(), nomeArquivo);

                                    imp.addParametro("PATH", "");
                                    imp.addParametro("cpfContribuinte", cpf);
                                    imp.addParametro("nomeContribuinte", nome);
                                    imp.addParametro("dataNaoResidente", dataNaoResidente);
                                    // A missing icon resource makes getResource return null;
                                    // calling toString on it then throws, and the catch below
                                    // handles that.
                                    imp.addParametro("icone", ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());

                                    String nomeMinisterio = "MINISTÉRIO DA FAZENDA";

                                    imp.addParametro("nomeMinisterio", nomeMinisterio);
                                    // visualizar is called in both modes; the chosen mode reaches
                                    // ImpressaoDeclaracao through the operation code passed to its
                                    // constructor.
                                    imp.visualizar();

                                    return null;
                                }
                                catch (Exception e) {
                                    // Exceptions are only logged, so control falls through to
                                    // return null and the user sees no message.
                                    LogPPGD.erro(e.getMessage());
                                }
                            }
                            else
                                return MensagemUtil.getMensagem("csdp_nao_gerada_informacoes_incompletas");
                        }
                        else
                            return MensagemUtil.getMensagem("csdp_nao_gerada_dec_nao_saida");

                        // Reached only after the catch above, which is why a failure looks the
                        // same to the caller as success.
                        return null;
                    }
                });

                // The cast holds because every non-null return in the task is a
                // MensagemUtil.getMensagem result.
                if (retornoMSGErro != null)
                    GuiUtil.mostrarInfo((String) retornoMSGErro);
            }
        }
        else {
            // Convertendo as linhas selecionadas, para que possa encontrar o modelo correspondente
            int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
            // Same view-to-model conversion, applied to the transmitted table, with the same
            // requirement that its row sorter be a TableRowSorter.
            int[] linhas = new int[linhasSelecionadas.length];

            for (int i = 0; i < linhas.length; i++) {
                linhas[i] = ((javax.swing.table.TableRowSorter) subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
            }

            final int[] rows = linhas;

            // As in the first branch, an empty selection skips the task, and only the first
            // converted row is used.
            if (rows.length > 0) {
                Object retornoMSGErro = ProcessoSwing.executarTarefa(new Tarefa() {

                    public Object definirTarefa() {
                        // Only the source table differs from the in-progress branch; the checks,
                        // file naming and report parameters below are the same.
                        IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(rows[0]);

                        DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

                        if (dec.getIdentificadorDeclaracao().isSaida()) {
                            if (!dec.getColecaoRendPJTitular().existeRendimentoComDadosIncompletos() && !dec.getColecaoRendPJDependente().existeRendimentoComDadosIncompletos()) {

                                // Invalid or empty non-resident dates stop the report here too.
                                if (!dec.getSaida().getDtCondicaoNaoResidente().isValido() || dec.getSaida().getDtCondicaoNaoResidente().isVazio())
                                    return MensagemUtil.getMensagem("csdp_nao_gerada_data_nao_residente");

                                String tipo = "retif";

                                if (!dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1"))
                                    tipo = "origi";

                                // Obtendo informações necessárias para a impressão.
                                String pathDados = id.getPathArquivo().toString();
                                String cpf = id.getCpf().formatado();
                                String nome = id.getNome().formatado();
                                String dataNaoResidente = dec.getSaida().getDtCondicaoNaoResidente().formatado();

                                try {
                                    ColecaoRendPJTitular colecaoRendPJTitular = dec.getColecaoRendPJTitular();
                                    ColecaoRendPJDependente colecaoRendPJDependente = dec.getColecaoRendPJDependente();

                                    // Uses the same naming rule as the in-progress branch, and the
                                    // name is stored before the emptiness check in this branch as
                                    // well.
                                    String nomeArquivo = IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), tipo, "csdp", null);

                                    IRPFUtil.setNomeArquivo(nomeArquivo);

                                    // The "no information" message needs both collections to be
                                    // empty, exactly as in the first branch.
                                    if (colecaoRendPJTitular.itens().isEmpty() && colecaoRendPJDependente.obterListaRendimentosDeDependentesQueSairamDoPais().isEmpty())
                                        return MensagemUtil.getMensagem("csdp_sem_info");

                                    ImpressaoDeclaracao imp = new ImpressaoDeclaracao("Comunicação à Fonte Pagadora de Saída do País", "relComunicacaoSaida.jasper", pathDados, "/classe", getTipoOperacao(), nomeArquivo);

                                    imp.addParametro("PATH", "");
                                    imp.addParametro("cpfContribuinte", cpf);
                                    imp.addParametro("nomeContribuinte", nome);
                                    imp.addParametro("dataNaoResidente", dataNaoResidente);
                                    imp.addParametro("icone", ClassLoader.getSystemClassLoader().getResource("icones/brasao.jpg").toString());

                                    String nomeMinisterio = "MINISTÉRIO DA FAZENDA";

                                    imp.addParametro("nomeMinisterio", nomeMinisterio);
                                    imp.visualizar();

                                    return null;
                                }
                                catch (Exception e) {
                                    // Logged only; the task then returns null, so no message is
                                    // shown.
                                    LogPPGD.erro(e.getMessage());
                                }
                            }
                            else
                                return MensagemUtil.getMensagem("csdp_nao_gerada_informacoes_incompletas");
                        }
                        else
                            return MensagemUtil.getMensagem("csdp_nao_gerada_dec_nao_saida");

                        return null;
                    }
                });

                // Shows the check failure, if any, after the task returns.
                if (retornoMSGErro != null)
                    GuiUtil.mostrarInfo((String) retornoMSGErro);
            }
        }
    }

    /**
     * Maps the mode choice to the operation code passed to ImpressaoDeclaracao: 1 for Visualizar,
     * 3 for Imprimir, and 0 when neither radio button is selected.
     */
    public int getTipoOperacao() {

        if (rbVisualizar.isSelected())
            return 1;
        if (rbImprimir.isSelected())
            return 3;
        return 0;
    }

    /**
     * Returns true only after Cancel was pressed; closing through Ok leaves it false.
     */
    public boolean isCancelou() {

        return cancelou;
    }
}
