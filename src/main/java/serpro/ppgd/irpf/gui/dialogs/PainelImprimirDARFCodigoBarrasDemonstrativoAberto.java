package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Darf da quota do imposto a pagar da declaração aberta: a escolha da quota (PainelImprimirDARFEscolherCota) ou, sem
 * imposto a pagar, o aviso de que não há Darf.
 */
public class PainelImprimirDARFCodigoBarrasDemonstrativoAberto extends JPanel {

	private static final long serialVersionUID = 1L;

	private final boolean cancelou;

	public PainelImprimirDARFCodigoBarrasDemonstrativoAberto(DeclaracaoIRPF dec) {
		super(new BorderLayout());
		// cancelou doubles as "no Darf": true exactly when there is no tax to pay.
		cancelou = dec.getResumo().getCalculoImposto().getSaldoImpostoPagar().isVazio();
		if (cancelou) {
			JOptionPane aviso = new JOptionPane(MensagemUtil.getMensagem("darf_sem_info"), JOptionPane.INFORMATION_MESSAGE);
			// Pressing OK sets the pane's value, which closes the dialog hosting this panel.
			aviso.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> GuiUtil.fecharDialog(this));
			add(aviso);
		} else {
			add(new PainelImprimirDARFEscolherCota(dec, 1));
		}
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
