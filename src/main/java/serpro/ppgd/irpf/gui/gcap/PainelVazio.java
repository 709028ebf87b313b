package serpro.ppgd.irpf.gui.gcap;

import java.awt.Color;

import javax.swing.JPanel;

/** Alternativa em branco de um JFlipComponentes, exibida enquanto a pergunta que escolhe o painel não tem resposta. */
public class PainelVazio extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelVazio() {
		// White background, the same as the tab content panels it sits among.
		setBackground(Color.WHITE);
	}
}
