package serpro.ppgd.gui.xbeans;

import javax.swing.SwingConstants;

/**
 * Editor de Valor: campo alinhado à direita que aceita dígitos, vírgula, ponto e sinal.
 */
public class JEditValor extends JEditCampo {

	private static final long serialVersionUID = 1L;

	public JEditValor() {
		setComponente(criaCampoTexto("[0-9,.\\-]", 0, 22, 12, SwingConstants.RIGHT));
	}
}
