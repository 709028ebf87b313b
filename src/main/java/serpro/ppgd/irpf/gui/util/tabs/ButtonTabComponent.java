/*
 * Header for a JTaskTabs tab: a label showing the tab's title and, for a tab that is not fixed, a
 * flat "x" button that removes the tab holding this header. Both look up their index in the tabbed
 * pane each time they are used instead of storing it, so they stay right as other tabs open or
 * close.
 */
package serpro.ppgd.irpf.gui.util.tabs;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Cabeçalho de uma aba de ficha: o título e, se a aba não for fixa, o botão que a fecha.
 */
public class ButtonTabComponent extends JPanel {

	public ButtonTabComponent(JTaskTabs abas, boolean abaFixa) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		JLabel titulo = new JLabel() {
			@Override
			public String getText() {
				// Until this panel is set as some tab's component the index is -1, and the label
				// gets null text.
				int i = abas.getTabbedPane().indexOfTabComponent(ButtonTabComponent.this);
				return i >= 0 ? abas.getTabbedPane().getTitleAt(i) : null;
			}
		};
		titulo.setFont(FontesUtil.FONTE_NORMAL);
		titulo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
		add(titulo);
		if (!abaFixa) {
			JButton fechar = new JButton("x");
			fechar.setToolTipText("Fechar aba");
			fechar.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
			fechar.setContentAreaFilled(false);
			// Not focusable, so clicking the button does not take focus from the tab contents.
			fechar.setFocusable(false);
			fechar.addActionListener(e -> {
				int i = abas.getTabbedPane().indexOfTabComponent(this);
				if (i >= 0) {
					abas.removeAba(i);
				}
			});
			add(fechar);
		}
	}
}
