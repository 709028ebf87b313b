package serpro.ppgd.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Aviso de "aguarde" exibido, sem bloquear a thread de eventos, enquanto uma tarefa corre em segundo plano.
 */
public class DialogoOcupado extends JDialog {

	private static final long serialVersionUID = 1L;

	private DialogoOcupado(String mensagem) {
		// Not modal, so setVisible returns at once and the caller goes on to run its task. The
		// owner is the main window.
		super(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), "Aguarde", false);
		// The close button does nothing; only finaliza removes the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Sem foco, não vira a janela ativa, que é a dona das mensagens mostradas logo antes de ele ser fechado.
		setFocusableWindowState(false);
		JLabel rotulo = new JLabel(mensagem);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		JProgressBar barra = new JProgressBar();
		barra.setIndeterminate(true);
		JPanel painel = new JPanel(new BorderLayout(0, 10));
		painel.setBorder(BorderFactory.createEmptyBorder(15, 20, 15, 20));
		painel.add(rotulo, BorderLayout.CENTER);
		painel.add(barra, BorderLayout.SOUTH);
		setContentPane(painel);
		pack();
		setResizable(false);
		// Centred on the main window, once pack has set the size.
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Returns the dialog so the caller can call finaliza when its task ends.
	 */
	public static DialogoOcupado exibeDialogo(String mensagem) {
		DialogoOcupado dialogo = new DialogoOcupado(mensagem);
		dialogo.setVisible(true);
		return dialogo;
	}

	public void finaliza() {
		setVisible(false);
		// dispose frees the window; an instance is not shown again.
		dispose();
	}
}
