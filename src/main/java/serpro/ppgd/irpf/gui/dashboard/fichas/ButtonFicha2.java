/*
 * Builds a dashboard grid card like ButtonFicha, but the title sits in a separate label under a
 * button that shows only the icon. The label forwards its clicks to the button through doClick, so
 * both fire the same ActionListener. The DadosFicha constructor registers that listener to open
 * the ficha's JTaskAction. Hovering over either component switches the main window's cursor to a
 * hand and back, and gaining focus swaps the button's border to show a highlight. The DadosFicha
 * constructor runs the no-argument one first, so the layout and the mouse and focus listeners
 * exist before the title, icon and tooltip are set.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * 
 * Este painel implementa um botão para ser colocado na grade de fichas do
 * Dashboard.
 * 
 */
public class ButtonFicha2 extends JPanel {
	/**
	 * Null for a card built with the no-argument constructor. In that case no ActionListener is
	 * added, and clicks on the button or the label do nothing.
	 */
	private JTaskAction taskAction;
	private JButton btnFicha;
	private Box.Filler filler1;
	private Box.Filler filler2;
	private Box.Filler filler3;
	private JLabel lblButtonTitle;

	public ButtonFicha2() {
		this.initComponents();

		lblButtonTitle.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				// The cursor is set on the main window obtained from PlataformaPPGD, not on this
				// panel, so mouseExited must restore the default or the hand would remain after
				// the pointer leaves.
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
			}

			public void mouseClicked(MouseEvent e) {
				// doClick fires the button's ActionListeners, so clicking the title behaves
				// exactly like clicking the icon.
				btnFicha.doClick();
			}
		});

		btnFicha.addMouseListener(new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
			}
		});

		btnFicha.addFocusListener(new FocusListener() {

			public void focusLost(FocusEvent e) {
				// Both borders are 2 pixels thick, so gaining or losing focus changes only the
				// look, not the button's size or the card's layout.
				btnFicha.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			}

			public void focusGained(FocusEvent e) {
				btnFicha.setBorder(new LineBorder(new Color(211, 222, 232), 2, true));
			}
		});
	}

	public ButtonFicha2(DadosFicha dadosFicha) {
		this();
		taskAction = new JTaskAction(dadosFicha.getTitulo(), dadosFicha.getPainelFicha(), dadosFicha.getIcone(), true);
		// Same wrapping as in ButtonFicha. The wrapped title is also used as the tooltip, so it
		// shows when hovering over the icon.
		String strTitulo = UtilitariosString.insereQuebraDeLinha(dadosFicha.getTitulo(), 24, "<br>");
		lblButtonTitle.setText("<html><center>" + strTitulo + "</html></center>");
		btnFicha.setIcon(dadosFicha.getIcone());
		btnFicha.setToolTipText("<html><center>" + strTitulo + "</html></center>");
		btnFicha.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (taskAction != null) {
					taskAction.doClick(true);
				}
			}
		});
	}

	private void initComponents() {

		// filler1 and filler2 stretch vertically without limit and center the button and label
		// between them. filler3 is a fixed 6-pixel gap between the button and the label.
		filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, Short.MAX_VALUE));
		btnFicha = new JButton();
		filler3 = new Box.Filler(new Dimension(0, 6), new Dimension(0, 6), new Dimension(32767, 6));
		lblButtonTitle = new JLabel();
		filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0,
				Short.MAX_VALUE));

		setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		setOpaque(false);
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
		add(filler1);

		btnFicha.setFont(FontesUtil.FONTE_NORMAL);
		btnFicha.setForeground(new java.awt.Color(0, 74, 106));
		btnFicha.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/icones/png40px/DE_ident.png")));
		btnFicha.setAlignmentX(0.5F);
		// Starts with the same empty 2-pixel border that focusLost restores.
		btnFicha.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		btnFicha.setContentAreaFilled(false);
		btnFicha.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnFicha.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFicha.setIconTextGap(1);
		btnFicha.setVerticalTextPosition(SwingConstants.BOTTOM);
		add(btnFicha);
		add(filler3);

		lblButtonTitle.setFont(FontesUtil.FONTE_NORMAL);
		lblButtonTitle.setForeground(new java.awt.Color(0, 74, 106));
		lblButtonTitle.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder text, replaced by the DadosFicha constructor.
		lblButtonTitle
				.setText("<html><center>Rendimentos Recebidos <br>Acumuladamente</center></html>");
		lblButtonTitle.setVerticalAlignment(SwingConstants.TOP);
		lblButtonTitle.setAlignmentX(0.5F);
		// With a fixed preferred size, the label asks for the same 141 by 50 space whatever the
		// title length.
		lblButtonTitle.setPreferredSize(new Dimension(141, 50));
		add(lblButtonTitle);
		add(filler2);
	}
}
