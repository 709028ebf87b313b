/*
 * Swing panel that lets the user pick one declaration from two tabbed tables (in preparation,
 * transmitted) and then produces a DARF PDF for each elderly-fund donation in that declaration.
 * The constructor builds the widgets and wires listeners so that Ok is enabled only while the
 * visible tab's table has a selected row. Ok, or a double click on a row, hides the enclosing
 * dialog and calls imprimirDarfsSelecionados. That method validates the declaration and starts a
 * SwingWorker, which asks BarramentoIRPFService for one PDF per donation while a progress dialog
 * is shown. When the worker finishes, exibirPdfsDarfsIdoso opens the PDFs; callers read isCancelou
 * and getTipoOperacao after the dialog closes.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoIdoso;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * The root of this panel must be a JDialog, because both button handlers cast
 * SwingUtilities.getRoot(this) to JDialog in order to hide it.
 */
public class PainelImprimirDarfEstatutoIdoso extends javax.swing.JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * This ID is registered with the platform for both the panel and the help button; no action
   * listener is added to the help button in this class.
   */
  private static final String HELP_ID = "Como fazer para.../Imprimir Darf - "
          + "Doações Diretamente na Declaração - Pessoa Idosa";
  /**
   * Set to true only by the Cancel button and never reset, so a panel instance reports one cancel
   * for its whole life.
   */
  private boolean cancelou = false;
  private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
  private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
  private JButton btnAjuda;
  private JButton btnCancelar;
  private JButton btnOk;
  private ButtonGroup buttonGroup1;
  private JLabel jLabel1;
  private JLabel jLabel6;
  private JPanel jPanel2;
  private JRadioButton rbImprimir;
  private JRadioButton rbVisualizar;
  private JTabbedPane tabPaneDeclaracoes;

  /** Cria um novo painel. */
  public PainelImprimirDarfEstatutoIdoso() {
    // Must run first: the fields used in the rest of the constructor, such as btnAjuda and
    // tabPaneDeclaracoes, are null until initComponents creates them.
    initComponents();
    PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
    PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
    subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
    // Single selection means each table can hold at most one selected row, so btnOkActionPerformed
    // only ever needs linhas[0].
    subpainelDeclaracoesPreenchimento
            .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
    subpainelDeclaracoesTransmitidas
            .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Tab order matters: index 0 is the in-preparation table and index 1 the transmitted one, and
    // every listener and btnOkActionPerformed test getSelectedIndex against these numbers.
    tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass()
            .getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
            subpainelDeclaracoesPreenchimento);
    tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass()
            .getResource("/icones/png16px/AB_transmitido.png")),
            subpainelDeclaracoesTransmitidas);
    // Alt+E selects the first tab and Alt+R the second.
    tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
    tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
    // Both configuration calls attach listeners to the subpanels' tables, so they must come after
    // the subpanels are created above.
    configurarBotaoOK();
    configurarPainelComAbas();
  }

  /** Módula a opção de 'Ok' quando utilizando um painel com abas. **/
  private void configurarPainelComAbas() {
    // On a tab switch, the hidden table's selection is cleared, so at most one table keeps a
    // selected row. Clearing it fires that table's selection listener, which disables Ok because
    // its tab index no longer matches. The state of Ok is then recomputed from the newly shown
    // table, so clearing must happen before this check.
    tabPaneDeclaracoes.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
          subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel()
                  .clearSelection();
          if (subpainelDeclaracoesPreenchimento.getTabela()
                  .getSelectedRowCount() > 0) {
            btnOk.setEnabled(true);
          } else {
            btnOk.setEnabled(false);
          }
        } else {
          subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel()
                  .clearSelection();
          if (subpainelDeclaracoesTransmitidas.getTabela()
                  .getSelectedRowCount() > 0) {
            btnOk.setEnabled(true);
          } else {
            btnOk.setEnabled(false);
          }
        }
      }
    });
  }

  private void configurarBotaoOK() {
    // Enables Ok only when tab 0 is showing and its table has a selection; any other selection
    // change, including a cleared selection, disables it.
    subpainelDeclaracoesPreenchimento.getTabela()
            .addDeclaracaoSelectionListener(new ListSelectionListener() {
              public void valueChanged(ListSelectionEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 0
                        && subpainelDeclaracoesPreenchimento.getTabela()
                                .getSelectedRowCount() > 0) {
                  btnOk.setEnabled(true);
                } else {
                  btnOk.setEnabled(false);
                }
              }
            });
    subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(
            new MouseAdapter() {
              @Override
              public void mouseClicked(MouseEvent e) {
                // A double click on a selected row takes the same path as the Ok button; passing
                // null works because btnOkActionPerformed never reads its event.
                if (e.getClickCount() == 2
                        && subpainelDeclaracoesPreenchimento.getTabela()
                                .getSelectedRowCount() > 0) {
                  btnOkActionPerformed(null);
                }
              }
            });
    // Mirror of the listener above for the transmitted table, tied to tab index 1.
    subpainelDeclaracoesTransmitidas.getTabela()
            .addDeclaracaoSelectionListener(new ListSelectionListener() {
              public void valueChanged(ListSelectionEvent e) {
                if (tabPaneDeclaracoes.getSelectedIndex() == 1
                        && subpainelDeclaracoesTransmitidas.getTabela()
                                .getSelectedRowCount() > 0) {
                  btnOk.setEnabled(true);
                } else {
                  btnOk.setEnabled(false);
                }
              }
            });
    subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(
            new MouseAdapter() {
              @Override
              public void mouseClicked(MouseEvent e) {
                // Same double-click shortcut for the transmitted table.
                if (e.getClickCount() == 2
                        && subpainelDeclaracoesTransmitidas.getTabela()
                                .getSelectedRowCount() > 0) {
                  btnOkActionPerformed(null);
                }
              }
            });
  }

  /**
   * Cria um novo painel.
   * @param salvarImagem true quando os dados serão salvos em vez de impressos
   */
  public PainelImprimirDarfEstatutoIdoso(boolean salvarImagem) {
    // Delegates to the no-argument constructor so that all components and listeners exist before
    // the label and radio buttons are changed.
    this();
    if (salvarImagem == true) {
      jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja " 
          + "salvar:</HTML>");
      // Only Imprimir is hidden, and Visualizar is selected by default in initComponents, so in
      // this mode getTipoOperacao returns 1.
      rbImprimir.setVisible(false);
    }
  }

  /**
   * Builds the widgets and two GroupLayouts: jPanel2 stacks the option label, the radio buttons
   * and the Ok, Cancelar and Ajuda buttons, and sits to the right of the tabbed pane, under
   * jLabel1.
   */
  private void initComponents() {

    buttonGroup1 = new ButtonGroup();
    jLabel1 = new JLabel();
    jPanel2 = new JPanel();
    btnOk = new JButton();
    btnCancelar = new JButton();
    btnAjuda = new JButton();
    rbImprimir = new JRadioButton();
    rbVisualizar = new JRadioButton();
    jLabel6 = new JLabel();
    tabPaneDeclaracoes = new JTabbedPane();

    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));

    jLabel1.setFont(FontesUtil.FONTE_NORMAL);
    jLabel1.setForeground(new Color(0, 74, 106));
    jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");

    jPanel2.setBackground(new Color(241, 245, 249));
    jPanel2.setForeground(new Color(255, 255, 255));

    btnOk.setMnemonic('O');
    btnOk.setText("Ok");
    // Ok starts disabled; the selection and tab listeners are the only code that enables it.
    btnOk.setEnabled(false);
    btnOk.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        btnOkActionPerformed(evt);
      }
    });

    btnCancelar.setMnemonic('C');
    btnCancelar.setText("Cancelar");
    btnCancelar.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed(evt);
      }
    });

    btnAjuda.setMnemonic('A');
    btnAjuda.setText("Ajuda");

    rbImprimir.setBackground(new Color(241, 245, 249));
    buttonGroup1.add(rbImprimir);
    rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
    rbImprimir.setText("Imprimir");

    rbVisualizar.setBackground(new Color(241, 245, 249));
    buttonGroup1.add(rbVisualizar);
    rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
    // Visualizar is the default choice; both radio buttons share buttonGroup1, so selecting one
    // clears the other.
    rbVisualizar.setSelected(true);
    rbVisualizar.setText("Visualizar");

    jLabel6.setFont(FontesUtil.FONTE_NORMAL);
    jLabel6.setForeground(new Color(0, 74, 106));
    jLabel6.setText("Selecione a opção desejada:");

    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(
            GroupLayout.LEADING).add(
                    jPanel2Layout.createSequentialGroup().add(
                            jPanel2Layout
                                    .createParallelGroup(GroupLayout.LEADING)
                                    .add(
                                            jPanel2Layout
                                                    .createSequentialGroup()
                                                    .addContainerGap()
                                                    .add(
                                                            jPanel2Layout
                                                                    .createParallelGroup(
                                                                            GroupLayout.LEADING)
                                                                    .add(
                                                                            btnCancelar)
                                                                    .add(
                                                                            btnAjuda)
                                                                    .add(
                                                                            btnOk,
                                                                            GroupLayout.PREFERRED_SIZE,
                                                                            104,
                                                                            GroupLayout.PREFERRED_SIZE)))
                                    .add(rbImprimir).add(rbVisualizar).add(
                                            jLabel6)).addContainerGap(
                            GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    // Gives the three buttons the same width, taken from the widest one; the linkSize call further
    // down does the same for their height.
    jPanel2Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk},
            GroupLayout.HORIZONTAL);

    jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(
            GroupLayout.LEADING).add(
                    GroupLayout.TRAILING,
                    jPanel2Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .add(jLabel6, GroupLayout.PREFERRED_SIZE, 20,
                                    GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED).add(
                                    rbVisualizar)
                            .addPreferredGap(LayoutStyle.RELATED).add(
                                    rbImprimir).addPreferredGap(
                                    LayoutStyle.RELATED, 31, Short.MAX_VALUE)
                            .add(btnOk).addPreferredGap(LayoutStyle.RELATED)
                            .add(btnCancelar).addPreferredGap(
                                    LayoutStyle.RELATED).add(btnAjuda).add(111,
                                    111, 111)));
    jPanel2Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk},
            GroupLayout.VERTICAL);

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(
                    layout.createSequentialGroup().addContainerGap().add(
                            layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(
                                            layout.createSequentialGroup().add(
                                                    tabPaneDeclaracoes).addPreferredGap(
                                                    LayoutStyle.RELATED).add(
                                                    jPanel2,
                                                    GroupLayout.PREFERRED_SIZE,
                                                    GroupLayout.DEFAULT_SIZE,
                                                    GroupLayout.PREFERRED_SIZE))
                                    .add(
                                            layout.createSequentialGroup().add(
                                                    jLabel1).add(0, 508,
                                                    Short.MAX_VALUE))).addContainerGap()));
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
            layout.createSequentialGroup().addContainerGap().add(jLabel1).add(
                    9, 9, 9).add(
                    layout.createParallelGroup(GroupLayout.LEADING).add(
                            layout.createSequentialGroup().add(jPanel2,
                                    GroupLayout.PREFERRED_SIZE,
                                    GroupLayout.DEFAULT_SIZE,
                                    GroupLayout.PREFERRED_SIZE).add(0, 0,
                                    Short.MAX_VALUE)).add(tabPaneDeclaracoes))
                    .addContainerGap()));
    // The accessible name gives screen reader users keyboard instructions (TAB, then the arrow
    // keys) that the visible label does not contain.
    jLabel1
            .getAccessibleContext()
            .setAccessibleName(
                    "Selecione os contribuintes cujos dados deseja imprimir. Para "
                            + "colocar o foco na tabela de declarações, aperte a tecla TAB, e"
                            + " utilize as setas para cima e para baixo para navegar pelas "
                            + "declarações.");

  }

  private void btnCancelarActionPerformed(ActionEvent evt) {
    // Set before the dialog is hidden, so the flag is already true when control returns to whoever
    // showed the dialog.
    cancelou = true;
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
  }

  /**
   * The selection dialog is hidden first, so the validation errors and the progress dialog that
   * follow appear without it on screen.
   */
  private void btnOkActionPerformed(ActionEvent evt) {
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

    // Each selected view row is converted to a model row through the table's TableRowSorter. For
    // example, if sorting puts model row 3 at the top, view row 0 becomes 3, and that model index
    // is passed to getIdentificadorDeclaracao.
    if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
      int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela()
              .getSelectedRows();
      int[] linhas = new int[linhasSelecionadas.length];
      for (int indice = 0; indice < linhas.length; indice++) {
        linhas[indice] = ((TableRowSorter) subpainelDeclaracoesPreenchimento
                .getTabela().getRowSorter())
                .convertRowIndexToModel(linhasSelecionadas[indice]);
      }
      // Only the first row is used; with single selection and Ok enabled only while a row is
      // selected, this is the one chosen row.
      IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento
              .getTabela().getIdentificadorDeclaracao(linhas[0]);
      imprimirDarfsSelecionados(linhas, id);
    } else {
      int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela()
              .getSelectedRows();
      int[] linhas = new int[linhasSelecionadas.length];
      for (int indice = 0; indice < linhas.length; indice++) {
        linhas[indice] = ((TableRowSorter) subpainelDeclaracoesTransmitidas
                .getTabela().getRowSorter())
                .convertRowIndexToModel(linhasSelecionadas[indice]);
      }
      IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela()
              .getIdentificadorDeclaracao(linhas[0]);
      imprimirDarfsSelecionados(linhas, id);
    }
  }

  /**
   * rows only serves the emptiness check; the declaration is identified solely by id.
   */
  private void imprimirDarfsSelecionados(int[] rows,
          final IdentificadorDeclaracao id) {
    if (rows.length > 0) {

      // The full declaration is loaded by unformatted CPF and receipt number. A null result is
      // turned into an error inside the try block below.
      final DeclaracaoIRPF dec = IRPFFacade.getInstancia()
              .recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
                      id.getNumReciboTransmitido().naoFormatado());

      // The checks run in order, and the first failure throws an AplicacaoException that the catch
      // at the end shows as an error dialog; no worker is started in that case.
      try {
        if (dec == null) {
          throw new AplicacaoException("Declaração não encontrada.", false);
        } else if (!dec.getIdentificadorDeclaracao().isCompleta()) {
          throw new AplicacaoException("darf_sem_info");
        } else if (dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto().comparacao(
                ">",
                dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoLiquido())) {
          throw new AplicacaoException(
                  "darf_nao_gerado_doacao_diretamente_dec_excedeu_limite");
        }
        if (dec.getColecaoEstatutoIdoso().existeMaisDeUmaDoacaoParaMesmoFundo()) {
          throw new AplicacaoException(
                  "doacoes_diretamente_dec_mais_de_uma_doacao_mesmo_fundo");
        }
        if (dec.getColecaoEstatutoIdoso().existeDoacaoComDadosIncompletos()) {
          throw new AplicacaoException(
                  "darf_nao_gerado_doacao_diretamente_dec_informacoes_incompletas");
        }

        // The period of assessment is 31 December of the base year, built as the text "31/12/"
        // followed by ConstantesGlobais.ANO_BASE. It is captured by the worker below.
        Data dataPAAux = new Data();
        dataPAAux.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
        final ColecaoEstatutoIdoso colecaoEstatutoIdoso = dec
                .getColecaoEstatutoIdoso();
        // A declaration with no donations, or with all donations at zero, yields the same
        // "darf_sem_info" error as an incomplete declaration.
        if (colecaoEstatutoIdoso.itens().isEmpty()
                || colecaoEstatutoIdoso.todasDoacoesZeradas()) {
          throw new AplicacaoException("darf_sem_info");
        }
        final PainelDownloads painelDownlodas = new PainelDownloads(
                "Darf - Pessoa Idosa", null);
        final List<EstatutoIdoso> itens = colecaoEstatutoIdoso.itens();

        System.out.println("itens:" + itens.size());

        // The worker fetches the PDFs off the event thread and publishes progress numbers. Its
        // result maps each fund's unformatted CNPJ to that fund's PDF bytes.
        final SwingWorker sw = new SwingWorker<Map<String, byte[]>, Integer>() {

          @Override
          protected Map<String, byte[]> doInBackground() throws Exception {
            Map<String, byte[]> darfs = new HashMap<String, byte[]>();
            // isCancelled is checked before each request, so a cancel stops the loop before the
            // next donation is fetched, not in the middle of one.
            for (int i = 0; i < itens.size() && !isCancelled(); i++) {
              try {
                // The published number is 1-based, so with three donations the label reads
                // "Obtendo Darf 1 de 3" for the first.
                publish(i + 1);
                EstatutoIdoso idoso = itens.get(i);
                byte[] pdf = obterPdfDarfIdoso(id.getCpf().naoFormatado(), id.getNome()
                        .naoFormatado(), dataPAAux, idoso);
                // The map is keyed by CNPJ, so two donations with the same CNPJ would leave only
                // the later PDF in the result.
                darfs.put(idoso.getCnpjFundo().naoFormatado(), pdf);
              }catch(AplicacaoException e) {
                throw e;
              } catch (BarramentoException e) {
                throw new AplicacaoException(e.getMessage(), e, false);
              } catch (Throwable e) {
                LogPPGD.erro(e.getMessage());
                throw new AplicacaoException(
                        "Ocorreu um erro durante a geração do Darf.", e, false);
              }
            }
            return darfs;
          }

          @Override
          protected void process(List<Integer> chunks) {
            System.out.println("size: " + itens.size());
            for (Integer item : chunks) {
              painelDownlodas.getLblDescricao().setText(
                      "Obtendo Darf " + item + " de " + itens.size());
            }
          }

          @Override
          protected void done() {
            // After a cancel, the Cancelar action has already closed the progress dialog, so only
            // a notice is shown and no PDF is opened.
            if (isCancelled()) {
              GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this),
                      "OperacaoCancelada pelo usuário");
            } else {
              try {
                // The progress dialog is closed before get(), so it goes away on both success and
                // failure.
                GuiUtil.fecharDialog(painelDownlodas);
                // get() rethrows a worker failure as an ExecutionException. Its cause is the
                // AplicacaoException thrown in doInBackground, whose message is shown by the catch
                // below.
                Map<String, byte[]> darfs = (Map<String, byte[]>) get();
                // A retificadora value of "1" gives the file-name tag "retif"; any other value
                // gives "origi".
                String tipo = dec.getContribuinte().getDeclaracaoRetificadora()
                        .formatado().equals("1") ? "retif" : "origi";
                exibirPdfsDarfsIdoso(darfs, id.getCpf().naoFormatado(), tipo);
              } catch (Throwable e) {
                e.printStackTrace();
                Throwable cause = e.getCause();
                // Only an AplicacaoException cause has its message shown to the user; any other
                // failure gets the generic text.
                if (cause != null && cause instanceof AplicacaoException) {
                  GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this),
                          cause.getMessage());
                } else {
                  GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfEstatutoIdoso.this),
                          "Ocorreu um erro durante a geração do Darf");
                }
              }
            }
          }
        };
        // cancel(true) also interrupts the worker thread, so a blocking request can be cut off.
        // The progress dialog is closed right away, without waiting for done().
        painelDownlodas.getBtnCancelar().setAction(
                new AbstractAction("Cancelar") {

                  public void actionPerformed(ActionEvent e) {
                    sw.cancel(true);
                    GuiUtil.fecharDialog(painelDownlodas);
                  }
                });
        // The worker is started before exibeDialog, so the downloads run while the progress dialog
        // is on screen.
        sw.execute();
        GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf",
                false);
      } catch (AplicacaoException e) {
          e.printStackTrace();
          GuiUtil.mostrarErro(GuiUtil.getParent(this), e.getMessage());
      } catch (Throwable e) {
        e.printStackTrace();
        GuiUtil.mostrarErro(GuiUtil.getParent(this),
                "Ocorreu um erro durante a geração do Darf");
      }
    }
  }

  /**
   * Opens one PDF per map entry, each under a file name built from the CPF, the
   * original/rectifying tag, "darfidoso" and the fund CNPJ. The files go in the default directory
   * of the platform's FileSystemView. Entries come from a HashMap, so the PDFs open in no defined
   * order.
   */
  private void exibirPdfsDarfsIdoso(Map<String, byte[]> darfs,
          String cpfContribuinte, String tipoDec) {
    for (String cnpjFundo : darfs.keySet()) {
      byte[] pdf = darfs.get(cnpjFundo);

      String nomeArq = IRPFUtil.obterNomeArquivoPDF(cpfContribuinte, tipoDec,
              "darfidoso", cnpjFundo);
      String path = new File(FileSystemView.getFileSystemView()
              .getDefaultDirectory(), nomeArq).getAbsolutePath();
      PdfUtil.exibirPdf(pdf,
              "Darf - Doações Diretamente na Declaração - Pessoa Idosa", path);
    }
  }

  /**
   * Chooses description texts by fund type: "N" national, "E" state (with the Federal District as
   * its own case) and "M" municipal; any other type gets an empty main description and "|". For
   * example, type "E" with UF "SP" gives "Fundo Estadual - SP - CNPJ " followed by the formatted
   * CNPJ and "|".
   */
  private byte[] obterPdfDarfIdoso(String cpf, String nomeContribuinte,
          Data periodoApuracao, EstatutoIdoso doacao)
          throws BarramentoException, AplicacaoException {
    try {
      // The "|" and "||" separators in these texts are passed to the service as they are; this
      // method does not interpret them.
      String observacoes = "Caso seja feriado local, antecipe o pagamento||"
              + "Imposto sobre a Renda da Pessoa Física "
              + ConstantesGlobais.EXERCICIO;
      String descricaoPrincipal;
      String descricoesAdicionais;
      if ("N".equals(doacao.getTipoFundo().naoFormatado())) {
        descricaoPrincipal = "Doações a Fundos Idoso";
        descricoesAdicionais = "Fundo Nacional - CNPJ "
                + doacao.getCnpjFundo().formatado() + "|";
      } else if ("E".equals(doacao.getTipoFundo().naoFormatado())) {
        if ("DF".equals(doacao.getUf().naoFormatado())) {
          descricaoPrincipal = "Doações a Fundos Idoso";
          descricoesAdicionais = "Fundo do Distrito Federal - CNPJ "
                  + doacao.getCnpjFundo().formatado() + "|";
        } else {
          descricaoPrincipal = "Doações a Fundos Idoso";
          descricoesAdicionais = "Fundo Estadual - "
                  + doacao.getUf().naoFormatado() + " - CNPJ "
                  + doacao.getCnpjFundo().formatado() + "|";
        }
      } else if ("M".equals(doacao.getTipoFundo().naoFormatado())) {
        descricaoPrincipal = "Doações a Fundos Idoso";
        descricoesAdicionais = "Fundo Municipal - "
                + doacao.getNomeMunicipio() + " - "
                + doacao.getUf().naoFormatado() + " - CNPJ "
                + doacao.getCnpjFundo().formatado() + "|";
      } else {
        descricaoPrincipal = "";
        descricoesAdicionais = "|";
      }

      Data dataVencimento = new Data();
      // The due date is the first entry of the quota due-date table; it is passed for both date
      // arguments that follow the period of assessment.
      dataVencimento.setConteudo(TabelaDatasIRPF.obterVencimentosQuotas()[0]);

      // The amount is rebuilt as text from its integer and decimal parts and parsed as a Float;
      // for example, parts 150 and "50" give "150.50", which becomes 150.5.
      return BarramentoIRPFService.obterPdfDarfIdoso(cpf, nomeContribuinte,
              observacoes, descricaoPrincipal, descricoesAdicionais,
              periodoApuracao.asDate(), dataVencimento.asDate(),
              dataVencimento.asDate(), Float.valueOf(doacao.getValor()
                      .getParteInteira()
                      + "." + doacao.getValor().getParteDecimal()),
              doacao.getCnpjFundo().naoFormatado());
    } catch (Throwable e) {
      throw new AplicacaoException(
              "Ocorreu um erro durante geração do Darf.", e);
    }
  }

  /**
  * @return 1 se a opção escolhida for visualizar.
  * 3 se a opção escolhida foi imprimir.
  * 0 caso nenhuma das duas esteja selecionada.
  */
  public int getTipoOperacao() {
    // Returns 1 for Visualizar and 3 for Imprimir; 0 only if neither radio button is selected.
    return rbVisualizar.isSelected() ? 1 : (rbImprimir.isSelected() ? 3 : 0);
  }

    /**
     * Método que indica se o usuário clicou em cancelar na janela de diálogo.
     * @return boolean, com o valor <code>true</code> para cancelado e
     * <code>false</code> caso contrário.
     */
  public boolean isCancelou() {
    // Stays false when the dialog was closed through Ok or a double click.
    return cancelou;
  }

}
