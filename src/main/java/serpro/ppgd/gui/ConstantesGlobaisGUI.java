/*
 * Shared font constants, 9-point plain and 11-point bold SansSerif; the private constructor
 * prevents instances.
 */
package serpro.ppgd.gui;

import java.awt.Font;

public class ConstantesGlobaisGUI {

	public static final Font FONTE_9_NORMAL = new Font("SansSerif", Font.PLAIN, 9);
	public static final Font FONTE_11_BOLD = new Font("SansSerif", Font.BOLD, 11);

	private ConstantesGlobaisGUI() {
	}
}
