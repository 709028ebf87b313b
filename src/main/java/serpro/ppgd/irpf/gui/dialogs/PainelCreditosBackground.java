package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Fundo da tela de créditos: degradê do branco ao azul claro, sob os componentes transparentes.
 */
public class PainelCreditosBackground extends JPanel {

	private static final long serialVersionUID = 1L;

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// Vertical gradient from white at the top to light blue at the bottom; super is not
		// called, since the fill covers the whole area.
		g2.setPaint(new GradientPaint(0, 0, Color.WHITE, 0, getHeight(), new Color(220, 236, 244)));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
