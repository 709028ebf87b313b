package serpro.ppgd.app;

/**
 * Base do lançador do programa: verificações feitas antes de abrir a janela principal.
 */
public abstract class PGDAb {

	public static final int VERSAO_MINIMA_JAVA = 17;

	public static void verificaVersaoMinimaJava() throws Exception {
		// feature() is the major number, e.g. 17 for Java 17.0.2. The message shows the full
		// java.version text.
		int versao = Runtime.version().feature();
		if (versao < VERSAO_MINIMA_JAVA) {
			throw new Exception("Este programa exige o Java " + VERSAO_MINIMA_JAVA + " ou mais recente. A versão em uso é a "
					+ System.getProperty("java.version") + ".");
		}
	}
}
