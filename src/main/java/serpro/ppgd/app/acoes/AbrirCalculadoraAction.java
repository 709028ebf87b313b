/*
 * Opens a calculator in a non-modal dialog centred on the given window and hides any calculator
 * opened earlier, so only the latest one is visible. The dialog is kept in a static field, which
 * lets the static close method reach it from anywhere. The action refuses to run while the
 * declaration is read-only.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.calc.CalculadoraComValorInterno;
import serpro.ppgd.irpf.util.MensagemUtil;

public class AbrirCalculadoraAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	/**
	 * This field is shared by all instances and stays null until the first calculator is opened.
	 */
	private static JDialog lDialog = null;

	@Override
	public void executarAcao(ActionEvent e) {
		abrirCalculadora(PlataformaPPGD.getPlataforma().getJanelaPrincipal());
	}

	public void abrirCalculadora(JFrame pParent) {
		// The previous dialog is hidden before this field is overwritten, because once the
		// reference is replaced the old window could no longer be closed.
		fecharCalculadora();
		lDialog = new JDialog(pParent, MensagemUtil.getMensagem("TituloCalculadora"), false);
		execCalculadora(pParent, lDialog);
	}

	/********************************************* Execução da Calculadora ************************************************************/

	protected void execCalculadora(JFrame pParent, JDialog pDialog) {

		final CalculadoraComValorInterno lCalc = new CalculadoraComValorInterno();

		lCalc.setJanela(pDialog);
		lCalc.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

		pDialog.getContentPane().add(lCalc);

		// Packing first gives the dialog its final size, which setLocationRelativeTo needs in
		// order to centre it on the parent.
		pDialog.pack();
		pDialog.setLocationRelativeTo(pParent);

		pDialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// When the user closes the window, the calculator is told through
				// terminouTransporte.
				lCalc.terminouTransporte();
			}
		});

		pDialog.setVisible(true);

	}

	public static void fecharCalculadora() {
		if (lDialog != null) {
			((JDialog) SwingUtilities.getRoot(lDialog)).setVisible(false);
		}
	}

	/********************************* Fim Execução da Calculadora ********************************************************************/

	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}

}
