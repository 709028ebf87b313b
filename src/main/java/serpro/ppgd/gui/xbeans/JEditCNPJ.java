package serpro.ppgd.gui.xbeans;

import javax.swing.SwingConstants;

/**
 * Editor de CNPJ: aceita os 14 dígitos e mostra a máscara ao sair do campo.
 */
public class JEditCNPJ extends JEditCampo {

	private static final long serialVersionUID = 1L;

	public JEditCNPJ() {
		// The mask 00.000.000/0000-00 is 18 characters: 14 digits plus 4 separators.
		setComponente(criaCampoTexto("[0-9./\\-]", 14, 18, 14, SwingConstants.LEFT));
	}
}
