/*
 * Lets the user pick one income tax declaration from one of two tabbed tables, in progress or
 * transmitted. The user then chooses to view or print the monthly report of income received from
 * individuals. Selection and tab-change listeners keep the Ok button enabled only while the table
 * on the active tab has a selected row, and a double-click on a selected row runs the same Ok
 * handler. On Ok, the enclosing dialog is hidden and the chosen declaration is loaded through the
 * facade. If the holder or dependent individual-income total is above zero, a report is built with
 * contributor parameters and shown; otherwise an info message appears.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Valor;

public class PainelImprimirRendimentosRecebidosPF extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Help topic key, registered by the constructor for both the panel and the help button.
	 */
	private static final String HELP_ID = "Como fazer para.../Imprimir Rendimentos Recebidos de PF";

    /**
     * Set only by the boolean constructor; when true, only the prompt label changes to ask which
     * declaration to save.
     */
    private boolean salvarImagem = false;

    /**
     * Created in the constructor after initComponents, not inside it, so any code that reads these
     * subpanels must run after that point.
     */
    private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
    private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
    private ButtonGroup bgTipoOperacao;
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JPanel jPanel2;
    private JRadioButton rbImprimir;
    private JRadioButton rbVisualizar;
    private JTabbedPane tabPaneDeclaracoes;

    /**
     * The order of steps matters: initComponents creates tabPaneDeclaracoes and btnAjuda, which
     * the help and tab calls below need, and the listeners can only be attached once both
     * subpanels exist.
     */
    public PainelImprimirRendimentosRecebidosPF() {
        initComponents();
        // Coloca o help_id para os componentes
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        this.subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
        // Single selection lets the Ok handler use getSelectedRow as the one chosen declaration.
        this.subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
        this.subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Tab index 0 is the in-progress table and index 1 the transmitted table; the listeners
        // and the Ok handler branch on these indexes.
        this.tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(this.getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
        this.tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(this.getClass().getResource("/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
        // Mnemonic indexes follow the addTab order above.
        this.tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
        this.tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
        // Must come after both subpanels are created, because it calls getTabela on each.
        this.configurarBotaoOK();
        this.configurarPainelComAbas();
    }

    /**
     * On every tab switch, clears the hidden table's selection so that only the visible table can
     * hold a chosen row. It then enables Ok only if the visible table already has a selected row.
     */
    private void configurarPainelComAbas() {
        this.tabPaneDeclaracoes.addChangeListener(new ChangeListener() {
            // This method is called whenever the selected tab changes
            public void stateChanged(ChangeEvent evt) {
                if(tabPaneDeclaracoes.getSelectedIndex() == 0) {//Aba 1
                    // Clearing fires the other table's selection listener, which disables Ok
                    // because the index no longer matches; the check that follows then sets the
                    // final state from the active table.
                    subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
                    if(subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);
                    } else {
                        btnOk.setEnabled(false);
                    }
                } else {//Aba 2
                    subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
                    if(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);
                    } else {
                        btnOk.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Gives each table a selection listener that keeps Ok in step with the selection, and a mouse
     * listener that treats a double-click as pressing Ok.
     */
    private void configurarBotaoOK() {
        this.subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // The tab index check means a selection change in the hidden table, such as the
                // clear done on a tab switch, leaves Ok disabled.
                if(tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });
        this.subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable tblDecl = subpainelDeclaracoesPreenchimento.getTabela();
                // Calls the handler directly with a null event, which it never reads; the
                // selected-row check stands in for the button's enabled state, since a disabled
                // button is bypassed here.
                if (e.getClickCount() == 2 && tblDecl.getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });

        this.subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Same rule as the in-progress table, tied to tab index 1.
                if(tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });
        this.subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable tblDecl = subpainelDeclaracoesTransmitidas.getTabela();
                if (e.getClickCount() == 2 && tblDecl.getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });
    }

    /**
     * Runs the full default setup first, then switches the prompt text when the panel is used for
     * saving.
     */
    public PainelImprimirRendimentosRecebidosPF(boolean salvarImagem) {
        this();
        this.salvarImagem = salvarImagem;
        if (this.salvarImagem) {
            jLabel1.setText("Selecione a declaração que deseja salvar:");
        }
    }

    /**
     * Maps the radio choice to the operation code passed to the report: 1 to view, 3 to print. It
     * returns 0 only if neither button is selected, and the group starts with Visualizar selected.
     */
    public int getTipoOperacao() {
        if (rbVisualizar.isSelected()) {
            return 1;
        }
        if (rbImprimir.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Builds and lays out the widgets; the subpanels and tabs are added later by the constructor.
     */
    private void initComponents() {
        this.bgTipoOperacao = new ButtonGroup();
        this.jLabel1 = new JLabel();
        this.jPanel2 = new JPanel();
        this.btnOk = new JButton();
        this.btnCancelar = new JButton();
        this.btnAjuda = new JButton();
        this.rbVisualizar = new JRadioButton();
        this.jLabel10 = new JLabel();
        this.rbImprimir = new JRadioButton();
        this.tabPaneDeclaracoes = new JTabbedPane();

        this.setBackground(new Color(241, 245, 249));
        this.setForeground(new Color(255, 255, 255));

        this.jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        this.jLabel1.setForeground(new Color(0, 74, 106));
        this.jLabel1.setText("Selecione a declaração que deseja imprimir:");

        this.jPanel2.setBackground(new Color(241, 245, 249));
        this.jPanel2.setForeground(new Color(255, 255, 255));

        this.btnOk.setMnemonic('O');
        this.btnOk.setText("Ok");
        // Ok starts disabled until a row is selected on the active tab.
        this.btnOk.setEnabled(false);
        this.btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        this.btnCancelar.setMnemonic('C');
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        this.btnAjuda.setMnemonic('A');
        this.btnAjuda.setText("Ajuda");

        this.rbVisualizar.setBackground(new Color(241, 245, 249));
        // Both radio buttons share one ButtonGroup, so selecting one deselects the other.
        this.bgTipoOperacao.add(this.rbVisualizar);
        this.rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        this.rbVisualizar.setSelected(true);
        this.rbVisualizar.setText("Visualizar"); // NOI18N

        this.jLabel10.setFont(FontesUtil.FONTE_NORMAL);
        this.jLabel10.setForeground(new Color(0, 74, 106));
        this.jLabel10.setText("Selecione a opção desejada:");

        this.rbImprimir.setBackground(new Color(241, 245, 249));
        this.bgTipoOperacao.add(this.rbImprimir);
        this.rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
        this.rbImprimir.setText("Imprimir");

        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(this.btnOk, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).add(this.btnCancelar).add(this.btnAjuda).add(this.jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.rbVisualizar).add(this.rbImprimir)).addContainerGap()));
        // Gives Ok, Cancelar and Ajuda the same width; the matching vertical call below gives them
        // equal height.
        jPanel2Layout.linkSize(new Component[] { this.btnAjuda, this.btnCancelar, this.btnOk }, GroupLayout.HORIZONTAL);
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(2, jPanel2Layout.createSequentialGroup().add(this.jLabel10, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(this.rbVisualizar).addPreferredGap(LayoutStyle.RELATED).add(this.rbImprimir).add(48, 48, 48).add(this.btnOk).addPreferredGap(LayoutStyle.RELATED).add(this.btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(this.btnAjuda).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel2Layout.linkSize(new Component[] { this.btnAjuda, this.btnCancelar, this.btnOk }, GroupLayout.VERTICAL);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label row ends in a gap that can grow from 0 to any width, so the label keeps its
        // natural size while the panel widens.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(this.jLabel1).add(0, 579, Short.MAX_VALUE)).add(layout.createSequentialGroup().add(this.tabPaneDeclaracoes).addPreferredGap(LayoutStyle.RELATED).add(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(this.jLabel1).addPreferredGap(LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.LEADING).add(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.tabPaneDeclaracoes, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)).addContainerGap()));

        // Screen readers announce this longer text, which tells keyboard users how to reach and
        // move through the table.
        this.jLabel1.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações."); // NOI18N
    }

    /**
     * The cast assumes the panel's root is a JDialog; any other root raises ClassCastException.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Hides the dialog before building the report, then takes the branch for the active tab. Both
     * branches do the same work and differ only in the source table, so they must be kept in step.
     */
    private void btnOkActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

        // Zero threshold in the comma-decimal format used by Valor.
        Valor valorPF = new Valor();
        valorPF.append('+', "0,00");

        if(tabPaneDeclaracoes.getSelectedIndex() == 0) {
	        // The selected row is a view index; converting it through the row sorter finds the
	        // model row, so a sorted table still yields the right declaration. This needs a
	        // selected row, since getSelectedRow gives -1 when none is chosen.
	        IdentificadorDeclaracao id = this.subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(((TableRowSorter)this.subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(this.subpainelDeclaracoesPreenchimento.getTabela().getSelectedRow()));
	        String pathDados = id.getPathArquivo();
	        // The declaration is looked up by the unformatted CPF and transmission receipt number.
	        DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

	        // A report is made only if at least one total is strictly above zero. For example, a
	        // holder total of 0,00 with a dependent total of 1.500,00 produces the report, while
	        // 0,00 on both shows the info message.
	        if (!(dec.getRendPFTitular().getTotalPessoaFisica().comparacao(">", valorPF) || dec.getRendPFDependente().getTotalPessoaFisica().comparacao(">", valorPF))) {
	            GuiUtil.mostrarInfo("impressao.sem.info");
	        }
	        else {
	        	int tipoOperacao = getTipoOperacao();
		        // The PDF name uses the unformatted CPF, "retif" when the rectifying flag formats
		        // as "1" and "origi" otherwise, plus the income-type label.
		        Relatorio novaImpressao = new Relatorio("Rendimentos Recebidos de PF", "relDeclaracaoRendimentosTributaveisPFMeses.jasper", pathDados, "/classe", tipoOperacao, IRPFUtil.obterNomeArquivoPDF(
		                dec.getIdentificadorDeclaracao().getCpf().naoFormatado(),
		                dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi", "trabalho-nao-assalariado", null), false);
		        novaImpressao.addParametro("PATH", "");
		        novaImpressao.addParametro("nomeContribuinte", id.getNome().formatado());
		        novaImpressao.addParametro("cpfContribuinte", id.getCpf().formatado());
		        novaImpressao.addParametro("exercicio", AplicacaoPropertiesUtil.getExercicio());
		        // The base year is the exercise minus one, so exercise N sends N-1.
		        novaImpressao.addParametro("ANO_BASE", String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt() - 1));
		        novaImpressao.addParametro("tipoDeclaracaoAES", id.getTipoDeclaracaoAES().naoFormatado());
		        novaImpressao.visualizar();
	        }
        } else {
        	// Same steps as the in-progress branch, reading from the transmitted table.
        	IdentificadorDeclaracao id = this.subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(((TableRowSorter)this.subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(this.subpainelDeclaracoesTransmitidas.getTabela().getSelectedRow()));
        	String pathDados = id.getPathArquivo();
	        DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

	        // The same strictly-above-zero rule applies to transmitted declarations.
	        if (!(dec.getRendPFTitular().getTotalPessoaFisica().comparacao(">", valorPF) || dec.getRendPFDependente().getTotalPessoaFisica().comparacao(">", valorPF))) {
	            GuiUtil.mostrarInfo("impressao.sem.info");
	        }
	        else {
	        	int tipoOperacao = getTipoOperacao();
		        // File naming and report parameters match the first branch exactly.
		        Relatorio novaImpressao = new Relatorio("Rendimentos Recebidos de PF", "relDeclaracaoRendimentosTributaveisPFMeses.jasper", pathDados, "/classe", tipoOperacao, IRPFUtil.obterNomeArquivoPDF(
		                dec.getIdentificadorDeclaracao().getCpf().naoFormatado(),
		                dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi", "trabalho-nao-assalariado", null), false);
		        novaImpressao.addParametro("PATH", "");
		        novaImpressao.addParametro("nomeContribuinte", id.getNome().formatado());
		        novaImpressao.addParametro("cpfContribuinte", id.getCpf().formatado());
		        novaImpressao.addParametro("exercicio", AplicacaoPropertiesUtil.getExercicio());
		        novaImpressao.addParametro("ANO_BASE", String.valueOf(AplicacaoPropertiesUtil.getExercicioAsInt() - 1));
		        novaImpressao.addParametro("tipoDeclaracaoAES", id.getTipoDeclaracaoAES().naoFormatado());
		        novaImpressao.visualizar();
	        }
        }
    }
}
