// Substitui o Receitanet, o programa da Receita Federal que transmite a declaração (.DEC) e devolve o recibo (.REC).
package receitanet;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HexFormat;

/**
 * Recebe os arquivos .DEC dados na linha de comando: confere o cabeçalho IRPF e o registro CONTROLE (o SHA-256 das
 * linhas anteriores) e, se conferem, grava ao lado o .REC com o número do recibo, calculado do SHA-256 do arquivo.
 * O arquivo recusado não ganha recibo e o motivo sai na saída de erro. Sai com 0 se todos foram recebidos.
 */
public class Receitanet {

	public static void main(String[] args) {
		int recusados = 0;
		for (String arquivo : args) {
			try {
				System.out.println(arquivo + ": declaração recebida, recibo " + transmitir(Path.of(arquivo)));
			} catch (Exception e) {
				System.err.println(arquivo + ": declaração recusada: " + e.getMessage());
				recusados++;
			}
		}
		System.exit(recusados == 0 ? 0 : 1);
	}

	static String transmitir(Path dec) throws Exception {
		byte[] conteudo = Files.readAllBytes(dec);
		String texto = new String(conteudo, StandardCharsets.ISO_8859_1);
		int fim = texto.lastIndexOf("\nCONTROLE|sha256=") + 1;
		if (!texto.startsWith("IRPF|") || fim == 0) {
			throw new IllegalArgumentException("o arquivo não é uma declaração do IRPF");
		}
		if (!texto.substring(fim).equals("CONTROLE|sha256=" + sha256(texto.substring(0, fim).getBytes(StandardCharsets.ISO_8859_1)) + "\n")) {
			throw new IllegalArgumentException("o arquivo foi alterado ou está corrompido (o controle não confere)");
		}
		// Nothing is sent over the network here; Receitanet transmits the file to the Receita
		// Federal, which issues the receipt number.
		String recibo = String.format("%012d", new BigInteger(sha256(conteudo), 16).mod(BigInteger.TEN.pow(12)));
		String cpf = texto.substring(0, texto.indexOf('\n')).replaceAll(".*\\|cpf=([0-9]*).*", "$1");
		String rec = "RECIBO|" + recibo + "\nARQ_COMPLRECIBO|numeroRecibo=" + recibo + "|cpf=" + cpf + "|dataHoraRecepcao="
				+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")) + "|assinada="
				+ (texto.contains("\nASSINATURA|") ? "S" : "N") + "\n";
		rec += "CONTROLE|sha256=" + sha256(rec.getBytes(StandardCharsets.ISO_8859_1)) + "\n";
		String nome = dec.getFileName().toString();
		Files.writeString(dec.resolveSibling(nome.substring(0, nome.lastIndexOf('.') + 1) + "REC"), rec, StandardCharsets.ISO_8859_1);
		return recibo;
	}

	private static String sha256(byte[] dados) throws Exception {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(dados));
	}
}
