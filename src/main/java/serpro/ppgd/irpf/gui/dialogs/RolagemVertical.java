package serpro.ppgd.irpf.gui.dialogs;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Rola devagar a barra vertical do painel, enquanto ele aparece na tela, e volta ao início ao chegar ao fim.
 */
public class RolagemVertical extends Thread {

	private static final int INTERVALO_MS = 40;

	private final JScrollPane scroll;

	public RolagemVertical(JScrollPane scroll) {
		super("RolagemVertical");
		this.scroll = scroll;
		// Daemon, so a running scroller does not keep the JVM alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			try {
				Thread.sleep(INTERVALO_MS);
			} catch (InterruptedException e) {
				return;
			}
			SwingUtilities.invokeLater(() -> {
				JScrollBar barra = scroll.getVerticalScrollBar();
				if (scroll.isShowing()) {
					// One unit every 40 ms. For example, with maximum 500 and visible 200, the bar
					// wraps back at value 300.
					boolean noFim = barra.getValue() + barra.getVisibleAmount() >= barra.getMaximum();
					barra.setValue(noFim ? barra.getMinimum() : barra.getValue() + 1);
				}
			});
		}
	}
}
