/*
 * A right-aligned bar of Novo, Editar and Excluir buttons that forwards each click, under a wait
 * cursor, to every registered ToolBarListener in registration order. Once added as a
 * ListSelectionListener, it enables Editar only when exactly one row is selected. It enables
 * Excluir when any row is selected and the GUI is not read-only. Both buttons start disabled until
 * a selection event arrives.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class JIRPFToolbar extends JPanel implements ListSelectionListener {
	
	private static final long serialVersionUID = 1L;
	private List<ToolBarListener> listaEscutadores;

	/**
	 * initComponents must run first, because it creates the buttons that the next call configures.
	 */
	public JIRPFToolbar() {
		initComponents();
		inibirEnterNavegacaoFocoBotoes();
	}
	
	/**
	 * Forward focus traversal on each button is limited to TAB alone, replacing any other keys set
	 * for it; one set instance is shared by the three buttons.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke("TAB"));
		jButtonNovo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		jButtonAbrir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		jButtonExcluir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}	

	/**
	 * The wait cursor wraps the whole listener loop, so it stays busy until every listener has
	 * returned.
	 */
	private void dispatchOnBtnAbrirClick(ActionEvent pEvento) {
		GuiUtil.startWaitCursor();
		if (listaEscutadores != null) {
			for (ToolBarListener lListener : listaEscutadores) {
				lListener.onBtnAbrirClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	private void dispatchOnBtnExcluirClick(ActionEvent pEvento) {
		GuiUtil.startWaitCursor();
		if (listaEscutadores != null) {
			for (ToolBarListener lListener : listaEscutadores) {
				lListener.onBtnExcluirClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	private void dispatchOnBtnNovoClick(ActionEvent pEvento) {
		GuiUtil.startWaitCursor();
		if (listaEscutadores != null) {
			for (ToolBarListener lListener : listaEscutadores) {
				lListener.onBtnNovoClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	/**
	 * The list is created lazily and set back to null when the last listener leaves, so each
	 * dispatcher checks for null. Adding a listener twice makes it run twice per click, and one
	 * removal drops only one copy.
	 */
	public void addToolBarListener(ToolBarListener pListener) {
		if (listaEscutadores == null) {
			listaEscutadores = new ArrayList<ToolBarListener>();
		}
		listaEscutadores.add(pListener);
	}

	public void removeToolBarListener(ToolBarListener pListener) {
		if (listaEscutadores != null) {
			listaEscutadores.remove(pListener);
			if (listaEscutadores.isEmpty())
				listaEscutadores = null;
		}
	}

	public JButton getBtnAbrir() {
		return jButtonAbrir;
	}

	public JButton getBtnNovo() {
		return jButtonNovo;
	}

	public JButton getBtnExcluir() {
		return jButtonExcluir;
	}

	private void initComponents() {
		jButtonNovo = new JButton();
		jButtonAbrir = new JButton();
		jButtonExcluir = new JButton();

		setBorder(null);
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.RIGHT));

		jButtonNovo.setMnemonic('n');
		jButtonNovo.setText("Novo");
		jButtonNovo.setToolTipText("Novo");
		jButtonNovo.setPreferredSize(new Dimension(90, 25));
		jButtonNovo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonNovoActionPerformed(evt);
			}
		});

		add(jButtonNovo);

		jButtonAbrir.setMnemonic('e');
		jButtonAbrir.setText("Editar");
		jButtonAbrir.setToolTipText("Editar");
		jButtonAbrir.setEnabled(false);
		jButtonAbrir.setPreferredSize(new Dimension(90, 25));
		jButtonAbrir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonAbrirActionPerformed(evt);
			}
		});

		add(jButtonAbrir);

		jButtonExcluir.setMnemonic('x');
		jButtonExcluir.setText("Excluir");
		jButtonExcluir.setToolTipText("Excluir");
		jButtonExcluir.setEnabled(false);
		jButtonExcluir.setPreferredSize(new Dimension(90, 25));
		jButtonExcluir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonExcluirActionPerformed(evt);
			}
		});

		add(jButtonExcluir);

	}

	private void jButtonNovoActionPerformed(ActionEvent evt) {
		dispatchOnBtnNovoClick(evt);
	}

	private void jButtonAbrirActionPerformed(ActionEvent evt) {
		dispatchOnBtnAbrirClick(evt);
	}

	private void jButtonExcluirActionPerformed(ActionEvent evt) {
		dispatchOnBtnExcluirClick(evt);
	}

	/**
	 * The event source must be a ListSelectionModel. Selecting {2} gives min = max = 2 and enables
	 * Editar; selecting {2, 3} gives min 2 and max 3 and disables it. Excluir stays enabled in
	 * both cases unless the GUI is read-only.
	 */
	public void valueChanged(ListSelectionEvent e) {
		ListSelectionModel lsm = (ListSelectionModel)e.getSource();

		jButtonAbrir.setEnabled(!lsm.isSelectionEmpty() && lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex());
		if (ControladorGui.isReadOnly()) { 
			jButtonExcluir.setEnabled(false);
		} else {
			jButtonExcluir.setEnabled(!lsm.isSelectionEmpty());
		}		
	}

	/**
	 * These buttons are created in initComponents, and the getters return these same instances.
	 */
	private JButton jButtonAbrir;
	private JButton jButtonExcluir;
	private JButton jButtonNovo;

}
