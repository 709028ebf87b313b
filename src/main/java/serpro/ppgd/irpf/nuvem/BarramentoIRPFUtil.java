package serpro.ppgd.irpf.nuvem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

import serpro.ppgd.irpf.exception.AplicacaoException;

/**
 * Apoio às chamadas do barramento: hash dos parâmetros e compactação da declaração salva on-line.
 */
public class BarramentoIRPFUtil {

	/**
	 * Cabeçalho "hash": SHA-256 (hexadecimal) dos valores na ordem do mapa, unidos por "|" e
	 * codificados em UTF-8. Valor nulo entra como "null".
	 */
	public static String gerarHashParametros(Map<String, String> parametros) {
		// Keys are ignored and order counts, so the caller's map needs a fixed order such as
		// LinkedHashMap. Values "a" and "b" hash the text "a|b".
		return DigestUtils.sha256Hex(String.join("|", parametros.values().stream().map(String::valueOf).toList()).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * GZIP do texto em ISO-8859-1, em Base64 URL-safe (sem "+", "/" e "="), pois o valor segue sem
	 * codificação no corpo do formulário.
	 */
	public static String compactarDeclaracao(String declaracao) throws IOException {
		// The try block closes the GZIP stream before baos is read, which writes the trailer.
		// Reading inside the block would give a truncated stream.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try (OutputStream gzip = new GZIPOutputStream(baos)) {
			// Characters outside ISO-8859-1 become "?".
			gzip.write(declaracao.getBytes(StandardCharsets.ISO_8859_1));
		}
		return Base64.encodeBase64URLSafeString(baos.toByteArray());
	}

	public static byte[] descompactarDeclaracao(String declaracaoCompactada) throws AplicacaoException {
		// decodeBase64 reads both the URL-safe and the standard alphabet. The raw bytes must be
		// read as ISO-8859-1 to recover the text.
		try (InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decodeBase64(declaracaoCompactada)))) {
			return gzip.readAllBytes();
		} catch (IOException e) {
			// Input that is not valid GZIP ends up as this message key.
			throw new AplicacaoException("nuvem.erro.recuperar.online", e);
		}
	}
}
