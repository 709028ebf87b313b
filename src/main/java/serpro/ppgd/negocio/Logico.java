/*
 * Yes/no field that starts at NAO. Only SIM counts as filled, and formatado shows "Sim", "Não", or
 * empty text for any other stored content.
 */
package serpro.ppgd.negocio;

/**
 * Sim ou não, guardado como SIM ("1") ou NAO ("0").
 */
public class Logico extends Informacao {

	public static final String SIM = "1";
	public static final String NAO = "0";

	public Logico(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		this.conteudo = NAO;
	}

	public boolean isSim() {
		return SIM.equals(naoFormatado());
	}

	@Override
	public boolean isVazio() {
		return !isSim();
	}

	@Override
	public String formatado() {
		return isSim() ? "Sim" : NAO.equals(naoFormatado()) ? "Não" : "";
	}
}
