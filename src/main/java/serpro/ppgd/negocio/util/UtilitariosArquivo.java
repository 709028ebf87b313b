package serpro.ppgd.negocio.util;

import java.io.File;
import java.net.URL;

import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Pastas do programa. A pasta da aplicação é a da propriedade de sistema "ppgd.dir.aplicacao", ou
 * ProgramasRFB/IRPF&lt;exercício&gt; na pasta do usuário.
 */
public class UtilitariosArquivo {

	public static String getPathAplicacao() {
		String dir = System.getProperty("ppgd.dir.aplicacao",
				System.getProperty("user.home") + File.separator + "ProgramasRFB" + File.separator + "IRPF" + ConstantesGlobais.EXERCICIO);
		// Always ends with a separator, so callers append names directly: "/tmp/x" gives
		// "/tmp/x/".
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	public static String getPathGravadas() {
		return getPathAplicacao() + "gravadas" + File.separator;
	}

	/** As transmitidas, com o recibo, ficam com as gravadas, onde a relação de declarações e o diálogo Abrir as procuram. */
	public static String getPathTransmitidas() {
		return getPathGravadas();
	}

	/** O recibo (.REC) que acompanha o arquivo de declaração (.DEC). */
	public static File getRECCorrespondente(File dec) {
		String nome = dec.getName();
		int ponto = nome.lastIndexOf('.');
		// Only the last dot counts: "a.b.dec" gives the base "a.b".
		String base = ponto < 0 ? nome : nome.substring(0, ponto);
		// The case follows the last character: "a.dec" gives "a.rec", "A.DEC" gives "A.REC", and a
		// name without a dot gets ".REC".
		String extensao = ponto >= 0 && Character.isLowerCase(nome.charAt(nome.length() - 1)) ? ".rec" : ".REC";
		return new File(dec.getParentFile(), base + extensao);
	}

	public static URL localizaArquivoEmClasspath(String caminho) {
		// Class.getResource resolves paths without a leading slash against this package, so a
		// slash is added.
		return UtilitariosArquivo.class.getResource(caminho.startsWith("/") ? caminho : "/" + caminho);
	}
}
