package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Formulários das fichas de ganhos de capital: cada campo é um rótulo sobre o seu editor, em colunas. Rótulo e
 * editor ficam num painel próprio, de modo que setVisivel(editor, ...) mostra ou esconde os dois.
 */
public final class FormularioGCAP {

	private FormularioGCAP() {
	}

	/** rotulosEditores: pares (texto do rótulo, editor), distribuídos da esquerda para a direita em tantas colunas. */
	public static JPanel montar(int colunas, Object... rotulosEditores) {
		JPanel painel = new JPanel(new GridBagLayout());
		painel.setBackground(Color.WHITE);
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 8, 4, 16);
		for (int i = 0; i < rotulosEditores.length / 2; i++) {
			JComponent editor = (JComponent) rotulosEditores[2 * i + 1];
			JLabel rotulo = new JLabel("<html>" + rotulosEditores[2 * i] + "</html>");
			if (editor instanceof JEditCampo) {
				rotulo.setLabelFor(((JEditCampo) editor).getComponenteFoco());
				editor.getAccessibleContext().setAccessibleName(rotulosEditores[2 * i].toString().replaceAll("<[^>]*>", ""));
			}
			JPanel campo = new JPanel(new BorderLayout(0, 4));
			campo.setOpaque(false);
			campo.add(rotulo, BorderLayout.NORTH);
			campo.add(editor, BorderLayout.CENTER);
			c.gridx = i % colunas;
			c.gridy = i / colunas;
			painel.add(campo, c);
		}
		c.gridx = colunas;
		c.gridy = rotulosEditores.length;
		c.weightx = 1;
		c.weighty = 1;
		painel.add(Box.createGlue(), c);
		return painel;
	}

	public static void setVisivel(JComponent editor, boolean visivel) {
		editor.getParent().setVisible(visivel);
	}
}
