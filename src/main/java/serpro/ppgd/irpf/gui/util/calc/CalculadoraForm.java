/*
 * Builds the calculator panel: a history pane, a display and a key area stacked vertically in a
 * GridBagLayout. The key area shows one child at a time, either the keypad or the cancel-transport
 * panel, and setCompacto swaps between them. Listeners registered through addActionListener reach
 * the buttons of both panels, and gravarNoHistorico appends lines to the history pane.
 */
package serpro.ppgd.irpf.gui.util.calc;

import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Calculadora simples com Histórico
 *
 */
public class CalculadoraForm extends JPanel {


	private static final long serialVersionUID = 1L;
	
    /**
     * This keypad, not tecladoForm1 from initComponents, is the one shown after construction,
     * returned by getTecladoForm and wired by addActionListener.
     */
    private TecladoForm tecladoForm;
    private CancelarTransporteForm cancelarTransporteForm;
	
	public CalculadoraForm() {
		super();
		// initComponents must run first because setCompacto uses areaTeclado; setCompacto(false)
		// then replaces tecladoForm1 in the key area with tecladoForm.
		initComponents();
		tecladoForm = new TecladoForm();
		cancelarTransporteForm = new CancelarTransporteForm();
		setCompacto(false);
	}
	
	
	/**
	 * Associa <b>java.awt.event.ActionListener</b> em botões que compõem
	 * o teclado da calculadora.
	 */
	public void addActionListener(ActionListener pActionListener) {
		// Both panels receive the listener, so commands keep arriving whichever panel is currently
		// shown.
		this.tecladoForm.addActionListener(pActionListener);
		this.cancelarTransporteForm.addActionListener(pActionListener);
	}
	
	
	private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        historicoForm1 = new HistoricoForm();
        displayForm1 = new DisplayForm();
        areaTeclado = new JPanel();
        tecladoForm1 = new TecladoForm();

        setBackground(new java.awt.Color(220, 236, 244));
        setLayout(new java.awt.GridBagLayout());

        historicoForm1.setPreferredSize(new java.awt.Dimension(248, 70));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        // Vertical weights 0.4, 0.2 and 0.8 split extra height in proportion: 140 extra pixels
        // give 40 to the history, 20 to the display and 80 to the keys.
        gridBagConstraints.weighty = 0.4;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(historicoForm1, gridBagConstraints);

        displayForm1.setPreferredSize(new java.awt.Dimension(227, 42));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        add(displayForm1, gridBagConstraints);
        displayForm1.getAccessibleContext().setAccessibleName("display");
        displayForm1.getAccessibleContext().setAccessibleDescription("");

        areaTeclado.setLayout(new java.awt.GridLayout(1, 0));

        areaTeclado.add(tecladoForm1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.8;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(areaTeclado, gridBagConstraints);

	}//GEN-END:initComponents

	/**
	 * Compacta ou descompacta a calculadora
	 * @param pCompactar - se <b>true</b> compacta, senão descompacta
	 */
	public void setCompacto(boolean pCompactar) {
		if (pCompactar) {
			// Clearing before adding keeps exactly one child in the one-row GridLayout. Nothing
			// here re-lays out the panel, so the caller must do it, as pack does in
			// compactaJanela.
			areaTeclado.removeAll();
			areaTeclado.add(cancelarTransporteForm);
		}
		else {
			areaTeclado.removeAll();
			areaTeclado.add(tecladoForm);
		}
	}	
	
    public javax.swing.JTextPane getHistoricoPane() {
    	return historicoForm1.getTxtPaneHistorico();
    }
    
    public DisplayForm getDisplayForm() {
    	return displayForm1;
    }
    
    public TecladoForm getTecladoForm(){
    	return tecladoForm;
    }
    
    public void gravarNoHistorico(String pValor){
        try{
        	Document doc = getHistoricoPane().getDocument();
        	// Inserting at getLength appends at the end, and the trailing newline puts each value
        	// on its own line.
        	doc.insertString(doc.getLength(), pValor + "\n", getHistoricoPane().getInputAttributes());
        }
        catch(BadLocationException e){
            // A failed insert is only logged, and the history is left unchanged.
            LogPPGD.erro(e.getMessage());
        }    	
    }    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel areaTeclado;
    private DisplayForm displayForm1;
    private HistoricoForm historicoForm1;
    private TecladoForm tecladoForm1;
    // End of variables declaration//GEN-END:variables

}
