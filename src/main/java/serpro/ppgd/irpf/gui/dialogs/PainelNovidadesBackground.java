package serpro.ppgd.irpf.gui.dialogs;

/**
 * Fundo da tela de novidades, o mesmo degradê da tela de créditos.
 */
public class PainelNovidadesBackground extends PainelCreditosBackground {

	/**
	 * Adds nothing; changes to the credits background also show here.
	 */
	private static final long serialVersionUID = 1L;
}
