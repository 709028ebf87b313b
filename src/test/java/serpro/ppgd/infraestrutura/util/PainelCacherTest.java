/*
 * Checks that PainelCacher, with caching on obtain enabled, returns the same instance for a class
 * name until limparCache, after which it builds a new one.
 */
package serpro.ppgd.infraestrutura.util;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class PainelCacherTest {

	/**
	 * Public and static with an implicit no-arg constructor, so it can be built from its class
	 * name.
	 */
	public static class PainelTeste extends JPanel {
		private static final long serialVersionUID = 1L;
	}

	@Test
	void mesmoPainelParaOMesmoNomeAteLimparOCache() {
		PainelCacher cacher = PainelCacher.getInstancia();
		cacher.setFazCacheAoObter(true);
		String nome = PainelTeste.class.getName();

		Object primeiro = cacher.obtemUrgentemente(nome);
		assertSame(primeiro, cacher.obtemUrgentemente(nome));

		cacher.limparCache();
		assertNotSame(primeiro, cacher.obtemUrgentemente(nome));
	}
}
