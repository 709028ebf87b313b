/*
 * Shows a busy spinner, a message asking the user to finish the gov.br login in the browser, and a
 * Cancel button in one bordered panel. The panel holds no login logic of its own: the code that
 * creates it passes a Runnable through setAcaoCancelar, and the button's listener runs that
 * callback on each click.
 */
package serpro.ppgd.irpf.gui.nuvem;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.swingx.JXBusyLabel;

/**
 * Painel de espera exibido enquanto o login gov.br é feito no navegador; o botão Cancelar executa
 * a ação informada em setAcaoCancelar.
 */
public class PainelProcessaLogin extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set through setAcaoCancelar and may stay null, in which case Cancel does nothing.
	 */
	private Runnable acaoCancelar;

	private JXBusyLabel lblOcupado;
	private JLabel lblMensagem;
	private JButton btnCancelar;

	public PainelProcessaLogin() {
		initComponents();
	}

	private void initComponents() {
		lblOcupado = new JXBusyLabel();
		lblMensagem = new JLabel();
		btnCancelar = new JButton();

		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		// Starts the spinner when the panel is built; nothing in this class stops it.
		lblOcupado.setBusy(true);

		lblMensagem.setForeground(new Color(0, 74, 106));
		lblMensagem.setText("<html>Aguardando login no <b>gov.br</b>.<br>Conclua o acesso na página aberta no navegador.</html>");

		btnCancelar.setMnemonic('c');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(evt -> {
			// The null check lets the panel be shown before any cancel action is attached.
			if (acaoCancelar != null) {
				acaoCancelar.run();
			}
		});

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, the spinner and message sit side by side and the button is centered under
		// them.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(lblOcupado).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(lblMensagem).addContainerGap())
				.addComponent(btnCancelar));
		layout.setVerticalGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(lblOcupado).addComponent(lblMensagem))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(btnCancelar).addContainerGap());

		getAccessibleContext().setAccessibleName("Aguardando login");
	}

	/**
	 * A new action takes effect on the next click, since the listener reads the field each time it
	 * runs.
	 */
	public void setAcaoCancelar(Runnable acaoCancelar) {
		this.acaoCancelar = acaoCancelar;
	}
}
