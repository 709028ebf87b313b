/*
 * Keeps a ButtonGroup in step with the panel's children: each radio button added through any
 * Container add overload joins it, since they all reach addImpl, and one removed by index leaves
 * it.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Painel cujos botões de opção formam um grupo: só um fica selecionado.
 */
public class JButtonGroupPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ButtonGroup grupo = new ButtonGroup();

	@Override
	protected void addImpl(Component componente, Object restricoes, int indice) {
		super.addImpl(componente, restricoes, indice);
		if (componente instanceof JRadioButton) {
			grupo.add((JRadioButton) componente);
		}
	}

	@Override
	public void remove(int indice) {
		// The child is read before super.remove, because afterwards the index no longer points to
		// it.
		Component componente = getComponent(indice);
		if (componente instanceof JRadioButton) {
			grupo.remove((JRadioButton) componente);
		}
		super.remove(indice);
	}
}
