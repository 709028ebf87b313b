/*
 * Paints the rounded, bordered background of a declaration's situation tooltip.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Fundo arredondado da dica de situação de uma declaração.
 */
public class PainelFundoToolTip extends JPanel {

	private static final Color COR_FUNDO = new Color(255, 255, 225);
	private static final Color COR_BORDA = new Color(211, 222, 232);

	@Override
	protected void paintComponent(Graphics g) {
		// Draws on a copy of the graphics, disposed at the end, so the antialiasing hint and
		// colors set here don't carry over to later painting.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(COR_FUNDO);
		// Subtracting one keeps the outline's right and bottom edges inside the panel.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 12, 12);
		g2.setColor(COR_BORDA);
		g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 12, 12);
		g2.dispose();
	}
}
