package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * CNPJ: guarda os 14 dígitos e mostra com a máscara 99.999.999/9999-99.
 */
public class CNPJ extends Alfa {

	public CNPJ(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normalizar(String texto) {
		return texto == null ? "" : texto.replaceAll("\\D", "");
	}

	@Override
	public String formatado() {
		return UtilitariosString.formataCNPJ(naoFormatado());
	}
}
