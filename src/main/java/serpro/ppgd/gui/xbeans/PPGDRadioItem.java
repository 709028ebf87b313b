package serpro.ppgd.gui.xbeans;

import javax.swing.JRadioButton;

/**
 * Botão de opção que carrega o valor que representa quando selecionado.
 */
public class PPGDRadioItem extends JRadioButton {

	private static final long serialVersionUID = 1L;

	/**
	 * Content this button stands for when selected, for example Logico.SIM or Logico.NAO.
	 */
	private String valorSelecionadoTrue;

	public String getValorSelecionadoTrue() {
		return valorSelecionadoTrue;
	}

	public void setValorSelecionadoTrue(String valorSelecionadoTrue) {
		this.valorSelecionadoTrue = valorSelecionadoTrue;
	}
}
