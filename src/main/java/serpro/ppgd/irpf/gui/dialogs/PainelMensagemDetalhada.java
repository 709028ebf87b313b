/*
 * Shows an error title and a generic message, and lets the user either save a longer detailed text
 * to a file or close the dialog that holds the panel. The constructor builds the widgets through
 * initComponents, then replaces the placeholder label texts and stores the detailed text and file
 * name. btnSalvarActionPerformed later reads both stored values. Saving opens a save chooser that
 * asks before overwriting an existing file, then writes the detailed text with a PrintWriter;
 * closing is delegated to GuiUtil.fecharDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Painel que exibe uma mensagem de erro e permite salvar a mensagem detalhada num arquivo texto.
 */
public class PainelMensagemDetalhada extends JPanel {

  private static final long serialVersionUID = 1L;

  /**
   * Mensagem detalhada contendo os detalhes do problema.
   */
  private String msgDetalhada;

  /**
   * Arquivo do PPGD atual que continha o problema. Esse nome do arquivo sera sugerido para gravacao da mensagem
   * detalhada num arquivo texto.
   */
  private String nomeArquivo;

  /**
   * Widgets created in initComponents; btnSalvar and btnOk carry the listeners that trigger the
   * save and close actions.
   */
  private JButton btnOk;
  private JButton btnSalvar;
  private JPanel jPanel1;
  private JLabel lblMensagemErro;
  private JLabel lblTituloErro;

  /**
   * Construtor
   */
  public PainelMensagemDetalhada(final String titulo, final String mensagemGenerica,
      final String mensagemDetalhada, final String nomeArquivo) {
    super();
    // Must run first: the labels are null until initComponents creates them, and the placeholder
    // texts it sets are overwritten by the next two lines.
    initComponents();
    this.lblTituloErro.setText(titulo);
    // Wrapping the generic text in html tags makes the JLabel render it as HTML, so a long message
    // wraps across lines instead of being cut off at the label width.
    this.lblMensagemErro.setText("<html>" + mensagemGenerica + "</html>");
    this.msgDetalhada = mensagemDetalhada;
    // Used only to suggest the save file name; it must be non-null when the save button is
    // pressed, because replace is called on it.
    this.nomeArquivo = nomeArquivo;
  }

  /**
   * Stacks the title, the message and a button row vertically with the jdesktop GroupLayout; the
   * message label, with preferred height 54 and unbounded maximum, is the only row that absorbs
   * extra height.
   */
  private void initComponents() {
    this.lblTituloErro = new javax.swing.JLabel();
    this.lblMensagemErro = new javax.swing.JLabel();
    this.jPanel1 = new javax.swing.JPanel();
    this.btnSalvar = new javax.swing.JButton();
    this.btnOk = new javax.swing.JButton();

    setBackground(new Color(241, 245, 249));

    this.lblTituloErro.setFont(FontesUtil.FONTE_TITULO_NORMAL);
    this.lblTituloErro.setHorizontalAlignment(SwingConstants.CENTER);
    this.lblTituloErro.setText("Título da Mensagem de Erro");

    this.lblMensagemErro.setFont(FontesUtil.FONTE_NORMAL);
    this.lblMensagemErro.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    this.lblMensagemErro.setText("<html>Texto da Mensagem de Erro</html>");

    this.jPanel1.setBackground(new Color(241, 245, 249));

    this.btnSalvar.setMnemonic('s');
    this.btnSalvar.setText("Salvar relatório de erros");
    this.btnSalvar.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnSalvarActionPerformed(evt);
      }
    });

    this.btnOk.setMnemonic('f');
    this.btnOk.setText("Fechar");
    this.btnOk.setPreferredSize(new Dimension(100, 22));
    this.btnOk.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnOkActionPerformed(evt);
      }
    });

    final GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
    this.jPanel1.setLayout(jPanel1Layout);

    // Button row: a fixed 75 px indent, the save button at a fixed 190 px width, the standard
    // related gap, then the close button at its preferred width, with leftover width pushed to the
    // right.
    jPanel1Layout.setHorizontalGroup(jPanel1Layout
        .createParallelGroup(GroupLayout.LEADING)
        .add(
            jPanel1Layout
                .createSequentialGroup()
                .add(75, 75, 75)
                .add(this.btnSalvar, GroupLayout.PREFERRED_SIZE, 190,
                    GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                    GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jPanel1Layout.createSequentialGroup().addContainerGap().add(
            jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.btnOk, GroupLayout.PREFERRED_SIZE, 29,
                GroupLayout.PREFERRED_SIZE).add(
                this.btnSalvar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)).addContainerGap()));

    final GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
        layout
            .createSequentialGroup()
            .addContainerGap()
            .add(
                layout.createParallelGroup(GroupLayout.LEADING, false).add(this.lblTituloErro, GroupLayout.PREFERRED_SIZE,
                    434, GroupLayout.PREFERRED_SIZE).add(this.lblMensagemErro, GroupLayout.DEFAULT_SIZE, 451,
                    Short.MAX_VALUE).add(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
        layout
            .createSequentialGroup()
            .addContainerGap()
            .add(this.lblTituloErro)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.lblMensagemErro, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                GroupLayout.PREFERRED_SIZE).addContainerGap()));
  }

  /**
   * Fecha o dialog.
   */
  private void btnOkActionPerformed(final java.awt.event.ActionEvent evt) {
    GuiUtil.fecharDialog(this);
  }

  /**
   * Salvar o arquivo com a mensagem detalhada.
   */
  private void btnSalvarActionPerformed(final java.awt.event.ActionEvent evt) {

    final JFileChooser jfc = new JFileChooser() {

      private static final long serialVersionUID = 1L;

      @Override
      public void approveSelection() {
        final File f = getSelectedFile();
        // Prompts only in save mode and only when the chosen file already exists; otherwise the
        // selection is approved directly at the end.
        if ((f.exists()) && (getDialogType() == JFileChooser.SAVE_DIALOG)) {
          final int result = JOptionPane.showConfirmDialog(this, "O arquivo já existe. Deseja sobrescrevê-lo?",
              "Arquivo existente", JOptionPane.YES_NO_CANCEL_OPTION);
          // CLOSED and NO return without approving, so the chooser stays open for another name;
          // YES approves and the file is overwritten; CANCEL closes the chooser, so showSaveDialog
          // returns CANCEL_OPTION and nothing is written.
          switch (result) {
          case JOptionPane.CLOSED_OPTION:
            return;
          case JOptionPane.YES_OPTION:
            super.approveSelection();
            return;
          case JOptionPane.NO_OPTION:
            return;
          case JOptionPane.CANCEL_OPTION:
            cancelSelection();
            return;
          default:
            break;
          }
        }
        super.approveSelection();
      }
    };

    // Every ".xml" in nomeArquivo becomes ".txt" and the prefix is added, e.g. "decl.xml" gives
    // the suggestion "IRPF-Erro decl.txt".
    jfc.setSelectedFile(new File("IRPF-Erro " + this.nomeArquivo.replace(".xml", ".txt")));

    jfc.setDialogTitle("Gravação do relatório de erros");

    final int returnVal = jfc.showSaveDialog(this);

    // Any other result, such as cancel, leaves the disk untouched.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      System.out.println("Salvando...");
      final File file = jfc.getSelectedFile();
      // PrintWriter(File) creates the file or truncates an existing one; if it cannot be opened,
      // the FileNotFoundException is only logged and no success message appears.
      try (PrintWriter out = new PrintWriter(file);){
        out.println(this.msgDetalhada);
        out.close();
        GuiUtil.mostrarInfo("arquivo_salvo_sucesso");
      } catch (final FileNotFoundException e) {
        LogPPGD.erro(e.getMessage());
      }
    }
  }
}
