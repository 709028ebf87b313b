/*
 * Panel shown in place of the calculator while a value is being carried: a centered instruction
 * above a cancel button, laid out with a 4-pixel vertical gap.
 */
package serpro.ppgd.irpf.gui.util.calc;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Calculadora compacta durante o transporte: a instrução e o botão que cancela o transporte.
 */
public class CancelarTransporteForm extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JButton btnCancelar = new JButton("Cancelar transporte");

	public CancelarTransporteForm() {
		super(new BorderLayout(0, 4));
		setOpaque(false);
		add(new JLabel("Clique no campo que receberá o valor.", SwingConstants.CENTER), BorderLayout.CENTER);
		add(btnCancelar, BorderLayout.SOUTH);
	}

	/**
	 * Listeners are attached to the cancel button alone, so they receive only its events; the
	 * label fires none.
	 */
	public void addActionListener(ActionListener l) {
		btnCancelar.addActionListener(l);
	}
}
