/*
 * Static helpers: a lazily loaded, cached copy of the application properties read from the
 * classpath as UTF-8, operating-system checks based on os.name, reflective field reads, and a
 * recursive scan that validates a business-object tree and turns every validation result into a
 * Pendencia. The scan carries the panel class, tab and item number down the tree, so each pendency
 * records where its field is edited.
 */
package serpro.ppgd.negocio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;

public final class FabricaUtilitarios {

	public static final String ARQUIVO_PROPRIEDADES = "/aplicacao.properties";

	private static Properties properties;

	private FabricaUtilitarios() {
	}

	/**
	 * Synchronized, so concurrent first calls load the file once; a load failure throws and leaves
	 * the cache empty, so the next call retries.
	 */
	public static synchronized Properties getProperties() {
		if (properties == null) {
			Properties p = new Properties();
			try (InputStream in = FabricaUtilitarios.class.getResourceAsStream(ARQUIVO_PROPRIEDADES)) {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException | NullPointerException e) {
				throw new IllegalStateException("Não foi possível ler " + ARQUIVO_PROPRIEDADES, e);
			}
			properties = p;
		}
		return properties;
	}

	private static String sistema() {
		// The empty default keeps a missing property from failing, and both checks compare in
		// lower case.
		return System.getProperty("os.name", "").toLowerCase();
	}

	public static boolean isWindows() {
		return sistema().startsWith("windows");
	}

	public static boolean isMac() {
		return sistema().startsWith("mac");
	}

	public static Object getValorField(Field field, Object objeto) throws Exception {
		field.setAccessible(true);
		return field.get(objeto);
	}

	/**
	 * Valida todos os campos da árvore do objeto (objetos aninhados e itens de coleções) e devolve cada falha.
	 */
	public static List<Pendencia> verificarPendencias(ObjetoNegocio objeto) {
		List<Pendencia> pendencias = new ArrayList<>();
		verificarPendencias(objeto, null, null, -1, pendencias);
		return pendencias;
	}

	/** A aba é a do objeto mais externo que a dá (ObjetoNegocio.getNomeAba). */
	private static void verificarPendencias(ObjetoNegocio objeto, String classePainel, String nomeAba, int numItem, List<Pendencia> pendencias) {
		if (objeto instanceof ObjetoFicha) {
			// A nested ObjetoFicha replaces the inherited panel class, so fields report the
			// innermost ficha panel.
			classePainel = ((ObjetoFicha) objeto).getClasseFicha();
		}
		if (nomeAba == null) {
			nomeAba = objeto.getNomeAba();
		}
		for (Informacao campo : objeto.recuperarCamposInformacao()) {
			// Each kept result becomes a pendency, including AVISO ones, since validar keeps every
			// nonzero severity.
			for (RetornoValidacao r : campo.validar()) {
				pendencias.add(new Pendencia(r.getSeveridade(), campo, r.getMensagemValidacao(), classePainel, nomeAba, numItem));
			}
		}
		for (ObjetoNegocio filho : objeto.recuperarObjetosNegocio()) {
			verificarPendencias(filho, classePainel, nomeAba, numItem, pendencias);
		}
		if (objeto instanceof Colecao) {
			List<?> itens = ((Colecao<?>) objeto).itens();
			for (int i = 0; i < itens.size(); i++) {
				// Items get their 1-based position, which objects nested inside an item inherit,
				// while fields outside any collection keep -1.
				verificarPendencias((ObjetoNegocio) itens.get(i), classePainel, nomeAba, i + 1, pendencias);
			}
		}
	}
}
