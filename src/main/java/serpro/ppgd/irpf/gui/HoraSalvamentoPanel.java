/*
 * Shows the open declaration's last save time in a status label that starts hidden and reacts only
 * to the save notification among the listener events. On each save it reads the save date-time
 * from the declaration open in ControladorGui, formats it as time only when it falls on today or
 * as day, month, year and time otherwise, and puts the same text in the label and its tooltip.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.util.DataUtil;
import serpro.ppgd.negocio.DataHora;

public class HoraSalvamentoPanel extends JPanel implements DemonstrativoListener {
	private static final long serialVersionUID = 1L;

	private JLabel lblSalvamento;


	public HoraSalvamentoPanel() {
		initComponents();
		// Hidden until the first save notification; mostrarHoraSalvamento replaces the placeholder
		// text before making the label visible, so this class never shows the placeholder.
		lblSalvamento.setVisible(false);
	}

	private void initComponents() {

		lblSalvamento = new JLabel();

		setLayout(new GridLayout(1, 0));

		lblSalvamento.setFont(FontesUtil.FONTE_NORMAL);
		lblSalvamento.setForeground(Color.darkGray);
		lblSalvamento.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/relogio.png")));
		lblSalvamento.setText("Ainda não foi salvo");
		add(lblSalvamento);
	}

	@Override
	public void demonstrativoAberto() {
		// nop
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		// nop
	}

	@Override
	public void mudouNumeroDemonstrativos() {
		// nop
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
		// nop
	}

	@Override
	public void demonstrativoSalvo() {
		mostrarHoraSalvamento();
	}

	private void mostrarHoraSalvamento() {
		DeclaracaoIRPF declaracao = ControladorGui.getDemonstrativoAberto();
		// With no open declaration the label is left exactly as it was.
		if (declaracao != null) {
			DataHora lData = declaracao.getDataHoraSalvamento();
			String lTexto = null;
			if (lData == null) {
				lblSalvamento.setVisible(false);
			}
			else {
				if (DataUtil.isDataHoje(lData)) {
					// %1$tT prints hours, minutes and seconds on a 24-hour clock, so a save at
					// 2:05:09 pm today reads as 14:05:09.
					lTexto = String.format("Informações salvas às %1$tT.", lData.asDate());
				}
				else {
					lTexto = String.format("Informações salvas %1$td/%1$tm/%1$tY às %1$tT.", lData.asDate());
				}
				lblSalvamento.setText(lTexto);
				lblSalvamento.setToolTipText(lTexto);
				lblSalvamento.setVisible(true);
			}
		}
	}

	@Override
	public void demonstrativoVaiGravar() {
		// nop
	}

	@Override
	public void demonstrativoGravado() {
		// nop
	}
}
