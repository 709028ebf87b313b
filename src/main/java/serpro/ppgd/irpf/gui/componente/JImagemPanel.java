/*
 * A panel that paints an optional image stretched over its whole area.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Painel que desenha uma imagem de fundo esticada.
 */
public class JImagemPanel extends JPanel {

	private Image imagem;

	public void setBackgroundImage(Image imagem) {
		this.imagem = imagem;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// With no image set, only the default background is painted.
		if (imagem != null) {
			g.drawImage(imagem, 0, 0, getWidth(), getHeight(), this);
		}
	}
}
