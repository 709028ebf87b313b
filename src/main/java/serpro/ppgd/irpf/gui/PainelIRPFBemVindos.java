/*
 * Paints the welcome screen's background as a vertical gradient from COR_TOPO at the top edge to
 * COR_BASE at the bottom edge.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Fundo da tela de boas-vindas.
 */
public class PainelIRPFBemVindos extends JPanel {

	private static final Color COR_TOPO = new Color(241, 245, 249);
	private static final Color COR_BASE = new Color(207, 235, 250);

	@Override
	protected void paintComponent(Graphics g) {
		// A disposed copy of the graphics keeps the gradient paint from reaching other painting.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(0, 0, COR_TOPO, 0, getHeight(), COR_BASE));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}
}
