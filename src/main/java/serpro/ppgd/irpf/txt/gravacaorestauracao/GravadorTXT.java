package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;

import jsignnet.crypto.X509CertificadoWrapper;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Grava a declaração em texto (ISO-8859-1), um registro por linha: NOME|campo=valor|campo=valor... O primeiro é o
 * cabeçalho IRPF; depois vem um registro por objeto da árvore da declaração, com o caminho dos atributos como nome
 * ("declaracao.bens", "declaracao.bens[0]", o item com a sua @classe) e todos os campos (Informacao) pelo nome do
 * atributo. Com certificado, o registro ASSINATURA traz o PKCS#7 das linhas anteriores. O último, CONTROLE, traz o
 * SHA-256 de todas as linhas anteriores. Nos valores, "\", "|", as quebras de linha e os caracteres fora do
 * ISO-8859-1 vão escapados (\\, \p, \n, \r, \\uXXXX).
 */
public class GravadorTXT {

	public static final Charset CHARSET = StandardCharsets.ISO_8859_1;
	public static final String CABECALHO = "IRPF";
	public static final String CONTROLE = "CONTROLE";
	public static final String ASSINATURA = "ASSINATURA";
	public static final String RAIZ = "declaracao";
	static final String CLASSE = "@classe";

	private GravadorTXT() {
	}

	/** O texto da declaração para o serviço on-line. */
	public static String criarArquivoPersistenciaOnline(DeclaracaoIRPF dec) throws GeracaoTxtException {
		// Records plus CONTROLE, with no ASSINATURA record.
		return comControle(gerarRegistros(dec));
	}

	/** Grava o arquivo da declaração (.DEC ou cópia de segurança); com certificado, assinado. */
	public static void gravar(DeclaracaoIRPF dec, File arquivo, X509CertificadoWrapper certificado) throws GeracaoTxtException, IOException {
		String texto = gerarRegistros(dec);
		if (certificado != null) {
			try {
				// The signature covers exactly the ISO-8859-1 bytes of the records before it.
				// CONTROLE is added afterwards, so its hash also covers the ASSINATURA line.
				texto += registro(ASSINATURA, Map.of("pkcs7", BarramentoIRPFService.gerarAssinaturaBase64(certificado, texto.getBytes(CHARSET))));
			} catch (AplicacaoException e) {
				throw new GeracaoTxtException(e.getMessage(), e);
			}
		}
		// The mkdirs result is ignored; if the folder cannot be made, Files.write throws
		// IOException.
		arquivo.getAbsoluteFile().getParentFile().mkdirs();
		// Creates the file, or truncates an existing one.
		Files.write(arquivo.toPath(), comControle(texto).getBytes(CHARSET));
	}

	private static String gerarRegistros(DeclaracaoIRPF dec) throws GeracaoTxtException {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		Map<String, String> cabecalho = new LinkedHashMap<>();
		// Empty when the versao_txt property is absent.
		cabecalho.put("versao", FabricaUtilitarios.getProperties().getProperty("versao_txt", ""));
		cabecalho.put("exercicio", ConstantesGlobais.EXERCICIO);
		cabecalho.put("anoBase", ConstantesGlobais.ANO_BASE);
		cabecalho.put("cpf", id.getCpf().naoFormatado());
		cabecalho.put("nome", id.getNome().naoFormatado());
		cabecalho.put("tipo", id.getTipoDeclaracaoAES().naoFormatado());
		cabecalho.put("completa", id.isCompleta() ? "S" : "N");
		cabecalho.put("retificadora", id.isRetificadora() ? "S" : "N");
		cabecalho.put("reciboAnterior", dec.getContribuinte().getNumReciboAnterior().naoFormatado());
		// The header must come first: the reader refuses text whose first record is not IRPF.
		StringBuilder sb = new StringBuilder(registro(CABECALHO, cabecalho));
		try {
			registros(sb, RAIZ, dec, false);
		} catch (IllegalAccessException e) {
			throw new GeracaoTxtException("Erro ao gerar o texto da declaração", e);
		}
		return sb.toString();
	}

	private static void registros(StringBuilder sb, String caminho, ObjetoNegocio objeto, boolean item) throws IllegalAccessException {
		Map<String, String> campos = new LinkedHashMap<>();
		if (item) {
			// Only collection items carry their class, which the reader needs to recreate them.
			campos.put(CLASSE, objeto.getClass().getName());
		}
		for (Field f : objeto.recuperarAtributos(Informacao.class)) {
			Informacao info = (Informacao) f.get(objeto);
			// Null fields are left out, and the reader then keeps the field's current value.
			if (info != null) {
				campos.put(f.getName(), info.naoFormatado());
			}
		}
		sb.append(registro(caminho, campos));
		for (Field f : objeto.recuperarAtributos(ObjetoNegocio.class)) {
			ObjetoNegocio filho = (ObjetoNegocio) f.get(objeto);
			if (filho != null) {
				registros(sb, caminho + "." + f.getName(), filho, false);
			}
		}
		// Items come after the child objects; the reader looks records up by path, so their
		// position does not matter.
		if (objeto instanceof Colecao<?> colecao) {
			for (int i = 0; i < colecao.itens().size(); i++) {
				registros(sb, caminho + "[" + i + "]", colecao.itens().get(i), true);
			}
		}
	}

	public static String registro(String nome, Map<String, String> campos) {
		StringBuilder sb = new StringBuilder(nome);
		// Only values are escaped. Names are attribute paths and field names, which contain no
		// "|", "=" or line break.
		campos.forEach((campo, valor) -> sb.append('|').append(campo).append('=').append(escapar(valor)));
		return sb.append('\n').toString();
	}

	static String comControle(String texto) {
		// Lowercase hex, 64 characters. It must be the last line: the reader rebuilds this line
		// and compares it with the whole text.
		return texto + CONTROLE + "|sha256=" + DigestUtils.sha256Hex(texto.getBytes(CHARSET)) + "\n";
	}

	private static String escapar(String valor) {
		StringBuilder sb = new StringBuilder();
		for (char c : valor.toCharArray()) {
			switch (c) {
			// The backslash is escaped so that a literal "\p" in a value is not read back as "|".
			case '\\' -> sb.append("\\\\");
			case '|' -> sb.append("\\p");
			case '\n' -> sb.append("\\n");
			case '\r' -> sb.append("\\r");
			default -> sb.append(c > 0xFF ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
		}
		return sb.toString();
	}

	static String desescapar(String valor) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < valor.length(); i++) {
			char c = valor.charAt(i);
			// A lone backslash at the end is kept as it is.
			if (c != '\\' || i + 1 == valor.length()) {
				sb.append(c);
				continue;
			}
			char s = valor.charAt(++i);
			switch (s) {
			case 'p' -> sb.append('|');
			case 'n' -> sb.append('\n');
			case 'r' -> sb.append('\r');
			case 'u' -> {
				// Needs exactly four hex digits: fewer throw StringIndexOutOfBoundsException, and
				// non-hex throws NumberFormatException.
				sb.append((char) Integer.parseInt(valor.substring(i + 1, i + 5), 16));
				i += 4;
			}
			// "\\" gives "\"; any other escaped character is kept without its backslash.
			default -> sb.append(s);
			}
		}
		return sb.toString();
	}
}
