package serpro.ppgd.negocio.util;

public class UtilitariosString {

	/** Quebra o texto em linhas de até largura caracteres, sem partir palavras. */
	public static String insereQuebraDeLinha(String texto, int largura, String quebra) {
		if (texto == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int tamanhoLinha = 0;
		// Repeated spaces give empty words, which keep their spacing: "a  b" stays "a  b".
		for (String palavra : texto.split(" ")) {
			// A word longer than largura is never split and stays alone on its line. Example: "ab
			// cd ef", 5, "\n" gives "ab cd\nef".
			if (tamanhoLinha > 0 && tamanhoLinha + 1 + palavra.length() > largura) {
				sb.append(quebra);
				tamanhoLinha = 0;
			} else if (tamanhoLinha > 0) {
				sb.append(' ');
				tamanhoLinha++;
			}
			sb.append(palavra);
			tamanhoLinha += palavra.length();
		}
		return sb.toString();
	}

	/** O texto em HTML, com as quebras de linha em br; as marcas que ele já traz (como a quebra BR) ficam. */
	public static String strToHtml(String texto) {
		if (texto == null) {
			return null;
		}
		// Only "\n" changes; "<" and "&" pass as they are.
		return "<html>" + texto.replace("\n", "<br>") + "</html>";
	}

	private static String aplicaMascara(String digitos, String mascara, int tamanho) {
		// A null input gives ""; a wrong length comes back as it was. The characters are never
		// checked to be digits.
		if (digitos == null || digitos.length() != tamanho) {
			return digitos == null ? "" : digitos;
		}
		StringBuilder sb = new StringBuilder();
		int d = 0;
		for (char c : mascara.toCharArray()) {
			// Each '9' takes the next character: "12345678909" gives "123.456.789-09".
			sb.append(c == '9' ? digitos.charAt(d++) : c);
		}
		return sb.toString();
	}

	public static String formataCPF(String cpf) {
		return aplicaMascara(cpf, "999.999.999-99", 11);
	}

	public static String formataCNPJ(String cnpj) {
		return aplicaMascara(cnpj, "99.999.999/9999-99", 14);
	}
}
