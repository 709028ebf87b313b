/*
 * The messages are loaded once, lazily and under a lock, into a shared Properties. If the file is
 * missing or unreadable, the map stays empty and getMensagem returns the key itself. The parameter
 * overload formats the text with MessageFormat. The line-break overload wraps the result at
 * LARGURA_LINHA columns.
 */
package serpro.ppgd.irpf.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Textos do programa, lidos de /mensagens.properties (UTF-8, parâmetros {0} do MessageFormat).
 */
public class MensagemUtil {

	private static final int LARGURA_LINHA = 70;

	private static Properties mensagens;

	private static synchronized Properties getMensagens() {
		if (mensagens == null) {
			Properties props = new Properties();
			try (InputStream in = MensagemUtil.class.getResourceAsStream("/mensagens.properties")) {
				if (in != null) {
					props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				LogPPGD.erro("Erro ao ler o arquivo de mensagens", e);
			}
			// The map is stored even after a failure, so the file is not read again.
			mensagens = props;
		}
		return mensagens;
	}

	public static String getMensagem(String chave) {
		return chave == null ? null : getMensagens().getProperty(chave, chave);
	}

	public static String getMensagem(String chave, String[] parametros) {
		String texto = getMensagem(chave);
		// Without parameters the text is returned as is, with its braces untouched.
		if (texto == null || parametros == null || parametros.length == 0) {
			return texto;
		}
		// Doubling each apostrophe keeps it literal; otherwise MessageFormat would take it as a
		// quote and could hide the {0} that follows.
		return new MessageFormat(texto.replace("'", "''")).format(parametros);
	}

	public static String getMensagemComQuebraDeLinha(String chave, String[] parametros) {
		return UtilitariosString.insereQuebraDeLinha(getMensagem(chave, parametros), LARGURA_LINHA, "\n");
	}
}
