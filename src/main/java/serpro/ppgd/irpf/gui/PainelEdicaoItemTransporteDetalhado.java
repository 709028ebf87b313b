/*
 * Edits one detailed transport item inside a modal dialog, binding each editor directly to the
 * item's own Informacao fields so that typing changes the item at once. The constructor takes a
 * formatted snapshot of the five fields, builds the form, binds the editors, and attaches an
 * observer to the beneficiary type that re-runs atualizaGui to switch the beneficiary list. OK
 * validates type, beneficiary, CNPJ and value in that order, and reports only the first failure.
 * When all pass, it hides the enclosing JDialog and, for a new item with a non-empty value,
 * appends the item to the collection. Cancel restores the snapshot in edit mode and hides the
 * dialog, so the panel's root must be a JDialog.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

public class PainelEdicaoItemTransporteDetalhado extends JPanel {

  private static final long serialVersionUID = 1L;
  /**
   * The item being edited; because the editors share its Informacao objects, every keystroke
   * writes into it, whether or not the user later confirms.
   */
  private ItemQuadroTransporteDetalhado item = null;
  /**
   * Collection that receives the item on OK, only when the panel was opened for a new item.
   */
  private ColecaoItemQuadroTransporteDetalhado col = null;
  /**
   * True when the item already belongs to the collection: OK then never appends it again, and
   * Cancel rolls its fields back to the snapshot.
   */
  private boolean isEdicao = false;

  /**
   * Formatted values captured before any editing; btnCancelarActionPerformed writes them back with
   * setConteudo when isEdicao is true.
   */
  private String valAntigoNomeFonte = null;
  private String valAntigoValor = null;
  private String valAntigoCpf = null;
  private String valAntigoCnpj = null;
  private String valAntigoTipo = null;



  public PainelEdicaoItemTransporteDetalhado(ColecaoItemQuadroTransporteDetalhado _col,
      ItemQuadroTransporteDetalhado _item, boolean _isEdicao) {

    item = _item;
    col = _col;
    isEdicao = _isEdicao;

    // Snapshot is taken before the editors are bound, so it reflects the item exactly as it was
    // when the dialog opened.
    valAntigoNomeFonte = item.getNomeFonte().formatado();
    valAntigoValor = item.getValor().formatado();
    valAntigoCpf = item.getCpfBeneficiario().formatado();
    valAntigoCnpj = item.getCnpjEmpresa().formatado();
    valAntigoTipo = item.getTipoBeneficiario().formatado();

    // Must run before the setInformacao calls below, since the editor fields stay null until
    // initComponents creates them.
    initComponents();

    // Binding hands the item's own Informacao objects to the editors rather than copies, which is
    // why Cancel has to restore values explicitly.
    edtTipo.setInformacao((Informacao) item.getTipoBeneficiario());
    cmbBeneficiario.setInformacao((Informacao) item.getCpfBeneficiario());
    edtCnpj.setInformacao((Informacao) item.getCnpjEmpresa());
    edtNome.setInformacao((Informacao) item.getNomeFonte());
    edtValor.setInformacao((Informacao) item.getValor());

    // Adiciona o observador que controla a atualizacao da tela
    // quando houver alteracao no tipo de beneficiario
    edtTipo.getInformacao().addObservador(new Observador() {

      @Override
      public void notifica(Object observado,
          String nomePropriedade,
          Object valorAntigo,
          Object valorNovo) {
        // Only a real change refreshes the form: a null old value or an unchanged value is
        // ignored, e.g. "Titular" to "Titular" does nothing, while "Titular" to "Dependente"
        // reloads the beneficiary list.
        if ( (valorAntigo != null) && (!valorAntigo.equals(valorNovo)) )
          atualizaGui();
      }
    });

    inibirEnterNavegacaoFocoBotoes();
    // Initial refresh is required because the observer fires only on later changes, not for the
    // value the item already holds.
    atualizaGui();
  }



  /**
   * Chooses the beneficiary list from the unformatted type text. "Titular" loads recuperarTitular
   * and locks the editor, and "Dependente" loads recuperarDependentes and unlocks it. Any other
   * text, such as an empty type, only locks the editor and leaves whatever list was loaded before.
   */
  private void atualizaGui() {

    String tipoBeneficiario = edtTipo.getInformacao().naoFormatado();

    if (tipoBeneficiario.equals("Titular")) {
      cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());
      cmbBeneficiario.getComponenteEditor().setEnabled(false);

    }
    else if ( tipoBeneficiario.equals("Dependente") ){
      cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
      cmbBeneficiario.getComponenteEditor().setEnabled(true);
      cmbBeneficiario.getInformacao().sinalizaValidoEdit();
    }
    else {
      cmbBeneficiario.getComponenteEditor().setEnabled(false);
    }
  }



  /**
   * Replaces the forward focus-traversal keys of both buttons with a set holding only TAB. Any
   * other forward key configured for the window, such as Enter, therefore stops moving focus away
   * from OK or Cancel.
   */
  private void inibirEnterNavegacaoFocoBotoes() {

    Set<AWTKeyStroke> set = new HashSet<>();
    set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    // Nos botoes, somente o TAB avanca o foco
    btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
  }



  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {

    jPanel2 = new JPanel();
    edtTipo = new JEditCodigo();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    edtCnpj = new JEditCNPJ();
    jLabel3 = new JLabel();
    edtNome = new JEditAlfa();
    jLabel1 = new JLabel();
    edtValor = new JEditValor();
    jLabel2 = new JLabel();
    jPanel1 = new JPanel();
    cmbBeneficiario = new JAutoCompleteEditCPF();
    btnOk = new JButton();
    btnCancelar = new JButton();

    // Light background for the outer panel; the inner jPanel2 is white with a light line border.
    setBackground(new Color(241, 245, 249));

    jPanel2.setBackground(new Color(255, 255, 255));
    jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

    jLabel4.setFont(FontesUtil.FONTE_NORMAL);
    jLabel4.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    jLabel4.setText("Tipo de Beneficiário");

    jLabel5.setFont(FontesUtil.FONTE_NORMAL);
    jLabel5.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    jLabel5.setText("Beneficiário");

    jLabel3.setFont(FontesUtil.FONTE_NORMAL);
    jLabel3.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    jLabel3.setText("CNPJ da Fonte Pagadora");

    // The payer name editor accepts at most 60 characters.
    edtNome.setMaxChars(60);

    jLabel1.setFont(FontesUtil.FONTE_NORMAL);
    jLabel1.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    jLabel1.setText("Nome da Fonte Pagadora");

    jLabel2.setFont(FontesUtil.FONTE_NORMAL);
    jLabel2.setForeground(FontesUtil.COR_TEXTO_NORMAL);
    jLabel2.setText("Valor");

    // jPanel1 holds no components: it is a white 166 by 53 spacer that pushes the buttons to the
    // right and sets the height of the bottom row.
    jPanel1.setBackground(new Color(255, 255, 255));

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 166, Short.MAX_VALUE)
            );
    jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 53, Short.MAX_VALUE)
            );

    // Mnemonics let Alt+O trigger OK and Alt+C trigger Cancel.
    btnOk.setMnemonic('O');
    btnOk.setText("<HTML>OK</HTML>");
    btnOk.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        btnOkActionPerformed(evt);
      }
    });

    btnCancelar.setMnemonic('C');
    btnCancelar.setText("<HTML>Cancelar</HTML>");
    btnCancelar.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed(evt);
      }
    });

    GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(
        jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanel2Layout.createSequentialGroup()
            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jLabel4)
                        .add(jLabel5)
                        .add(jLabel3)
                        .add(jLabel1)
                        .add(jLabel2))
                    .add(34, 34, 34)
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, cmbBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.TRAILING, edtCnpj, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, edtNome, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, edtValor, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, edtTipo, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap()));
    // Gives both buttons the same width, and gives the CNPJ, name and value editors a common
    // width.
    jPanel2Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);
    jPanel2Layout.linkSize(new Component[] {edtCnpj, edtNome, edtValor}, GroupLayout.HORIZONTAL);
    jPanel2Layout.setVerticalGroup(
        jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
        .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(4)
                .add(jLabel4)
                .add(edtTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(4)
                    .add(jLabel5)
                    .add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(jPanel2Layout.createParallelGroup(4)
                                .add(jLabel3)
                                .add(edtCnpj, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(4)
                                    .add(jLabel1)
                                    .add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(jPanel2Layout.createParallelGroup(4)
                                        .add(jLabel2)
                                        .add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                                            .addPreferredGap(LayoutStyle.RELATED)
                                            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                                                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .add(26, 26, 26))))
                                                );
    jPanel2Layout.linkSize(new Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);
    // Each label is linked vertically to its editor so that every row's label and field share one
    // height and stay aligned.
    jPanel2Layout.linkSize(new Component[] {edtTipo, jLabel4}, GroupLayout.VERTICAL);
    jPanel2Layout.linkSize(new Component[] {cmbBeneficiario, jLabel5}, GroupLayout.VERTICAL);
    jPanel2Layout.linkSize(new Component[] {edtCnpj, jLabel3}, GroupLayout.VERTICAL);
    jPanel2Layout.linkSize(new Component[] {edtNome, jLabel1}, GroupLayout.VERTICAL);
    jPanel2Layout.linkSize(new Component[] {edtValor, jLabel2}, GroupLayout.VERTICAL);

    edtTipo.getAccessibleContext().setAccessibleName("Beneficiário");
    edtCnpj.getAccessibleContext().setAccessibleName("CNPJ");
    edtNome.getAccessibleContext().setAccessibleName("Fonte pagadora");
    edtValor.getAccessibleContext().setAccessibleName("Valor");
    btnOk.getAccessibleContext().setAccessibleName("OK");
    btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

    // The outer layout keeps jPanel2 at its preferred width and lets it stretch vertically between
    // container gaps.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
            );
  }



  /**
   * Runs validation in a fixed order so that the user sees one message at a time and is taken to
   * the first field that failed, beginning with the beneficiary type.
   */
  private void btnOkActionPerformed(ActionEvent evt) {

    // Faz a validação lógica dos componentes
    edtTipo.getInformacao().validar();
    // All four fields are validated before any isValido check, so each Informacao holds fresh
    // results even when an earlier field is the one reported.
    cmbBeneficiario.getInformacao().validar();
    edtCnpj.getInformacao().validar();
    edtValor.getInformacao().validar();

    // Primeira válidação
    if (!edtTipo.getInformacao().isValido()) {

      // Shows the message of the first, most severe validation result, then returns focus to the
      // failing editor so the user can correct it immediately.
      String msg = edtTipo.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
      JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
      edtTipo.getComponenteFoco().requestFocusInWindow();
    }
    // Segunda válidação
    else if (!cmbBeneficiario.getInformacao().isValido()) {

      String msg = cmbBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
      JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
      cmbBeneficiario.getComponenteFoco().requestFocusInWindow();
    }
    // Terceira válidação
    else if (!edtCnpj.getInformacao().isValido()) {

      String msg = edtCnpj.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
      JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
      edtCnpj.getComponenteFoco().requestFocusInWindow();
    }
    // Ultima válidação
    else if (!edtValor.getInformacao().isValido()) {

      String msg = edtValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
      JOptionPane.showMessageDialog(this, msg, "Atenção", JOptionPane.INFORMATION_MESSAGE);
      edtValor.getComponenteFoco().requestFocusInWindow();
    }
    else {

      ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);

      // The dialog is hidden first and the item is appended afterwards. A new item with an empty
      // value is simply dropped, and in edit mode nothing is added because the item is already in
      // the collection.
      if (!isEdicao &&
          (!item.getValor().isVazio())
          ) {
        col.itens().add(item);
      }
    }
  }



  /**
   * In edit mode the five fields are written back from the snapshot. A new item needs no rollback
   * because it was never added to the collection. The type is restored last, so if it differs, its
   * observer re-runs atualizaGui for the restored value.
   */
  private void btnCancelarActionPerformed(ActionEvent evt) {

    if (isEdicao) {
      // Volta os atributos aos valores antigos
      item.getNomeFonte().setConteudo(valAntigoNomeFonte);
      item.getValor().setConteudo(valAntigoValor);
      item.getCpfBeneficiario().setConteudo(valAntigoCpf);
      item.getCnpjEmpresa().setConteudo(valAntigoCnpj);
      item.getTipoBeneficiario().setConteudo(valAntigoTipo);
    }

    ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
  }



  // Variables declaration - do not modify
  private JButton btnCancelar;
  private JButton btnOk;
  /**
   * Beneficiary CPF editor whose list and enabled state are switched by atualizaGui according to
   * edtTipo.
   */
  private JAutoCompleteEditCPF cmbBeneficiario;
  private JEditCNPJ edtCnpj;
  private JEditAlfa edtNome;
  /**
   * Beneficiary type editor; its Informacao carries the observer that drives atualizaGui.
   */
  private JEditCodigo edtTipo;
  private JEditValor edtValor;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JPanel jPanel1;
  private JPanel jPanel2;
  // End of variables declaration

}
