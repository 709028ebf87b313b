/*
 * Shows a short text in a borderless window over a component's window and closes it after DURACAO
 * milliseconds. makeText builds and sizes the window; display then places it, shows it and starts
 * a one-shot Swing timer that disposes it.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Aviso breve sobre a janela principal, que some sozinho.
 */
public class Toast extends JWindow {

	public enum Style {
		NORMAL(new Color(60, 60, 60)), SUCESSO(new Color(30, 110, 50)), ERRO(new Color(160, 30, 30));

		private final Color cor;

		Style(Color cor) {
			this.cor = cor;
		}
	}

	public static final int DURACAO = 3000;

	private final Component dono;

	private Toast(Component dono, String texto, Style estilo) {
		// The owner is the component itself when it is a window, otherwise its enclosing window.
		super(dono instanceof Window ? (Window) dono : SwingUtilities.getWindowAncestor(dono));
		this.dono = dono;
		JLabel label = new JLabel(texto);
		label.setFont(FontesUtil.FONTE_NORMAL);
		label.setForeground(Color.WHITE);
		label.setOpaque(true);
		label.setBackground(estilo.cor);
		label.setBorder(BorderFactory.createEmptyBorder(8, 16, 8, 16));
		add(label);
		pack();
	}

	public static Toast makeText(Component dono, String texto) {
		return makeText(dono, texto, Style.NORMAL);
	}

	public static Toast makeText(Component dono, String texto, Style estilo) {
		return new Toast(dono, texto, estilo);
	}

	public void display() {
		if (dono != null && dono.isShowing()) {
			Point p = dono.getLocationOnScreen();
			// Centered horizontally on the owner with its bottom 60 pixels above the owner's
			// bottom; an owner at x 100, 800 wide, with a 200-wide toast gives x 400.
			setLocation(p.x + (dono.getWidth() - getWidth()) / 2, p.y + dono.getHeight() - getHeight() - 60);
		} else {
			setLocationRelativeTo(null);
		}
		setVisible(true);
		Timer timer = new Timer(DURACAO, e -> dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
