package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * CPF: guarda os 11 dígitos e mostra com a máscara 999.999.999-99.
 */
public class CPF extends Alfa {

	public CPF(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normalizar(String texto) {
		return texto == null ? "" : texto.replaceAll("\\D", "");
	}

	@Override
	public String formatado() {
		return UtilitariosString.formataCPF(naoFormatado());
	}
}
