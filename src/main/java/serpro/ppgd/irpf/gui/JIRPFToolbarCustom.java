/*
 * The same Novo, Editar and Excluir bar, plus a leading custom button 150 wide whose clicks go to
 * onBtnCustomClick of every registered CustomToolBarListener. Selection events drive Editar and
 * Excluir in the same way, and they drive the custom button too unless customButtonAlwaysEnabled
 * is set. When the flag is set, the custom button's enabled state stays as given at construction
 * or as later set through getBtnCustom.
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

import serpro.ppgd.irpf.gui.listener.CustomToolBarListener;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class JIRPFToolbarCustom extends JPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	private List<CustomToolBarListener> listaEscutadores;

	/**
	 * When true, valueChanged never touches the custom button's enabled state.
	 */
	private boolean customButtonAlwaysEnabled;

	/**
	 * The custom button keeps the "undefined" label until setCustomButtonText is called. As a new
	 * JButton, it starts enabled until the first selection event.
	 */
	public JIRPFToolbarCustom() {
		customButtonAlwaysEnabled = false;
		initComponents();
		inibirEnterNavegacaoFocoBotoes();
	}
	
	/**
	 * The label and initial enabled state are applied after initComponents, so they overwrite its
	 * defaults. With customButtonEnabled false and customButtonAlwaysEnabled true, the custom
	 * button stays disabled unless it is changed through getBtnCustom.
	 */
	public JIRPFToolbarCustom(String customButtonLabel, boolean customButtonEnabled, boolean customButtonAlwaysEnabled) {
		initComponents();
		jButtonCustom.setText(customButtonLabel);
		jButtonCustom.setEnabled(customButtonEnabled);
		this.customButtonAlwaysEnabled = customButtonAlwaysEnabled;
		inibirEnterNavegacaoFocoBotoes();
	}
	
	/**
	 * Forward traversal on all four buttons is limited to TAB alone, through one shared key set.
	 */
	private void inibirEnterNavegacaoFocoBotoes() {
		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
		set.add(KeyStroke.getKeyStroke("TAB"));
		jButtonCustom.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		jButtonNovo.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		jButtonAbrir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
		jButtonExcluir.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
	}	
	
	private void dispatchOnBtnAbrirClick(ActionEvent pEvento) {	
		GuiUtil.startWaitCursor();	
		if (listaEscutadores != null) {
			for (CustomToolBarListener lListener : listaEscutadores) {
				lListener.onBtnAbrirClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	private void dispatchOnBtnExcluirClick(ActionEvent pEvento) {	
		GuiUtil.startWaitCursor();	
		if (listaEscutadores != null) {
			for (CustomToolBarListener lListener : listaEscutadores) {
				lListener.onBtnExcluirClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	private void dispatchOnBtnNovoClick(ActionEvent pEvento) {
		GuiUtil.startWaitCursor();
		if (listaEscutadores != null) {
			for (CustomToolBarListener lListener : listaEscutadores) {
				lListener.onBtnNovoClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	/**
	 * As with the other dispatchers, the wait cursor covers the whole loop over listeners.
	 */
	private void dispatchOnBtnCustomClick(ActionEvent pEvento) {
		GuiUtil.startWaitCursor();
		if (listaEscutadores != null) {
			for (CustomToolBarListener lListener : listaEscutadores) {
				lListener.onBtnCustomClick(pEvento);
			}
		}
		GuiUtil.stopWaitCursor();
	}

	/**
	 * The list is created lazily and reset to null once the last listener is removed, so every
	 * dispatcher checks for null first.
	 */
	public void addToolBarListener(CustomToolBarListener pListener) {
		if (listaEscutadores == null) {
			listaEscutadores = new ArrayList<CustomToolBarListener>();
		}
		listaEscutadores.add(pListener);
	}

	/**
	 * Removal goes through List.remove(Object), which matches the given object by equals against
	 * the stored listeners.
	 */
	public void removeToolBarListener(ToolBarListener pListener) {
		if (listaEscutadores != null) {
			listaEscutadores.remove(pListener);
			if (listaEscutadores.isEmpty())
				listaEscutadores = null;
		}
	}

	public JButton getBtnCustom() {
		return jButtonCustom;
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
		jButtonCustom = new JButton();
		jButtonNovo = new JButton();
		jButtonAbrir = new JButton();
		jButtonExcluir = new JButton();

		setBorder(null);
		setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.RIGHT));

		// This button is added first, so under the right-aligned flow layout it sits to the left
		// of Novo; it has no mnemonic or tooltip.
		jButtonCustom.setText("undefined");
		jButtonCustom.setPreferredSize(new Dimension(150, 25));
		jButtonCustom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButtonCustomActionPerformed(evt);
			}
		});

		add(jButtonCustom);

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

	private void jButtonCustomActionPerformed(ActionEvent evt) {
		dispatchOnBtnCustomClick(evt);
	}

	/**
	 * With the flag false, any selection enables the custom button. For example, rows {1, 4}
	 * enable it and Excluir (unless read-only), but they disable Editar because min 1 differs from
	 * max 4.
	 */
	public void valueChanged(ListSelectionEvent e) {
		ListSelectionModel lsm = (ListSelectionModel)e.getSource();

		if (!customButtonAlwaysEnabled) {
			jButtonCustom.setEnabled(!lsm.isSelectionEmpty());
		}
		jButtonAbrir.setEnabled(!lsm.isSelectionEmpty() && lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex());
		if (ControladorGui.isReadOnly()) { 
			jButtonExcluir.setEnabled(false);
		} else {
			jButtonExcluir.setEnabled(!lsm.isSelectionEmpty());
		}
		
	}
	
	/**
	 * Only the label changes; the enabled state is left to the flag and to selection events.
	 */
	public void setCustomButtonText(String label) {
		jButtonCustom.setText(label);
	}

	private JButton jButtonAbrir;
	private JButton jButtonCustom;
	private JButton jButtonExcluir;
	private JButton jButtonNovo;

}
