/*
 * Summarizes a batch of imports: for each of three categories (Carnê Leão, Ganho de Capital and
 * Atividade Rural) it shows how many files succeeded and how many failed, and below that lists the
 * error messages in a read-only text area. The full constructor stores the six counts and the
 * message list, then calls initComponents, which turns the counts into label texts. It then calls
 * preencherQuadroErros, which fills the text area from the list. The default constructor builds
 * the same layout with zero counts and an empty report. The Ok button hides the dialog holding the
 * panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Painel para o resultado das importacoes.
 */
public class PainelResultadoImportacoes extends JPanel {

  private static final long serialVersionUID = 1L;

  /**
   * Success counts per category, read once by initComponents into label texts; with the default
   * constructor they stay 0, so every label reads "0 arquivo(s).".
   */
  private int qtdeSucessosAtividadeRural;
  private int qtdeSucessosCarneLeao;
  private int qtdeSucessosGCAP;

  /**
   * Failure counts per category, shown in the right-hand column the same way as the success
   * counts.
   */
  private int qtdeErrosAtividadeRural;
  private int qtdeErrosCarneLeao;
  private int qtdeErrosGCAP;

  /**
   * Error messages, one text-area entry per element; stays null with the default constructor,
   * which therefore never fills the text area.
   */
  private ArrayList<String> erros;

  /**
   * Widgets built by initComponents; lblLeao1, lblGCAP1 and lblAR1 are the category captions of
   * the error column, while lblLeao, lblGCAP and lblAR caption the success column.
   */
  private JButton btnCancelar1;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JPanel jPanel1;
  private JScrollPane jScrollPane1;
  private JSeparator jSeparator1;
  private JSeparator jSeparator2;
  private JLabel lblAR;
  private JLabel lblAR1;
  private JLabel lblGCAP;
  private JLabel lblGCAP1;
  private JLabel lblLeao;
  private JLabel lblLeao1;
  private JLabel lblQtdeErroAR;
  private JLabel lblQtdeErroGCAP;
  private JLabel lblQtdeErroLeao;
  private JLabel lblQtdeSucessoAR;
  private JLabel lblQtdeSucessoGCAP;
  private JLabel lblQtdeSucessoLeao;
  private JTextArea txArquivosErro;

  /**
   * Construtor padrao.
   */
  public PainelResultadoImportacoes() {
    // Builds the layout without data: the counts stay 0 and erros stays null, so
    // preencherQuadroErros is not called here.
    initComponents();
  }

  /**
   * Construtor.
   */
  public PainelResultadoImportacoes(final int qtdeSucessosLeao, final int qtdeSucessosGCAP, final int qtdeSucessosAR,
      final int qtdeErrosLeao, final int qtdeErrosGCAP, final int qtdeErrosAR, final ArrayList<String> erros) {

    // The parameter order (Leão, GCAP, AR) differs from the field order; each argument is matched
    // by name, e.g. qtdeSucessosAR goes to qtdeSucessosAtividadeRural.
    this.qtdeSucessosAtividadeRural = qtdeSucessosAR;
    this.qtdeSucessosCarneLeao = qtdeSucessosLeao;
    this.qtdeSucessosGCAP = qtdeSucessosGCAP;

    this.qtdeErrosAtividadeRural = qtdeErrosAR;
    this.qtdeErrosCarneLeao = qtdeErrosLeao;
    this.qtdeErrosGCAP = qtdeErrosGCAP;

    // Only the reference is stored; the list must be non-null because preencherQuadroErros
    // iterates over it.
    this.erros = erros;

    // Order matters: the counts must be set before initComponents, which copies them into the
    // labels once. preencherQuadroErros needs the text area that initComponents creates. Swapping
    // the calls would show zeros or fail on a null text area.
    initComponents();
    preencherQuadroErros();

  }

  /**
   * Appends each message in list order after passing it through insereQuebraDeLinha with 72 and
   * "\n", and follows it with two newlines so a blank line separates entries. For example, two
   * messages give text, blank line, text, blank line; an empty list leaves the area empty.
   */
  private void preencherQuadroErros() {
    for (final String erro : this.erros) {
      this.txArquivosErro.append(UtilitariosString.insereQuebraDeLinha(erro, 72, "\n"));
      this.txArquivosErro.append("\n\n");
    }

  }

  /**
   * Creates every widget and sets its text, then lays out an inner white bordered panel holding
   * the two count columns, the report area and the Ok button. The counts are read only here, so
   * later changes to the fields would not reach the labels.
   */
  private void initComponents() {
    this.jPanel1 = new JPanel();
    this.jLabel1 = new JLabel();
    this.lblLeao = new JLabel();
    this.lblQtdeSucessoLeao = new JLabel();
    this.lblGCAP = new JLabel();
    this.lblQtdeSucessoGCAP = new JLabel();
    this.lblAR = new JLabel();
    this.lblQtdeSucessoAR = new JLabel();
    this.jLabel2 = new JLabel();
    this.lblLeao1 = new JLabel();
    this.lblGCAP1 = new JLabel();
    this.lblAR1 = new JLabel();
    this.lblQtdeErroLeao = new JLabel();
    this.lblQtdeErroGCAP = new JLabel();
    this.lblQtdeErroAR = new JLabel();
    this.jSeparator1 = new JSeparator();
    this.jSeparator2 = new JSeparator();
    this.jLabel3 = new JLabel();
    this.jScrollPane1 = new JScrollPane();
    this.txArquivosErro = new JTextArea();
    this.btnCancelar1 = new JButton();

    setBackground(new Color(241, 245, 249));
    setForeground(new Color(255, 255, 255));
    this.jPanel1.setBackground(Color.white);
    this.jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    this.jLabel1.setFont(FontesUtil.FONTE_NORMAL);
    this.jLabel1.setForeground(new Color(0, 74, 106));
    this.jLabel1.setText("Importações com Sucesso:");

    this.lblLeao.setFont(FontesUtil.FONTE_NORMAL);
    this.lblLeao.setForeground(new Color(0, 74, 106));
    // Each category caption has ConstantesGlobais.EXERCICIO_ANTERIOR appended after the category
    // name, in both columns.
    this.lblLeao.setText("Carnê Leão: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblQtdeSucessoLeao.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeSucessoLeao.setForeground(new Color(0, 74, 106));
    // Count text built by string concatenation, e.g. a count of 3 shows "3 arquivo(s).".
    this.lblQtdeSucessoLeao.setText(this.qtdeSucessosCarneLeao + " arquivo(s).");

    this.lblGCAP.setFont(FontesUtil.FONTE_NORMAL);
    this.lblGCAP.setForeground(new Color(0, 74, 106));
    this.lblGCAP.setText("Ganho de Capital: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblQtdeSucessoGCAP.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeSucessoGCAP.setForeground(new Color(0, 74, 106));
    this.lblQtdeSucessoGCAP.setText(this.qtdeSucessosGCAP + " arquivo(s).");

    this.lblAR.setFont(FontesUtil.FONTE_NORMAL);
    this.lblAR.setForeground(new Color(0, 74, 106));
    this.lblAR.setText("Atividade Rural: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblQtdeSucessoAR.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeSucessoAR.setForeground(new Color(0, 74, 106));
    this.lblQtdeSucessoAR.setText(this.qtdeSucessosAtividadeRural + " arquivo(s).");

    this.jLabel2.setFont(FontesUtil.FONTE_NORMAL);
    this.jLabel2.setForeground(new Color(0, 74, 106));
    this.jLabel2.setText("Importações com Erro:");

    this.lblLeao1.setFont(FontesUtil.FONTE_NORMAL);
    this.lblLeao1.setForeground(new Color(0, 74, 106));
    this.lblLeao1.setText("Carnê Leão: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblGCAP1.setFont(FontesUtil.FONTE_NORMAL);
    this.lblGCAP1.setForeground(new Color(0, 74, 106));
    this.lblGCAP1.setText("Ganho de Capital: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblAR1.setFont(FontesUtil.FONTE_NORMAL);
    this.lblAR1.setForeground(new Color(0, 74, 106));
    this.lblAR1.setText("Atividade Rural: " + ConstantesGlobais.EXERCICIO_ANTERIOR);

    this.lblQtdeErroLeao.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeErroLeao.setForeground(new Color(0, 74, 106));
    this.lblQtdeErroLeao.setText(this.qtdeErrosCarneLeao + " arquivo(s).");

    this.lblQtdeErroGCAP.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeErroGCAP.setForeground(new Color(0, 74, 106));
    this.lblQtdeErroGCAP.setText(this.qtdeErrosGCAP + " arquivo(s).");

    this.lblQtdeErroAR.setFont(FontesUtil.FONTE_NORMAL);
    this.lblQtdeErroAR.setForeground(new Color(0, 74, 106));
    this.lblQtdeErroAR.setText(this.qtdeErrosAtividadeRural + " arquivo(s).");

    // Vertical separator between the success and error columns; the horizontal layout fixes its
    // width at 16.
    this.jSeparator1.setOrientation(SwingConstants.VERTICAL);

    this.jLabel3.setFont(FontesUtil.FONTE_NORMAL);
    this.jLabel3.setForeground(new Color(0, 74, 106));
    this.jLabel3.setText("Relatório de Erros:");

    // With no horizontal scrollbar and line wrap left off, lines wider than the view are clipped,
    // so long entries depend on the breaks inserted in preencherQuadroErros.
    this.jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

    this.txArquivosErro.setColumns(20);
    // A monospaced font in plain style at size 14 keeps the pre-broken lines evenly aligned.
    this.txArquivosErro.setFont(new Font("Courier New", 0, 14));
    this.txArquivosErro.setRows(5);
    // Disabled so the report can be neither edited nor focused; Swing then paints the text in its
    // disabled color.
    this.txArquivosErro.setEnabled(false);
    this.jScrollPane1.setViewportView(this.txArquivosErro);

    this.btnCancelar1.setMnemonic('O');
    this.btnCancelar1.setText("Ok");
    this.btnCancelar1.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent evt) {
        btnCancelar1ActionPerformed(evt);
      }
    });

    final GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
    this.jPanel1.setLayout(jPanel1Layout);

    // Horizontal: one left-aligned column holds the horizontal separator, the Ok button
    // right-aligned at 91 px, the report caption, the count row and the scroll pane. In the count
    // row, a 41 px indent precedes the success column, followed by a stretchable gap (preferred
    // 62), the 16 px separator, a 47 px gap, the error column and a 40 px margin.
    jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jPanel1Layout
            .createSequentialGroup()
            .addContainerGap()
            .add(
                jPanel1Layout
                    .createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.jSeparator2)
                    .add(GroupLayout.TRAILING, this.btnCancelar1, GroupLayout.PREFERRED_SIZE, 91,
                        GroupLayout.PREFERRED_SIZE)
                    .add(this.jLabel3)
                    .add(GroupLayout.TRAILING,
                        jPanel1Layout
                            .createSequentialGroup()
                            .add(41, 41, 41)
                            .add(
                                jPanel1Layout
                                    .createParallelGroup(GroupLayout.LEADING)
                                    .add(this.jLabel1)
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblAR).addPreferredGap(
                                            LayoutStyle.RELATED).add(this.lblQtdeSucessoAR))
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblLeao)
                                            .addPreferredGap(LayoutStyle.RELATED).add(
                                                this.lblQtdeSucessoLeao))
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblGCAP)
                                            .addPreferredGap(LayoutStyle.RELATED).add(
                                                this.lblQtdeSucessoGCAP)))
                            .addPreferredGap(LayoutStyle.RELATED, 62, Short.MAX_VALUE).add(
                                this.jSeparator1, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                            .add(47, 47, 47).add(
                                jPanel1Layout
                                    .createParallelGroup(GroupLayout.LEADING)
                                    .add(this.jLabel2)
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblAR1)
                                            .addPreferredGap(LayoutStyle.RELATED).add(this.lblQtdeErroAR))
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblLeao1)
                                            .addPreferredGap(LayoutStyle.RELATED).add(
                                                this.lblQtdeErroLeao))
                                    .add(
                                        jPanel1Layout.createSequentialGroup().add(this.lblGCAP1)
                                            .addPreferredGap(LayoutStyle.RELATED).add(
                                                this.lblQtdeErroGCAP))).add(40, 40, 40)).add(
                    this.jScrollPane1)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // Vertical: the two count columns sit side by side with the vertical separator spanning them,
    // and each caption is baseline-aligned with its count. Below them come a 16 px gap, the 6 px
    // separator, the report caption, the scroll pane at a fixed 172 px height and, after an
    // unrelated gap, the Ok button.
    jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jPanel1Layout
            .createSequentialGroup()
            .addContainerGap()
            .add(
                jPanel1Layout
                    .createParallelGroup(GroupLayout.LEADING, false)
                    .add(
                        jPanel1Layout
                            .createSequentialGroup()
                            .add(this.jLabel2)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblLeao1)
                                    .add(this.lblQtdeErroLeao)).addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblGCAP1)
                                    .add(this.lblQtdeErroGCAP)).addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblAR1)
                                    .add(this.lblQtdeErroAR)))
                    .add(
                        jPanel1Layout
                            .createSequentialGroup()
                            .add(this.jLabel1)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblLeao)
                                    .add(this.lblQtdeSucessoLeao)).addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblGCAP)
                                    .add(this.lblQtdeSucessoGCAP)).addPreferredGap(LayoutStyle.RELATED)
                            .add(
                                jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(this.lblAR)
                                    .add(this.lblQtdeSucessoAR))).add(this.jSeparator1)).add(16, 16,
                16).add(this.jSeparator2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED).add(this.jLabel3).addPreferredGap(
                LayoutStyle.RELATED).add(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 172,
                GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(this.btnCancelar1)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    this.jLabel1.getAccessibleContext().setAccessibleName(
        "Selecione a declaração que deseja abrir. "
            + "Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");

    // The outer layout surrounds the inner panel with standard container gaps and lets it take all
    // extra space in both directions.
    final GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
        layout
            .createSequentialGroup()
            .addContainerGap()
            .add(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap()));
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
        layout
            .createSequentialGroup()
            .addContainerGap()
            .add(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap()));
  }

  /**
   * Hides the root window of this panel, which must be a JDialog or the cast throws
   * ClassCastException; setVisible(false) hides the dialog without disposing it.
   */
  private void btnCancelar1ActionPerformed(final ActionEvent evt) {
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
  }
}
