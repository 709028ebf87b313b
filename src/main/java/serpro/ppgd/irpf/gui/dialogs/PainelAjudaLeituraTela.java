/*
 * Shows a help text, given at construction, in a read-only, word-wrapping text area inside a
 * scroll pane added to this panel.
 */
package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Painel para exibir texto de ajuda quando o usuário está navegando pela tela.
 */
public class PainelAjudaLeituraTela extends JPanel {


  private static final long serialVersionUID = 1L;
  private String texto;
  private JTextArea textArea;
  private JScrollPane scrollPane;

  public PainelAjudaLeituraTela(String texto) {
    this.texto = texto;
    initComponents();
  }
  
  private void initComponents(){
    
    this.setSize(420,220);
    // Asks for 20 rows by 60 columns, which sets the scroll pane's preferred size.
    textArea = new JTextArea(texto,20,60);
    textArea.setLineWrap(true);
    textArea.setWrapStyleWord(true);
    textArea.setEditable(false);    
    textArea.setAutoscrolls(true);
    scrollPane = new JScrollPane(textArea);
    this.add(scrollPane);
    
  }

}
