/*
 * Shows one of up to three components, each kept in a CardLayout card named A, B or C; setting a
 * component replaces that card's previous one, and ativo tracks the component on display.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Painel com até três componentes alternativos (A, B e C), dos quais um é exibido de cada vez.
 */
public class JFlipComponentes extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String A = "A";
	private static final String B = "B";
	private static final String C = "C";

	private final CardLayout cartoes = new CardLayout();
	private JComponent componenteA;
	private JComponent componenteB;
	private JComponent componenteC;
	private JComponent ativo;

	public JFlipComponentes() {
		setLayout(cartoes);
		setOpaque(false);
	}

	/**
	 * The first component added while nothing is displayed is shown at once, so setting A and then
	 * B shows A and keeps B hidden. Replacing the displayed component shows the new one, and
	 * passing null leaves nothing recorded as displayed.
	 */
	private JComponent troca(JComponent antigo, JComponent novo, String nome) {
		if (antigo != null) {
			remove(antigo);
		}
		if (novo != null) {
			add(novo, nome);
		}
		if (ativo == antigo) {
			ativo = null;
		}
		if (ativo == null && novo != null) {
			exibe(novo, nome);
		}
		return novo;
	}

	private void exibe(JComponent componente, String nome) {
		// A card with no component is ignored, and the current one stays on display.
		if (componente != null) {
			ativo = componente;
			cartoes.show(this, nome);
			revalidate();
			repaint();
		}
	}

	public void setComponenteA(JComponent componente) {
		componenteA = troca(componenteA, componente, A);
	}

	public void setComponenteB(JComponent componente) {
		componenteB = troca(componenteB, componente, B);
	}

	public void setComponenteC(JComponent componente) {
		componenteC = troca(componenteC, componente, C);
	}

	public void exibeComponenteA() {
		exibe(componenteA, A);
	}

	public void exibeComponenteB() {
		exibe(componenteB, B);
	}

	public void exibeComponenteC() {
		exibe(componenteC, C);
	}

	public JComponent getAtivo() {
		return ativo;
	}
}
