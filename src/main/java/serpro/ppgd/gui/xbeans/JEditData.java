package serpro.ppgd.gui.xbeans;

import javax.swing.SwingConstants;

/**
 * Editor de Data no formato dd/MM/aaaa.
 */
public class JEditData extends JEditCampo {

	private static final long serialVersionUID = 1L;

	public JEditData() {
		setComponente(criaCampoTexto("[0-9/]", 8, 10, 8, SwingConstants.LEFT));
	}
}
