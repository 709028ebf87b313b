package serpro.ppgd.irpf.gui;

/**
 * Contract for a panel that appears as a tab: it names its tab and exposes the panel that contains
 * it.
 */
public interface PainelAbaIf {

	/**
	 * Método chamado após a criação das abas.
	 */
	public void aposCriarAbas();
	
	public String getNomeAba();
	
	public PainelDemonstrativoIf getPainelPai();
	
}
