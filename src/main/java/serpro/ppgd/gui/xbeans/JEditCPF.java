package serpro.ppgd.gui.xbeans;

import javax.swing.SwingConstants;

/**
 * Editor de CPF: aceita os 11 dígitos e mostra a máscara ao sair do campo.
 */
public class JEditCPF extends JEditCampo {

	private static final long serialVersionUID = 1L;

	public JEditCPF() {
		// The mask 000.000.000-00 is 14 characters: 11 digits plus 3 separators.
		setComponente(criaCampoTexto("[0-9.\\-]", 11, 14, 11, SwingConstants.LEFT));
	}
}
