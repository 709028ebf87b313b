/*
 * Strips every non-digit before formatting, so an already formatted CPF is formatted again the
 * same way.
 */
package serpro.ppgd.irpf.util;

import serpro.ppgd.negocio.util.UtilitariosString;

public class CPFUtil {

	/** "12345678909" -> "123.456.789-09". */
	public static String formatar(String cpf) {
		return UtilitariosString.formataCPF(cpf == null ? null : cpf.replaceAll("\\D", ""));
	}
}
