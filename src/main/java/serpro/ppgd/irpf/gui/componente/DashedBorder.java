/*
 * A rectangular Swing border drawn with a dashed stroke in one color. Its insets reserve the
 * stroke thickness on every side.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Borda tracejada (foco dos itens da barra lateral).
 */
public class DashedBorder extends AbstractBorder {

	private final Color cor;
	private final int espessura;
	private final int traco;
	private final int espaco;

	public DashedBorder(Color cor, int espessura, int traco, int espaco) {
		this.cor = cor;
		this.espessura = espessura;
		this.traco = traco;
		this.espaco = espaco;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int largura, int altura) {
		// Draws on a copy of the Graphics, so the color and stroke set here do not leak to later
		// painting. The copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(cor);
		// The dash pattern alternates traco painted units with espaco blank units, starting at
		// phase 0.
		g2.setStroke(new BasicStroke(espessura, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { traco, espaco }, 0f));
		// Width and height are reduced by the thickness so the rectangle fits the bounds. For
		// example, 100×40 with thickness 2 draws a 98×38 rectangle.
		g2.drawRect(x, y, largura - espessura, altura - espessura);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(espessura, espessura, espessura, espessura);
	}
}
