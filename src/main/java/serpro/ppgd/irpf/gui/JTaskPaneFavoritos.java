/*
 * A task pane titled "Favoritos" and named "ToolBarFichasFavoritas", drawn as a special pane with
 * a fixed title color.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class JTaskPaneFavoritos extends JXTaskPane {
	private static final Color COR_FONTE_TASKPANE = new Color(0, 74, 106);
	
	public JTaskPaneFavoritos() {
		setName("ToolBarFichasFavoritas");
		setForeground(COR_FONTE_TASKPANE);
		setTitle("Favoritos");
		setSpecial(true);
	}

}
