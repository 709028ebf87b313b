/*
 * A task-list entry drawn as a label that runs a Swing Action when it is clicked with the mouse,
 * activated with Enter or Space, or chosen through the "Abrir em nova aba" popup item. The action
 * is either passed in or built as a MudarPainelAction from a command string. Mouse input goes
 * through talvezExibirPopup to doClick and then to actionPerformed, which runs the action between
 * wait-cursor calls. The wrap width is fixed once at class load, before any label text is built.
 * The static usouAbas flag is shared by every instance.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.commons.collections.map.HashedMap;

import serpro.ppgd.app.acoes.MudarPainelAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosString;

public class JTaskAction extends JLabel {


	private static final long	serialVersionUID	= 1L;

	public static final Color	BACKGROUND_COLOR	= new Color(245, 249, 252);
	protected static final Color		DEFAULT_LAST_ACCESSED_BACKGROUND = new Color(207, 235, 250);
	protected static final Border		DEFAULT_FOCUS_BORDER = new DashedBorder(Color.gray, 1, 1, 1);
	protected static final Border		DEFAULT_EMPTY_BORDER = BorderFactory.createEmptyBorder(1, 1, 1, 1);

	/**
	 * Wrap position passed to insereQuebraDeLinha when the label text is built. It is 50, or 42
	 * when the static block finds the screen narrower than 16:9.
	 */
	protected static int			LINE_WRAP_LOCATION	= 50;

	protected static HashedMap		mapUnderlineFont	= new HashedMap();
	protected static HashedMap		mapPlainFont		= new HashedMap();

	protected Action				action;
	/**
	 * Selects the background colour through setLastAccessed.
	 */
	private boolean					lastAccessed;
	private Color					lastAccessedBackground;

	/**
	 * HTML form of the name, with line breaks inserted. setMinimized uses it to restore the text
	 * or to fill the tooltip.
	 */
	protected String				backupName;

	/**
	 * The popup menu appears only when this is true. Constructors without the flag leave it false.
	 */
	private boolean					permiteAbrirEmAbas;
	
	private boolean abaFixa = false;
	
	/**
	 * Static and shared by all entries. It becomes true the first time any entry's new-tab menu
	 * item is used, and no shown code resets it.
	 */
	private static boolean usouAbas = false;

	static {
		// Runs once per class load, so every entry uses the same width.
		if (GuiUtil.getProporcaoTelaAtual() < GuiUtil.getProporcaoTela16por9()) {
			System.out.println("Proporcao da tela eh menor que 16:9, reduzindo aba lateral...");
			LINE_WRAP_LOCATION = 42;
		}
	}
	
	public JTaskAction(String pName, String pCommandAction) {
		this(pName, pCommandAction, null);
	}

	public JTaskAction(String pName, String pCommandAction, Icon pIcon) {
		this(pName, pCommandAction, pIcon, SwingConstants.LEFT);
	}

	/**
	 * Set after delegation; the listeners read the field when an event arrives, so they see this
	 * value.
	 */
	public JTaskAction(String pName, String pCommandAction, Icon pIcon, boolean permiteAbrirEmAbas) {
		this(pName, pCommandAction, pIcon, SwingConstants.LEFT);
		this.permiteAbrirEmAbas = permiteAbrirEmAbas;
	}

	/**
	 * The command string is wrapped in MudarPainelAction, and getActionCommand reads it back.
	 */
	public JTaskAction(String pName, String pCommandAction, Icon pIcon, int pHorizontalAlignment) {
		this(pName, pIcon, pHorizontalAlignment);
		action = new MudarPainelAction(pCommandAction);
	}

	public JTaskAction(String pName, Action pAction) {
		this(pName, pAction, null);
	}

	public JTaskAction(String pName, Action pAction, Icon pIcon) {
		this(pName, pAction, pIcon, SwingConstants.LEFT);
	}
	
	public JTaskAction(String pName, Action pAction, Icon pIcon, boolean permiteAbrirEmAbas) {
		this(pName, pAction, pIcon, SwingConstants.LEFT);
		this.permiteAbrirEmAbas = permiteAbrirEmAbas;
	}

	public JTaskAction(String pName, Action pAction, Icon pIcon, int pHorizontalAlignment) {
		this(pName, pIcon, pHorizontalAlignment);
		action = pAction;
	}

	protected JTaskAction(String pName, Icon pIcon, int pHorizontalAlignment) {
		// Line breaks are inserted into the name, which is then converted to HTML; backupName
		// stores the same string.
		super(UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(pName, LINE_WRAP_LOCATION, "<BR>")), pIcon, pHorizontalAlignment);

		// The raw name becomes the action command of every event built by doClick and
		// actionPerformed.
		setName(pName);
		backupName = UtilitariosString.strToHtml(UtilitariosString.insereQuebraDeLinha(pName, LINE_WRAP_LOCATION, "<BR>"));

		// Focusability lets Enter, Space and the dashed focus border work.
		setFocusable(true);
		setOpaque(true);
		setBackground(BACKGROUND_COLOR);
		setBorder(DEFAULT_EMPTY_BORDER);
		setFont(FontesUtil.FONTE_MENOR);
		setForeground(new Color(0x01, 0x3e, 0x60));
		
		addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
            	JTaskAction.this.setBorder(DEFAULT_EMPTY_BORDER);
            }
            public void focusGained(FocusEvent e) {
            	JTaskAction.this.setBorder(DEFAULT_FOCUS_BORDER);
            }
        });

		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Checks for the popup trigger on press outside Windows and on release on Windows.
				// Only one handler acts per click, so a plain click fires the action once.
				if (!FabricaUtilitarios.isWindows()) {
					talvezExibirPopup(e);
				}
			}
			
			@Override
			public void mouseReleased(MouseEvent e) {
				if (FabricaUtilitarios.isWindows()) {
					talvezExibirPopup(e);
				}
			}
			
			private void talvezExibirPopup(MouseEvent e) {
				if (!e.isPopupTrigger()) {
					// A plain click with Ctrl held requests a new tab.
					doClick(e.isControlDown());
				} else {
					// When tabs are not allowed, a popup trigger does nothing at all.
					if (JTaskAction.this.permiteAbrirEmAbas) {
						JPopupMenu popup = new JPopupMenu();
						JMenuItem menuNovaAba = new JMenuItem("Abrir em nova aba");
						menuNovaAba.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								doClick(true);
								// Set only after the action has run.
								usouAbas = true;
							}
						});
						popup.add(menuNovaAba);
						popup.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// Underlines the text by wrapping the HTML body in u tags. An empty (minimized)
				// text contains no html tag and stays unchanged. The cursor is set on the main
				// window.
				setText(getText().replaceAll("<html>", "<html><u>").replaceAll("</html>", "</u></html>"));
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				// Removes the underline added on entry.
				setText(getText().replaceAll("<html><u>", "<html>").replaceAll("</u></html>", "</html>"));
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
			}
		});
		
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
					// A null event makes actionPerformed build one with no modifiers, so the
					// keyboard never asks for a new tab.
					actionPerformed(null);
				}
			}
		});

	}

	/**
	 * Takes focus and then fires the action. For example, doClick(true) sends modifiers CTRL_MASK
	 * with the name as the command, and doClick(false) sends modifiers 0.
	 */
	public void doClick(boolean novaAba) {
		requestFocusInWindow();
		int mod = novaAba ? ActionEvent.CTRL_MASK : 0; 
		ActionEvent event = new ActionEvent(this, 0, getName(), mod);
		actionPerformed(event);
	}
	
	public void actionPerformed(ActionEvent event) {
		// Does nothing when there is no action or the label is disabled.
		if (action != null && isEnabled()) {
			// Se nao veio com o evento, cria-o (usando o name como command)
			if (event == null)
				event = new ActionEvent(this, 0, getName());
			GuiUtil.startWaitCursor();
			action.actionPerformed(event);
			GuiUtil.stopWaitCursor();
		}
	}

	public boolean isLastAccessed() {
		return lastAccessed;
	}

	/**
	 * Switches the background between the last-accessed colour and BACKGROUND_COLOR.
	 */
	public void setLastAccessed(boolean lastAccessed) {
		this.lastAccessed = lastAccessed;

		if (lastAccessed)
			setBackground(getLastAccessedBackground());
		else
			setBackground(BACKGROUND_COLOR);
	}

	/**
	 * A null custom colour falls back to the default light blue.
	 */
	public Color getLastAccessedBackground() {
		if (lastAccessedBackground == null)
			return DEFAULT_LAST_ACCESSED_BACKGROUND;

		return lastAccessedBackground;
	}

	public void setLastAccessedBackground(Color lastAccessedBackground) {
		this.lastAccessedBackground = lastAccessedBackground;
	}

	/**
	 * Returns an empty string when the action is not a MudarPainelAction, such as one passed to
	 * the Action constructors.
	 */
	public String getActionCommand() {
		String lCommandAction = "";

		if (action instanceof MudarPainelAction) {
			MudarPainelAction lAction = (MudarPainelAction) action;
			lCommandAction = lAction.getCommandAction();
		}

		return lCommandAction;
	}

	/**
	 * Minimizing clears the text and moves the full name into the tooltip. Restoring resets the
	 * text to backupName, which also drops any hover underline.
	 */
	public void setMinimized(boolean pMinimized) {
		if (pMinimized) {
			setText("");
			setToolTipText(backupName);
		} else {
			setText(backupName);
			setToolTipText(null);
		}
	}

	public Action getAction() {
		return action;
	}

	public static boolean isUsouAbas() {
		return usouAbas;
	}

	/**
	 * Only stored here; no shown code acts on it.
	 */
	public boolean isAbaFixa() {
		return abaFixa;
	}

	public void setAbaFixa(boolean abaFixa) {
		this.abaFixa = abaFixa;
	}
}
