package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Número de identificação: CPF (11 dígitos) ou CNPJ (14 dígitos), com a máscara de cada um.
 */
public class NI extends Alfa {

	public NI(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normalizar(String texto) {
		// This replaces Alfa's rule, so tamanhoMaximo never truncates here. Mask punctuation is
		// dropped.
		return texto == null ? "" : texto.replaceAll("\\D", "");
	}

	@Override
	public String formatado() {
		String ni = naoFormatado();
		// More than 11 digits takes the CNPJ mask. Eleven or fewer take the CPF mask.
		return ni.length() > 11 ? UtilitariosString.formataCNPJ(ni) : UtilitariosString.formataCPF(ni);
	}

	public boolean isCPF() {
		return naoFormatado().length() == 11;
	}
}
