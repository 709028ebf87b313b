/*
 * A JDialog with the program's title-bar icon. Pressing Esc anywhere in the window disposes it.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Diálogo do programa: ícone da janela e fechamento pela tecla Esc.
 */
public class JCustomDialog extends JDialog {

	public JCustomDialog(Window pai, String titulo, boolean modal) {
		// The boolean maps to APPLICATION_MODAL or MODELESS.
		super(pai, titulo, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		setIconImage(GuiUtil.getImage("/icones/png16px/Icon_barraTitulo_16px.png").getImage());
		getRootPane().registerKeyboardAction(e -> dispose(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
}
