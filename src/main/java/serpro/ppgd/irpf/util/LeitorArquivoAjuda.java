package serpro.ppgd.irpf.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Textos de ajuda de acessibilidade das fichas, lidos do arquivo que vem com o programa
 * (help/AjudaAcessibilidade.xml, no formato XML de java.util.Properties, com o título da ficha como chave).
 */
public class LeitorArquivoAjuda {

	private static final String ARQUIVO = "/help/AjudaAcessibilidade.xml";

	private static LeitorArquivoAjuda instance;

	private final Properties textos = new Properties();

	private LeitorArquivoAjuda() {
		try (InputStream in = LeitorArquivoAjuda.class.getResourceAsStream(ARQUIVO)) {
			textos.loadFromXML(in);
		} catch (IOException | NullPointerException e) {
			LogPPGD.erro("Não foi possível ler " + ARQUIVO, e);
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized LeitorArquivoAjuda getInstance() {
		if (instance == null) {
			instance = new LeitorArquivoAjuda();
		}
		return instance;
	}

	/** O texto da ficha com o título dado, ou "null" se o arquivo não tem texto para ela. */
	public String getTexto(String tituloFicha) {
		// String.valueOf on a missing key returns the text "null", not null. Callers must compare
		// with that string.
		return String.valueOf(textos.getProperty(tituloFicha));
	}
}
