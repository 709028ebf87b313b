/*
 * True only for a non-null value that wholly matches the regular expression.
 */
package serpro.ppgd.negocio.util;

public class Validador {

	public static boolean validarString(String valor, String padrao) {
		return valor != null && valor.matches(padrao);
	}
}
