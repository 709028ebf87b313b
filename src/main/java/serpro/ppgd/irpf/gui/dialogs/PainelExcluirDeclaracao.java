/*
 * Lets the user pick declarations to delete from two tabs, one for declarations still being filled
 * in and one for transmitted ones. Selection listeners on both tables and a tab-change listener
 * together keep btnOk enabled only while the visible tab's table has a selected row. On
 * confirmation, the selected view rows are mapped to model rows and their identifiers go to
 * ControladorGui.excluirDemonstrativo. The constructor must run initComponents before anything
 * else, and must create the subpanels before attaching listeners to their tables. Cancelling or
 * confirming hides the enclosing JDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Panel meant to be placed in a JDialog, since both the Cancel and the confirmed Ok paths cast the
 * Swing root to JDialog.
 */
public class PainelExcluirDeclaracao extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * Help topic shared by the panel itself and the Ajuda button, so context help and the button
     * open the same page.
     */
    private static final String CEXCLUIR = "Como fazer para.../Excluir declaração";

    /**
     * Created in the constructor after initComponents; each exposes through getTabela() the table
     * whose selection drives btnOk and the deletion.
     */
    private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
    private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;

    private JButton btnAjuda;
    private JButton btnCancelar;
    /**
     * Starts disabled in initComponents and is then switched only by the selection and tab
     * listeners, so Ok can only be clicked with at least one row selected on the visible tab.
     */
    private JButton btnOk;
    private JButton btnTodos;

    private JLabel jLabel1;
    private JPanel jPanel2;
    private JTabbedPane tabPaneDeclaracoes;

    /** Creates new form PainelExcluirDeclaracao */
    public PainelExcluirDeclaracao() {
        // Must run first because it creates tabPaneDeclaracoes and the buttons used by every later
        // step.
        initComponents();

        PlataformaPPGD.getPlataforma().setHelpID(this, CEXCLUIR);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, CEXCLUIR);

        subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
        subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();

        // Tab order matters: index 0 is the in-progress tab and index 1 the transmitted tab, and
        // every getSelectedIndex check in this panel relies on that order.
        tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
                subpainelDeclaracoesPreenchimento);
        tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")),
                subpainelDeclaracoesTransmitidas);

        // Alt+E selects the in-progress tab and Alt+R the transmitted tab.
        tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
        tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);

        // Called only after both subpanels exist, since it registers listeners on their tables.
        configurarBotaoOK();
        configurarPainelComAbas();

    }

    private void configurarPainelComAbas() {
        tabPaneDeclaracoes.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
                    subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
                    if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);
                    } else {
                        btnOk.setEnabled(false);
                    }
                } else {
                    subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
                    if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                        btnOk.setEnabled(true);
                    } else {
                        btnOk.setEnabled(false);
                    }

                }

            }
        });
    }

    /**
     * Wires each table so that selection changes update btnOk and a double-click acts like
     * pressing Ok.
     */
    private void configurarBotaoOK() {
        subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The tab check also covers events from the table on the hidden tab. For example,
                // when the tab listener clears it, the result is false and btnOk is disabled until
                // the tab listener recomputes it.
                if (tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Double-click shortcut; evt is passed as null, and btnOkActionPerformed picks its
                // branch from the selected tab, not from the table clicked.
                if (e.getClickCount() == 2 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Same rule as the in-progress table, but tied to tab index 1.
                if (tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });

        subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });
    }

    /**
     * Builds the widgets and the two GroupLayouts: the table tabs on the left and a column of
     * buttons on the right.
     */
    @SuppressWarnings("deprecation")
    private void initComponents() {// GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        btnTodos = new JButton();
        tabPaneDeclaracoes = new JTabbedPane();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Selecione a(s) declaração(ões) que deseja excluir:");

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));

        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.setEnabled(false);
        btnOk.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");

        btnTodos.setMnemonic('T');
        btnTodos.setText("Todos");
        btnTodos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnTodosActionPerformed(evt);
            }
        });

        // One column of buttons; linkSize below gives all four buttons the same width, and later
        // the same height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel2Layout.createSequentialGroup().addContainerGap().add(
                        jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(btnOk, GroupLayout.PREFERRED_SIZE, 90,
                                GroupLayout.PREFERRED_SIZE).add(btnTodos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).add(btnAjuda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
                                btnCancelar)).addContainerGap()));
        jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk, btnTodos }, GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
                jPanel2Layout.createSequentialGroup().add(btnOk).addPreferredGap(LayoutStyle.RELATED).add(btnTodos).addPreferredGap(
                        LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda).addContainerGap(165,
                        Short.MAX_VALUE)));
        jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk, btnTodos }, GroupLayout.VERTICAL);

        btnOk.getAccessibleContext().setAccessibleName("OK");
        btnTodos.getAccessibleContext().setAccessibleName("Excluir Todos");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tab pane takes the extra horizontal space from a preferred width of 739, while the
        // button column keeps its preferred width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1).add(
                                layout.createSequentialGroup().add(tabPaneDeclaracoes, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE,
                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(6, 6, 6)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout
                .createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .add(8, 8, 8)
                .add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).add(0, 38, Short.MAX_VALUE)).add(tabPaneDeclaracoes)).addContainerGap()));

        // The accessible name carries keyboard instructions for screen readers, not just the
        // visible label text.
        jLabel1
                .getAccessibleContext()
                .setAccessibleName(
                        "Selecione as declarações que deseja excluir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
    } // GEN-END:initComponents

    /**
     * Selects every row of the visible tab's table; the resulting selection event enables btnOk
     * through the listeners set in configurarBotaoOK.
     */
    private void btnTodosActionPerformed(ActionEvent evt) {
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
            subpainelDeclaracoesPreenchimento.getTabela().selectAll();
        } else {
            subpainelDeclaracoesTransmitidas.getTabela().selectAll();
        }
    }

    /**
     * Only hides the root dialog and deletes nothing.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Runs from the Ok button or a double-click. In-progress declarations need one confirmation;
     * transmitted ones need two.
     */
    private void btnOkActionPerformed(ActionEvent evt) {
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
            int i = JOptionPane.showConfirmDialog(getParent(), "Tem certeza que deseja excluir esta(s) declaração(ões)?", "Confirmação",
                    JOptionPane.YES_NO_OPTION);

            if (i == JOptionPane.YES_OPTION) {
                ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
                // getSelectedRows returns view indices, which differ from model indices when the
                // table is sorted. For example, if sorting shows model row 3 in view row 0,
                // selecting view row 0 puts 3 into retorno.
                int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
                int[] retorno = new int[linhasSelecionadas.length];
                for (int i1 = 0; i1 < retorno.length; i1++) {
                    retorno[i1] = ((TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter())
                            .convertRowIndexToModel(linhasSelecionadas[i1]);
                }

                // Identifiers are looked up by model index, so they match the rows the user
                // actually selected, whatever the sort order.
                List<IdentificadorDeclaracao> ids = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(retorno); 
                ControladorGui.excluirDemonstrativo(ids);
            }
        } else {
            // First of two confirmations for transmitted declarations; answering No or closing it
            // ends the method without changes.
            int i = JOptionPane.showConfirmDialog(getParent(), MensagemUtil.getMensagem("confirmarExcluirDeclaracaoTransmitida"),
                    "Confirmação", JOptionPane.YES_NO_OPTION);

            if (i == JOptionPane.YES_OPTION) {
                Object[] options = { "Excluir definitivamente", "Desistir" };
                // showOptionDialog returns the index of the chosen option, with "Desistir" (index
                // 1) as the default. A return of 0, equal to YES_OPTION, therefore means "Excluir
                // definitivamente", and closing the window returns CLOSED_OPTION (-1), which
                // deletes nothing.
                int resposta = JOptionPane.showOptionDialog(getParent(), MensagemUtil.getMensagem("confirmarExcluirDeclaracaoTransmitidaSeguinte"), "Confirmação", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[1]);

                if (resposta == JOptionPane.YES_OPTION) {
					((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
					int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas
							.getTabela().getSelectedRows();
					int[] retorno = new int[linhasSelecionadas.length];
					for (int i1 = 0; i1 < retorno.length; i1++) {
						// Same view-to-model mapping as the in-progress branch, applied to the
						// transmitted table.
						retorno[i1] = ((TableRowSorter) subpainelDeclaracoesTransmitidas
								.getTabela().getRowSorter())
								.convertRowIndexToModel(linhasSelecionadas[i1]);
					}
					
					List<IdentificadorDeclaracao> ids = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(retorno); 
					// Unlike the in-progress branch, this call passes true as a second argument.
					ControladorGui.excluirDemonstrativo(ids, true);
                }
            }

        }

    }

}
