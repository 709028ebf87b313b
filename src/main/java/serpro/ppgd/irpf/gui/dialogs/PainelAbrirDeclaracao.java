/*
 * Shows the user's declarations in two tabs, one for declarations being filled in and one for
 * transmitted ones, and lets the user open the selected declaration or print a report listing
 * them. The constructor builds the generated components, adds the two subpanels as tabs, and then
 * wires listeners so that Ok is enabled only while the visible tab's table has a selected row.
 * Switching tabs clears the hidden table's selection, and a double click on a selected row acts
 * like Ok. Ok maps the selected view row to a model row and hands that declaration to
 * ControladorGui. Imprimir loads each declaration being filled in, builds one map per report row,
 * orders the maps by the in-filling table's current sort keys, and fills a Jasper report shown in
 * a viewer window.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SortOrder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

public class PainelAbrirDeclaracao extends javax.swing.JPanel {

  private static final long serialVersionUID = 1L;
  //************************************* CONSTANTES DE CLASSE *************************************
  private static final String HELP_ID = "Como fazer para.../Abrir uma declaração";

  /**
   * These column indices of the in-filling table are matched against its RowSorter sort keys by
   * the comparator in btnImprimirActionPerformed, which maps each one to a report field; they must
   * follow that table's column order.
   */
  private static final int INDICE_COLUNA_TIPO    = 1;
  private static final int INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA = 2;
  private static final int INDICE_COLUNA_CPF     = 3;
  private static final int INDICE_COLUNA_NOME    = 4;
  //************************************************************************************************

  //************************************* ATRIBUTOS DE CLASSE ***************************************
  private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
  /**
   * Both subpanels are created in the constructor before configurarBotaoOK and
   * configurarPainelComAbas run, because both of those methods dereference them.
   */
  private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
  //*************************************************************************************************

  //************************************** MÉTODOS DE CLASSE ****************************************
  /** Cria um Painel que contem as declarações do usuário - Em preenchimento e Transmitidas;
   *  através deste painel o usuário pode verificar o resultado de cada declaração, ou para
   *  abrir uma declaração.
   */
  public PainelAbrirDeclaracao(){
    // Runs first because tabPaneDeclaracoes, btnOk and btnAjuda are created here and are used by
    // everything below.
    initComponents();
    PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
    PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
    //
    subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
    subpainelDeclaracoesTransmitidas  = new SubpainelDeclaracoesTransmitidas();
    //
    tabPaneDeclaracoes.addTab("Em Preenchimento", new javax.swing.ImageIcon(
        getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
    // The tabs are added in order, so index 0 is the in-filling tab and index 1 is the transmitted
    // tab; every listener and btnOkActionPerformed rely on these indices.
    tabPaneDeclaracoes.addTab("Transmitidas", new javax.swing.ImageIcon(
        getClass().getResource("/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
    //
    tabPaneDeclaracoes.setMnemonicAt(0,java.awt.event.KeyEvent.VK_E);
    tabPaneDeclaracoes.setMnemonicAt(1,java.awt.event.KeyEvent.VK_R);
    //
    configurarBotaoOK();
    configurarPainelComAbas();
  }

  /**
   * Adds a tab-change listener that keeps Ok in step with the visible tab, and a double-click
   * listener on each table that triggers Ok.
   */
  private void configurarPainelComAbas(){
    tabPaneDeclaracoes.addChangeListener(new ChangeListener(){
      public void stateChanged(ChangeEvent e) {
        if (tabPaneDeclaracoes.getSelectedIndex() == 0){
          // The hidden table's selection is cleared before the button state is set. Clearing fires
          // that table's selection listener, which disables Ok because its tab is not selected.
          // The lines that follow then set the final state from the visible table.
          subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
          if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
            btnOk.setEnabled(true);
          } else btnOk.setEnabled(false);
        } else {
          subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
          if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
            btnOk.setEnabled(true);
          } else btnOk.setEnabled(false);
        }
      }
    });

    subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // The row-count guard keeps btnOkActionPerformed from running while getSelectedRow is -1.
        // Passing null is harmless because the handler never reads its event.
        if(e.getClickCount() == 2)
          if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0)
            btnOkActionPerformed(null);
      }
    });

    subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if(e.getClickCount() == 2)
          if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0)
            btnOkActionPerformed(null);
      }
    });
  }

  /**
   * Each table's selection listener enables Ok only when that table's own tab is selected and it
   * has at least one selected row; in every other case it disables Ok.
   */
  private void configurarBotaoOK(){
    subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent e){
        if(tabPaneDeclaracoes.getSelectedIndex() == 0){
          if(subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount()>0){
            btnOk.setEnabled(true);
          }
          else btnOk.setEnabled(false);
        }
        else btnOk.setEnabled(false);
      }
    });

    subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener(){
      public void valueChanged(ListSelectionEvent e){
        if(tabPaneDeclaracoes.getSelectedIndex()==1){
          if(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount()>0){
            btnOk.setEnabled(true);
          }
          else btnOk.setEnabled(false);
        }
        else btnOk.setEnabled(false);        
      }
    });
  }

  /** Initialise os componentes graficos */
  private void initComponents() {//GEN-BEGIN:initComponents
  // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  jLabel1 = new javax.swing.JLabel();
  jPanel2 = new javax.swing.JPanel();
  btnOk = new javax.swing.JButton();
  btnCancelar = new javax.swing.JButton();
  btnAjuda = new javax.swing.JButton();
  btnImprimir = new javax.swing.JButton();
  tabPaneDeclaracoes = new javax.swing.JTabbedPane();

  setBackground(new java.awt.Color(241, 245, 249));
  setForeground(new java.awt.Color(255, 255, 255));
  jLabel1.setFont(FontesUtil.FONTE_NORMAL);
  jLabel1.setForeground(new java.awt.Color(0, 74, 106));
  jLabel1.setText("Selecione a declaração que deseja abrir");

  jPanel2.setBackground(new java.awt.Color(241, 245, 249));
  jPanel2.setForeground(new java.awt.Color(255, 255, 255));
  btnOk.setMnemonic('O');
  btnOk.setText("Ok");
  // Ok starts disabled until a selection listener sees a selected row on the visible tab.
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

  // No action listener is added here; the button gets its help behaviour from the setHelpID call
  // in the constructor.
  btnAjuda.setMnemonic('A');
  btnAjuda.setText("Ajuda");
  
  btnImprimir.setMnemonic('I');
  btnImprimir.setText("Imprimir");
  btnImprimir.setToolTipText("Imprimir relação de declarações");
  btnImprimir.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
      btnImprimirActionPerformed(evt);
    }
  });
  
  org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
  jPanel2.setLayout(jPanel2Layout);
  jPanel2Layout.setHorizontalGroup(
    jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
    .add(jPanel2Layout.createSequentialGroup()
      .addContainerGap()
      .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(btnOk, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
        .add(btnCancelar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
        .add(btnAjuda, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .add(btnImprimir, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      .addContainerGap())
  );

  jPanel2Layout.linkSize(new java.awt.Component[] {btnAjuda, btnCancelar, btnImprimir, btnOk}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

  jPanel2Layout.setVerticalGroup(
    jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
    .add(jPanel2Layout.createSequentialGroup()
      .add(btnOk)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(btnCancelar)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(btnAjuda)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(btnImprimir)
      .addContainerGap(131, Short.MAX_VALUE))
      
  );

  jPanel2Layout.linkSize(new java.awt.Component[] {btnAjuda, btnCancelar, btnOk}, org.jdesktop.layout.GroupLayout.VERTICAL);

  btnOk.getAccessibleContext().setAccessibleName("OK");

  org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
  this.setLayout(layout);
  layout.setHorizontalGroup(
    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
      .addContainerGap()
      .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(jLabel1)
        .add(layout.createSequentialGroup()
          .add(tabPaneDeclaracoes, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 717, Short.MAX_VALUE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
      .add(6, 6, 6))
  );
  layout.setVerticalGroup(
    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
    .add(layout.createSequentialGroup()
      .addContainerGap()
      .add(jLabel1)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
          .add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(36, 36, 36))
        .add(layout.createSequentialGroup()
          .add(tabPaneDeclaracoes)
          .addContainerGap())))
  );
  jLabel1.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja abrir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
  }// </editor-fold>//GEN-END:initComponents

  private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
    ((javax.swing.JDialog)javax.swing.SwingUtilities.getRoot(this)).setVisible(false);
    String pathDados = IRPFUtil.DIR_DADOS + "/iddeclaracoes.xml";
    List<Map<String, String>> parametros = new ArrayList<Map<String, String>>();    
    // Only declarations being filled in are listed; each one's transmitted status is worked out
    // per item from its receipt number.
    ColecaoIdDeclaracao colIdDeclaracoes = IRPFFacade.getListaIdDeclaracoesEmPrenchimento();
    for (ObjetoNegocio objNegocio : colIdDeclaracoes.itens()) {
      IdentificadorDeclaracao idDeclaracao = (IdentificadorDeclaracao) objNegocio;
      DeclaracaoIRPF declaracao = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(
        idDeclaracao.getCpf().naoFormatado(), "0000000000");
      Valor impostoRestituir = declaracao.getResumo().getCalculoImposto().getImpostoRestituir();
      Valor impostoPagar = declaracao.getResumo().getCalculoImposto().getSaldoImpostoPagar();
      // A zero comparison gives SSI; otherwise the sign decides, so a saldo of 0 compared with a
      // restituir of 150 gives a negative result and IAR, while 200 against 0 gives IAP.
      int resultCompare = impostoPagar.compareTo(impostoRestituir); 
      String resultadoDeclaracao = "";
      if (resultCompare == 0) {
        resultadoDeclaracao = "SSI"; // Acerto ou Saldo de imposto igual a zero
      } else {
        resultadoDeclaracao = resultCompare < 0 ? "IAR" : "IAP"; // Restituir ou Pagar
      }
      String pathTransmitidas = UtilitariosArquivo.getPathGravadas();
      // A non-null return is the receipt number and marks the declaration as transmitted; null
      // means not transmitted.
      String numRecibo = IRPFTxtUtil.declaracaoFoiTransmitida(idDeclaracao, pathTransmitidas);
      boolean foiTransmitida = numRecibo != null;
      Map<String, String> registro = new HashMap<String, String>();
      // Completa maps to "0" and any other type maps to "1".
      registro.put("tipodeclaracao", idDeclaracao.isCompleta() ? "0" : "1");
      registro.put("transmitida", foiTransmitida ? "1" : "0");
      if (foiTransmitida) {
        registro.put("numerorecibo", IRPFTxtUtil.formataNumeroRecibo(numRecibo));
      } else {
        // An empty string is stored rather than leaving the key out, so every row has the same set
        // of fields.
        registro.put("numerorecibo", "");
      }
      registro.put("cpf", idDeclaracao.getCpf().formatado());
      registro.put("nome", idDeclaracao.getNome().naoFormatado());
      // The first true test wins in the order ajuste, espólio, saída, and the value is empty when
      // none applies.
      registro.put("tipodeclaracaoAES",idDeclaracao.isAjuste() ? "A" : idDeclaracao.isEspolio() ? "E" :
          idDeclaracao.isSaida() ? "S" : "");
      registro.put("declaracaoretificadora", idDeclaracao.getDeclaracaoRetificadora().naoFormatado());
      registro.put("resultado", resultadoDeclaracao);
      
      
      
      parametros.add(registro);
    }
    //    Ordena a lista para que o relatório reflita a ordem de apresentação da tabela:
    Collections.sort(parametros, new Comparator<Map<String, String>>() {
      public int compare(Map<String, String> registro1, Map<String, String> registro2) {
//        Obtém a ordenação estabelecida pelo usuário:
        TableRowSorter<?> ts = (javax.swing.table.TableRowSorter<?>) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter();
        List<? extends javax.swing.RowSorter.SortKey> sortKeys = ts.getSortKeys();
        SortOrder ordem;
        for (javax.swing.RowSorter.SortKey sk : sortKeys ) {
          if (sk.getColumn() == INDICE_COLUNA_TIPO && (ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
            return registro1.get("declaracaoretificadora").compareToIgnoreCase(registro2.get("declaracaoretificadora"))* IRPFUtil.converterSortOrderParaInteiro(ordem);
          } else if (sk.getColumn() == INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA && (ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
            return registro1.get("tipodeclaracaoAES").compareToIgnoreCase(registro2.get("tipodeclaracaoAES")) * IRPFUtil.converterSortOrderParaInteiro(ordem);
          } else if (sk.getColumn() == INDICE_COLUNA_CPF && (ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
            return registro1.get("cpf").compareToIgnoreCase(registro2.get("cpf")) * IRPFUtil.converterSortOrderParaInteiro(ordem);
          } else if (sk.getColumn() == INDICE_COLUNA_NOME && (ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
            return registro1.get("nome").compareToIgnoreCase(registro2.get("nome")) * IRPFUtil.converterSortOrderParaInteiro(ordem);
          }
        }
        return 0;
      }
    });    
    InputStream streamRel;
    try {
      // The compiled report is loaded from the classpath through the context class loader and
      // receives the exercise year as its only parameter.
      streamRel = Thread.currentThread().getContextClassLoader().getResourceAsStream("relDeclaracoes.jasper");
      Map<String, Object> params = new HashMap<String, Object>();
      params.put("exercicio", ConstantesGlobais.EXERCICIO);
      // Each map becomes one report row, and its keys are read as the report's field names.
      net.sf.jasperreports.engine.JasperPrint print = JasperFillManager.fillReport(streamRel, params, new JRMapArrayDataSource(parametros.toArray()));
      print.setName(IRPFUtil.obterNomeArquivoPDF(null, null, "relacaodecl", null));
      PPGDJasperViewer viewer = new PPGDJasperViewer(print, false, new Locale("pt", "BR"));
      viewer.setTitle("Declaração");
      // Takes the icon of the first open frame, so at least one Frame must exist at this point.
      viewer.setIconImage(Frame.getFrames()[0].getIconImage());
      ((JFrame)viewer).addWindowFocusListener(new WindowFocusListener() {
        private boolean firstLost = true;
        public void windowGainedFocus(WindowEvent e) {}
        public void windowLostFocus(WindowEvent e) {
          if (firstLost) {
            e.getWindow().toFront();
            firstLost = false;
          }
        }    
      });     
      viewer.setVisible(true);
    } catch (JRException e) {
      e.printStackTrace();
    }    
  }//GEN-LAST:event_btnImprimirActionPerformed

  private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    ((javax.swing.JDialog)javax.swing.SwingUtilities.getRoot(this)).setVisible(false);
  }//GEN-LAST:event_btnCancelarActionPerformed

  /**
   * Closes the dialog through GuiUtil, then opens the row selected in the visible tab. The view
   * index is converted to a model index so that a sorted table still resolves the right
   * declaration; for example, after sorting by name, view row 0 may be model row 3.
   */
  private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
    GuiUtil.fecharDialog(this);
    if(tabPaneDeclaracoes.getSelectedIndex()==0){
      int linha = ((javax.swing.table.TableRowSorter)subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(subpainelDeclaracoesPreenchimento.getTabela().getSelectedRow());
      IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(linha);
      try {
        ControladorGui.abrirDemonstrativo(id,true);
      } catch (HashInvalidoException e) {
        // A HashInvalidoException raised while opening the declaration is handed to the controller
        // rather than propagated.
        ControladorGui.tratarException(e);
      }
    }
    else{
      int linha = ((javax.swing.table.TableRowSorter)subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRow());
      IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(linha);
      try {
        ControladorGui.abrirDemonstrativo(id,true);
      } catch (HashInvalidoException e) {
        ControladorGui.tratarException(e);
      }
    }
  }//GEN-LAST:event_btnOkActionPerformed


  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton btnAjuda;
  private javax.swing.JButton btnCancelar;
  private javax.swing.JButton btnImprimir;
  private javax.swing.JButton btnOk;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JTabbedPane tabPaneDeclaracoes;
  // End of variables declaration//GEN-END:variables

}
