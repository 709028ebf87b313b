/*
 * compararVersoes compares versions number by number: 1.10 is above 1.9, 1.0 is below 1.0.1, and
 * 1.0 equals 1.
 */
package serpro.ppgd.irpf.util.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IRPFUpdaterTest {

	@Test
	void comparaVersoesNumeroANumero() {
		assertTrue(IRPFUpdater.compararVersoes("1.10", "1.9") > 0);
		assertTrue(IRPFUpdater.compararVersoes("1.0", "1.0.1") < 0);
		assertEquals(0, IRPFUpdater.compararVersoes("1.0", "1"));
	}
}
