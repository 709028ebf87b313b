package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Painel de fundo branco usado nas telas de perguntas.
 */
public class JCustomPanel extends JPanel {

	public JCustomPanel() {
		// White fills the question screens behind their components.
		setBackground(Color.WHITE);
	}
}
