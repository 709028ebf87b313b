package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;

/**
 * Transfer a navegação por TAB para os dois pressed ENTER e pressed TAB
 *
 */
public class TransferFocus {

	/**
	 * Replacing the forward set drops any earlier forward keys on this component, so TAB must stay
	 * in the set or it stops moving focus; Enter then moves focus instead of reaching the
	 * component.
	 */
	public static void patch(Component c) {

		// Muda os eventos de teclado para que Enter funcione como TAB
		Set<KeyStroke> hs = new HashSet<KeyStroke>(Arrays.asList(KeyStroke
				.getKeyStroke("pressed TAB"), KeyStroke
				.getKeyStroke("pressed ENTER")));
		c.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
				hs);

		// Shift+TAB volta o foco para o componente anterior
		hs = new HashSet<KeyStroke>(Arrays.asList(KeyStroke
				.getKeyStroke("shift pressed TAB")));
		// Only Shift+TAB goes backward, and Shift+Enter is left unmapped.
		c.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
				hs);
	}
}
