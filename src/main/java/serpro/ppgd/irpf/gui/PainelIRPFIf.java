package serpro.ppgd.irpf.gui;

import javax.swing.JComponent;

/**
 * <br>Interface implementada pelos painéis do IRPF.</br>
 *
 */

public interface PainelIRPFIf  {

	/**
	 * Title shown for the panel.
	 */
	public String getTituloPainel();
	/**
	 * Component that should get focus when the panel appears.
	 */
	public JComponent getDefaultFocus();	
	/**
	 * Called before the panel is shown; painelExibido follows after display.
	 */
	public void vaiExibir();
	public void painelExibido();
	
}
