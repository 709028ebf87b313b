package serpro.ppgd.irpf.gui;

/**
 * Base for a panel shown as one tab inside a parent demonstrative panel; the parent is fixed at
 * construction.
 */
public abstract class PainelAbaAb extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	private PainelDemonstrativoIf painelPai;

	/**
	 * The parent reference is stored as given; a null parent is not rejected here.
	 */
	public PainelAbaAb(PainelDemonstrativoIf pPainelPai) {
		this.painelPai = pPainelPai;
	}
	
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}
	
	/**
	 * Método chamado após a criação das abas. Por padrão não faz nada.
	 */
	public void aposCriarAbas() {
	}

}
