package serpro.ppgd.negocio;

/**
 * CNPJ: guarda os 14 dígitos e mostra com a máscara 99.999.999/9999-99.
 */
public class CNPJ extends NI {

	/**
	 * NI strips the mask. NI applies the CNPJ mask only when there are more than 11 digits.
	 */
	public CNPJ(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}
}
