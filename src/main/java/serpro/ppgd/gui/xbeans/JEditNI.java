package serpro.ppgd.gui.xbeans;

import javax.swing.SwingConstants;

/**
 * Editor de NI (CPF ou CNPJ): aceita até 14 dígitos; a máscara segue a quantidade de dígitos.
 */
public class JEditNI extends JEditCampo {

	private static final long serialVersionUID = 1L;

	public JEditNI() {
		setComponente(criaCampoTexto("[0-9./\\-]", 14, 18, 14, SwingConstants.LEFT));
	}
}
