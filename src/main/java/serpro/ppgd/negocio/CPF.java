package serpro.ppgd.negocio;

/**
 * CPF: guarda os 11 dígitos e mostra com a máscara 999.999.999-99.
 */
public class CPF extends NI {

	/**
	 * NI keeps digits only. Eleven or fewer digits take the CPF mask.
	 */
	public CPF(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}
}
