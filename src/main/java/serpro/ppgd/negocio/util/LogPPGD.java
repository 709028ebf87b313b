/*
 * Sends error messages, with or without a cause, to the shared "serpro.ppgd" logger at SEVERE
 * level.
 */
package serpro.ppgd.negocio.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogPPGD {

	private static final Logger LOG = Logger.getLogger("serpro.ppgd");

	public static void erro(String mensagem) {
		LOG.log(Level.SEVERE, mensagem);
	}

	public static void erro(String mensagem, Throwable causa) {
		LOG.log(Level.SEVERE, mensagem, causa);
	}
}
