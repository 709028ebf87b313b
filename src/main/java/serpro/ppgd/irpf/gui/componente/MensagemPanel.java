/*
 * A message bar that shows an info icon from the classpath beside a text label, arranged with
 * GroupLayout. setMensagem stores the text and shows it in the label. getLblMensagem gives callers
 * the label for other changes.
 */
package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class MensagemPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private String mensagem;
	private boolean expandido = true;
	private JLabel lblIconeInfo;

	private JLabel lblMensagem;

	/**
	 * Cria um novo painel de mensagem
	 */
	public MensagemPanel() {
		initComponents();
	}

	/**
	 * Chamado pelo contrustor
	 */
	private void initComponents() {
		lblIconeInfo = new JLabel();
		lblMensagem = new JLabel();

		setBackground(new Color(238, 238, 238));

		lblIconeInfo.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/info.png")));

		lblMensagem.setForeground(new Color(0, 74, 106));
		lblMensagem.setText("jLabel1");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally: a container gap, the icon fixed at 26 px, a related gap, then the message,
		// which starts at its preferred size of 364 and can stretch without limit, followed by a
		// fixed 36 px gap.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(lblIconeInfo, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(lblMensagem, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
						.addGap(36)
					)
			);
		// Vertically: both labels are top-aligned after a container gap, and the trailing gap
		// takes any extra height below them.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(lblMensagem, GroupLayout.Alignment.LEADING)
							.addComponent(lblIconeInfo, GroupLayout.Alignment.LEADING)
						)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					)
			);
	}

	/**
	 * Exposes the label itself, so callers can change its font or colour beyond what setMensagem
	 * does.
	 */
	public JLabel getLblMensagem() {
	    return lblMensagem;
	}

	/**
	 * Define a mensagem a ser apresentada no painel
	 *
	 * @param mensagem
	 *
	 */
	public void setMensagem(String mensagem) {
		// The text goes to a JLabel, so a string beginning with html markup is rendered as HTML.
		this.mensagem = mensagem;
		lblMensagem.setText(mensagem);
		expandido = true;
	}

}
