/*
 * A JTabbedPane using the normal font that scrolls its tabs instead of wrapping them onto new
 * rows.
 */
package serpro.ppgd.irpf.gui.componente;

import javax.swing.JTabbedPane;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Painel de abas das fichas.
 */
public class JCustomTabbedPane extends JTabbedPane {

	public JCustomTabbedPane() {
		setFont(FontesUtil.FONTE_NORMAL);
		setTabLayoutPolicy(SCROLL_TAB_LAYOUT);
	}
}
