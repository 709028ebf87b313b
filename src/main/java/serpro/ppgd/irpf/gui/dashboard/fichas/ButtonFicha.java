/*
 * Builds one card for the dashboard grid. The card is a vertically stacked panel holding a single
 * button that shows a ficha's icon with its title below it. When the card is built from a
 * DadosFicha, clicking the button opens that ficha's JTaskAction. initComponents lays out the
 * button between stretchable fillers and sets a placeholder icon and text, which the DadosFicha
 * constructor then overwrites.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * 
 * Este painel implementa um botão para ser colocado na grade de fichas do
 * Dashboard.
 * 
 */
public class ButtonFicha extends JPanel {

	/**
	 * Stays null for the no-argument constructor, which also registers no listener, so that button
	 * does nothing when clicked.
	 */
	private JTaskAction taskAction;
	private JButton btnFicha;
	private Box.Filler filler1;
	private Box.Filler filler2;
	private Box.Filler filler3;
	private Box.Filler filler4;

	
	public ButtonFicha() {
		this.initComponents();
	}	
	
	public ButtonFicha(DadosFicha dadosFicha) {
		this.initComponents();
		taskAction = new JTaskAction(dadosFicha.getTitulo(), dadosFicha.getPainelFicha(), dadosFicha.getIcone(), true);
		// The title goes to insereQuebraDeLinha with 24 and "<br>", and the result is wrapped in
		// HTML, so a long title can span several centered lines.
		String strTitulo = UtilitariosString.insereQuebraDeLinha(dadosFicha.getTitulo(), 24, "<br>");
		btnFicha.setText("<html><center>" + strTitulo + "</html></center>");
		btnFicha.setIcon(dadosFicha.getIcone());
		btnFicha.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (taskAction != null) {
					taskAction.doClick(true);
				}
			}
		});
	}
	private void initComponents() {
        // filler1 and filler2 have zero minimum and preferred height but an unbounded maximum
        // height. In the Y-axis BoxLayout they therefore absorb the spare height above and below,
        // keeping the button vertically centered.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, Short.MAX_VALUE));
        btnFicha = new javax.swing.JButton();
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 4), new java.awt.Dimension(0, 4), new java.awt.Dimension(32767, 4));
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 4), new java.awt.Dimension(0, 4), new java.awt.Dimension(32767, 4));
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, Short.MAX_VALUE));

        setOpaque(false);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));
        add(filler1);

        btnFicha.setFont(FontesUtil.FONTE_NORMAL);
        btnFicha.setForeground(new java.awt.Color(0, 74, 106));
        // The placeholder icon needs this resource on the classpath, because the icon is built
        // from the URL that getResource returns.
        btnFicha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icones/png40px/DE_ident.png"))); // NOI18N
        btnFicha.setText("<html><center>Rendimentos Recebidos <br>Acumuladamente</center></html>"); // NOI18N
        btnFicha.setAlignmentX(0.5F);
        btnFicha.setContentAreaFilled(false);
        btnFicha.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnFicha.setFocusPainted(false);
        // 0 and 3 are SwingConstants.CENTER and BOTTOM, which put the text centered under the
        // icon.
        btnFicha.setHorizontalTextPosition(0);
        btnFicha.setVerticalTextPosition(3);
        add(btnFicha);
        add(filler3);
        add(filler4);
        add(filler2);
    }
}
