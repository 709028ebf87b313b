package serpro.ppgd.irpf.txt.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Arquivos de entrega da declaração (.DEC) e do recibo da transmissão (.REC).
 */
public class IRPFTxtUtil {

	/**
	 * O .DEC da declaração na pasta: CPF-IRPF-A|E|S-exercício-ano-base-ORIGI|RETIF.DEC. O nome é o
	 * mesmo para o arquivo gravado para entrega e para a cópia transmitida; muda só a pasta.
	 */
	public static File montaPathTXTDeclaracao(String path, IdentificadorDeclaracao id, boolean transmitida) {
		// For example, CPF 12345678909 with type A in an original declaration gives
		// "12345678909-IRPF-A-" + EXERCICIO + "-" + ANO_BASE + "-ORIGI.DEC".
		String nome = id.getCpf().naoFormatado() + "-IRPF-" + id.getTipoDeclaracaoAES().naoFormatado() + "-" + ConstantesGlobais.EXERCICIO + "-" + ConstantesGlobais.ANO_BASE + "-"
				+ (id.isRetificadora() ? "RETIF" : "ORIGI") + ".DEC";
		return new File(path, nome);
	}

	/**
	 * Número do recibo quando o .REC da declaração está na pasta, ou null se ela não foi
	 * transmitida. O recibo é gravado pelo programa de transmissão; o número é lido da primeira
	 * linha do .REC (só os dígitos).
	 */
	public static String declaracaoFoiTransmitida(IdentificadorDeclaracao id, String path) {
		// The .REC is located from the name of the .DEC saved for delivery.
		File rec = UtilitariosArquivo.getRECCorrespondente(montaPathTXTDeclaracao(path, id, false));
		if (!rec.isFile()) {
			return null;
		}
		try {
			List<String> linhas = Files.readAllLines(rec.toPath(), StandardCharsets.ISO_8859_1);
			// An empty file, or a first line without digits, yields null, the same as not
			// transmitted.
			String numero = linhas.isEmpty() ? "" : linhas.get(0).replaceAll("\\D", "");
			return numero.isEmpty() ? null : numero;
		} catch (IOException e) {
			LogPPGD.erro("Erro ao ler o recibo " + rec + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Pares de dígitos separados por ponto e os dois últimos após hífen: 123456789012 fica
	 * 12.34.56.78.90-12. Com 10 dígitos não há hífen.
	 */
	public static String formataNumeroRecibo(String numRecibo) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < numRecibo.length(); i += 2) {
			if (i > 0) {
				// Index 10 starts the sixth pair. An odd length leaves a last group of one digit,
				// so "12345" becomes "12.34.5".
				sb.append(i == 10 ? "-" : ".");
			}
			sb.append(numRecibo, i, Math.min(i + 2, numRecibo.length()));
		}
		return sb.toString();
	}
}
