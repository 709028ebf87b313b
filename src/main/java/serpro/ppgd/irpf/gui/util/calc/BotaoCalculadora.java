package serpro.ppgd.irpf.gui.util.calc;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.KeyStroke;

import serpro.ppgd.gui.ConstantesGlobaisGUI;

/**
 * Componente do tipo botão <code>JButton</code>, utilizado na Calculadora.
 *
 */
public class BotaoCalculadora extends JButton {

	/**
	 * Only the single-character labels, "Transportar" and "AC" get keyboard shortcuts. Labels such
	 * as "MC", "CE" or "+/-" are reachable by mouse only.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Tamanho <code>default</code> para os botões
	 */
	protected final static Dimension tamanhoPadrao = new Dimension(20, 20);

	
	/**
	 * <code>flag</code> que indica se o botão deve utilizar anti-aliasing
	 */
	private boolean usarAntiAliasing;
	
	public BotaoCalculadora() {
		super();
		init();
	}
	

	/**
	 * Inicia o componente
	 */
	private void init() {
		// -- Margem padrão -- //
		setMargin(new Insets(1, 1, 1, 1));
		// -- Define tamanho padrão -- //
		setMinimumSize(BotaoCalculadora.tamanhoPadrao);
		// Minimum, preferred and current size are all set to the same 20x20 dimension.
		setPreferredSize(BotaoCalculadora.tamanhoPadrao);
		setSize(BotaoCalculadora.tamanhoPadrao);
	}
	

	/** 
	 * @see javax.swing.JButton#setText(java.lang.String)
	 */
	public void setText(String pTexto) {
		// Every text change registers keyboard bindings named after the new text. Setting the same
		// text again replaces the same action-map entries.
		super.setText(pTexto);
		configurarEvento(pTexto);
	}
	

	/**
	 * Configura o evento para este botão.
	 * @param pTexto texto do botão
	 */
	protected void configurarEvento(String pTexto) {
		
		boolean ehNumero = false;
		// pTexto must not be null here, because length() is called on it before any other check.
		if (pTexto.length() == 1 || pTexto.equals("Transportar") || pTexto.equals("AC")) {
			// -- Será utilizado como identificador no mapa de actions -- //
			String key = "pressionou" + pTexto;
			KeyStroke stroke = null;
			KeyStroke stroke2 = null;
			if (pTexto.equals("-")){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0);
				stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0);
			}else if (pTexto.equals("+")){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0);
				// The second "+" binding is Shift plus the equals key.
				stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.SHIFT_MASK);
			}else if (pTexto.equals("X")){
				// This binds the typed character '*' rather than a physical key, so any key
				// combination that produces '*' triggers "X".
				stroke = KeyStroke.getKeyStroke('*');
			}else if (pTexto.equals("/")){
				stroke = KeyStroke.getKeyStroke('/');
			}else if (pTexto.equals("=")){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
				stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, 0);
			}else if (pTexto.equals(",")){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_COMMA, 0);
				// On Windows the second comma binding is VK_DECIMAL, and on other systems it is
				// VK_SEPARATOR.
				String os = System.getProperty("os.name").toLowerCase();
				if(os.startsWith("windows")){
					stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0);
				}else{
					stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_SEPARATOR, 0);
				}
			}else if ("0123456789".indexOf(pTexto) > -1){
				// The digit string is parsed as a key name, so "5" binds VK_5. The numeric keypad
				// key is bound further below.
				stroke = KeyStroke.getKeyStroke(pTexto);
				ehNumero = true;
			}else if ("Transportar".equals(pTexto)){
				stroke = KeyStroke.getKeyStroke("T");
			}
			else if ("AC".equals(pTexto)){
				stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
			}
			else{
				stroke = KeyStroke.getKeyStroke(pTexto);
			}
			
			// -- Associa o evento à tecla -- //
			registraKeyStroke(key, stroke);
			
			// Each extra binding needs its own action-map name, e.g. "pressionou=" and
			// "pressionou=2".
			if(stroke2 != null){
				key = key + "2";
				registraKeyStroke(key, stroke2);
			}
			
			// Digits never get a stroke2, so their keypad key ends up named like
			// "pressionou5numpad".
			if(ehNumero){
				key = key + "numpad";
				stroke = KeyStroke.getKeyStroke("NUMPAD" + pTexto);
				registraKeyStroke(key, stroke);
			}
		}
	}

	
	/**
	 * Configura o visual deste botão.
	 */
	protected void configurarVisualBotao() {
		// A blank label keeps the default look. This check also makes the charAt(0) below safe.
		if (getText() == null || getText().trim().length() == 0) {
			return;
		}
		
		// -- Propriedade que indica se é numérico -- //
		boolean ehNumerico = false;
		
		// -- Caracter do rótulo -- //
		char caracterRotulo = getText().charAt(0);
		
		// Any label whose first character is a digit is styled as a number.
		if (Character.isDigit(caracterRotulo)) {
			ehNumerico = true;
		}
		
		if (getText().equals("Transportar")) {
			setFont(ConstantesGlobaisGUI.FONTE_9_NORMAL);
			setForeground(Color.red);
		}
		else if(getText().equals("/") || 
				getText().equals("X") || 
				getText().equals("-") || 
				getText().equals("+") ||
				getText().equals("AC") ||
				getText().equals("=")) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(Color.red);
			setUsarAntiAliasing(true);
		}
		else if (getText().equals("MC") || 
				getText().equals("MR") ||
				getText().equals("M-") || 
				getText().equals("M+") ||
			    getText().equals(",") ||
			    ehNumerico) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setForeground(new Color(6, 0, 117));
			setUsarAntiAliasing(true);
		}
		else if (getText().equals("CE") || getText().equals("+/-")) {
			setFont(ConstantesGlobaisGUI.FONTE_11_BOLD);
			setUsarAntiAliasing(true);
		}
	}
	
	/**
	 * Sobrecarregado para não aplicar anti-aliasing por padrão nos botões, mas poder
	 * aplicar em alguns deles, como os botões com números.
	 */
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		RenderingHints rhints = g2d.getRenderingHints();
		// If any hint already holds VALUE_ANTIALIAS_ON, the text hint is left alone. Otherwise it
		// is set on the Graphics used for this paint.
		boolean antialiasOn = rhints.containsValue(RenderingHints.VALUE_ANTIALIAS_ON);
		if(isUsarAntiAliasing() && !antialiasOn){
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		super.paint(g);
	}

	/**
	 *  Método que associa estímulos de teclado a determinada ação, seja clique
	 *  de mouse ou clique de botão.
	 * 
	 * @param key - nome que será utilizado como identificador dessa associação no mapa de Actions.
	 * @param stroke - estímulo de teclado.
	 */
	private void registraKeyStroke(String key, KeyStroke stroke) {
		// WHEN_IN_FOCUSED_WINDOW makes the shortcut fire whenever the button's window has focus,
		// not only when the button itself has it.
		getInputMap(WHEN_IN_FOCUSED_WINDOW).put(stroke, key);
		getActionMap().put(key, new AbstractAction() {

			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// doClick notifies the same listeners as a mouse click, so keyboard and mouse
				// share one code path.
				doClick();
			}
		});
	}
	
	
	public boolean isUsarAntiAliasing() {
		return usarAntiAliasing;
	}
	
	
	public void setUsarAntiAliasing(boolean comAA) {
		usarAntiAliasing = comAA;
	}
	
	
	
} // BotaoCalculadora
