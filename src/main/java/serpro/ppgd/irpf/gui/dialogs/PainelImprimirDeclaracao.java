/*
 * Shows a panel where the user picks one declaration from either an "Em Preenchimento" tab or a
 * "Transmitidas" tab, then hands it to PainelSelecaoTipoImpressaoNova for printing or saving as an
 * image. The constructor builds the widgets, adds the two subpanels as tabs 0 and 1, and wires
 * listeners. Those listeners keep Ok enabled only while the visible tab's table has a selected
 * row, and let a double-click take the same path as Ok. btnOkActionPerformed hides the enclosing
 * dialog and converts the selected view row to a model row. It then builds the selection panel and
 * either processes it directly in accessible mode or shows it in a dialog. The salvarImagem flag
 * switches the label, the title and the processing code.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.util.Tarefa;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class PainelImprimirDeclaracao extends JPanel {
    
    private static final long serialVersionUID = 1L;
    
    private static final String HELP_ID = "Como fazer para.../Imprimir Declaração";
    
    /**
     * False means print, true means save image. It is only set by the boolean constructor after
     * this() has run, so listeners created earlier read its value at event time, and it is passed
     * to every PainelSelecaoTipoImpressaoNova built here.
     */
    private boolean salvarImagem = false;
    /**
     * Shown as tab index 0; the listeners and btnOkActionPerformed rely on that index, so the
     * addTab order must not change.
     */
    private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
    /**
     * Shown as tab index 1, after the in-progress subpanel.
     */
    private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
    private javax.swing.JButton btnAjuda;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTabbedPane tabPaneDeclaracoes;
    
    /**
     * initComponents must run first because it creates btnAjuda and tabPaneDeclaracoes, and the
     * subpanels must exist before configurarBotaoOK attaches listeners to their tables.
     */
    public PainelImprimirDeclaracao() {
        initComponents();
        
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        
        subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
        // Single selection matters because btnOkActionPerformed only reads getSelectedRow, the
        // first selected row.
        subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
        subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource(
                "/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
        
        tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource(
                "/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
        
        // Mnemonic indices 0 and 1 match the order of the two addTab calls above.
        tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
        tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
        
        configurarBotaoOK();
        configurarPainelComAbas();
    }
    
    /**
     * On each tab switch, clears the hidden table's selection and recomputes Ok from the
     * now-visible table. For example, with a row selected under "Em Preenchimento", switching to
     * "Transmitidas" with nothing selected there leaves Ok disabled.
     */
    private void configurarPainelComAbas() {
        tabPaneDeclaracoes.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
                    // The row check comes after the clear, so the final Ok state depends only on
                    // the visible table.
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
     * Each table gets a selection listener that enables Ok only if its own tab is the selected one
     * and it has a selected row. Each also gets a double-click handler that runs the Ok action
     * directly.
     */
    private void configurarBotaoOK() {
        subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // The tab index check stops selection changes in the hidden table from enabling
                // Ok.
                if (tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });
        subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                // Requires a selected row; passing a null event is harmless because
                // btnOkActionPerformed never reads evt.
                if (e.getClickCount() == 2 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });
        subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        });
        subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount() == 2 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
                    btnOkActionPerformed(null);
                }
            }
        });
    }
    
    /**
     * Calls the default constructor first, so all widgets and listeners exist before the flag and
     * label text are changed.
     */
    public PainelImprimirDeclaracao(boolean salvarImagem) {
        this();
        this.salvarImagem = salvarImagem;
        if (salvarImagem) {
            jLabel1.setText("Selecione a declaração que deseja salvar:");
        }
    }
    
    /**
     * Builds the instruction label, a vertical column of Ok, Cancelar and Ajuda, and the tab pane,
     * laid out with GroupLayout.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        btnOk = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnAjuda = new javax.swing.JButton();
        tabPaneDeclaracoes = new javax.swing.JTabbedPane();
        
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        
        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new java.awt.Color(0, 74, 106));
        jLabel1.setText("Selecione a declaração que deseja imprimir:");
        
        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));
        
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Ok starts disabled until a row is selected in the visible tab.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        
        // Ajuda gets no action listener here; help is attached through setHelpID in the
        // constructor.
        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");
        
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(btnOk, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 90, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(btnCancelar)
                .add(btnAjuda))
                .addContainerGap())
                );
        // Gives the three buttons a shared width, so they stay aligned regardless of their text.
        jPanel2Layout.linkSize(new java.awt.Component[] {btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.HORIZONTAL);
        
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(btnOk)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap(144, Short.MAX_VALUE))
                );
        jPanel2Layout.linkSize(new java.awt.Component[] {btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.VERTICAL);
        
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(tabPaneDeclaracoes, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(layout.createSequentialGroup()
                .add(jLabel1)
                .add(6, 6, 6))))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .add(8, 8, 8)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(tabPaneDeclaracoes))
                .addContainerGap())
                );
        
        // Screen readers announce this text, which explains how to move focus into the
        // declarations table.
        this.jLabel1.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
        
    }
    
    /**
     * Requires the root of this panel to be a JDialog; any other root makes the cast throw
     * ClassCastException.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }
    
    /**
     * Hides the dialog before anything else, so it closes even when no row is selected and the
     * method returns early.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        
        PainelSelecaoTipoImpressaoNova painel;
        
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
            // Each selected view index is mapped to its model index through the row sorter. For
            // example, after sorting, view row 0 may be model row 3. The array is only used for
            // the emptiness check below.
            int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
            int[] rows = new int[linhasSelecionadas.length];
            
            for (int i = 0; i < rows.length; i++) {
                rows[i] = ((TableRowSorter<?>) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
            }
            
            // With no selection, nothing is opened and the hidden dialog stays closed.
            if (rows.length < 1) {
                return;
            }
            
            // getSelectedRow gives the first selected view row, which is converted to a model row
            // before looking up the identifier. Under single selection it is the only row.
            final IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(((TableRowSorter<?>) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(subpainelDeclaracoesPreenchimento.getTabela().getSelectedRow()));
            // The panel is built inside a Tarefa run by ProcessoSwing.executarTarefa, and the
            // returned Object is cast back to the panel type.
            painel = (PainelSelecaoTipoImpressaoNova) ProcessoSwing.executarTarefa(new Tarefa() {
                public Object definirTarefa() {
                    return new PainelSelecaoTipoImpressaoNova(id, salvarImagem);
                }
            });
            
            // In accessible mode no dialog is shown: processa is called with 2 when saving an
            // image and 3 when printing.
            if (IRPFUtil.isAccessibleMode()) {
                if (salvarImagem) {
                    painel.processa(2);
                } else {
                    painel.processa(3);
                }
            } else {
                // Produces titles such as "IRPF " + EXERCICIO + " Impressão" for printing, or "
                // Salvar Imagem" for saving.
                String titulo = salvarImagem ? " Salvar Imagem" : " Impressão";
                GuiUtil.exibeDialog(painel, true, "IRPF " + ConstantesGlobais.EXERCICIO + titulo, false);
            }
            
        } else {
            // Same flow as the first branch, but reading the transmitted declarations table.
            int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
            int[] rows = new int[linhasSelecionadas.length];
            
            for (int i = 0; i < rows.length; i++) {
                rows[i] = ((TableRowSorter<?>) subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[i]);
            }
            
            if (rows.length < 1) {
                return;
            }
            
            final IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(((TableRowSorter<?>) subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRow()));
            painel = (PainelSelecaoTipoImpressaoNova) ProcessoSwing.executarTarefa(new Tarefa() {
                public Object definirTarefa() {
                    return new PainelSelecaoTipoImpressaoNova(id, salvarImagem);
                }
            });
            // Uses the same accessible-mode codes as the first branch: 2 to save an image, 3 to
            // print.
            if (IRPFUtil.isAccessibleMode()) {
                if (salvarImagem) {
                    painel.processa(2);
                } else {
                    painel.processa(3);
                }
            } else {
                String titulo = salvarImagem ? " Salvar Imagem" : " Impressão";
                GuiUtil.exibeDialog(painel, true, "IRPF " + ConstantesGlobais.EXERCICIO + titulo, false);
            }
        }
    }
}
