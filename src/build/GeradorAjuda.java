import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Parte do build: gera a ajuda do programa. help/IRPF.pdf tem a página "Índice" e uma página por tópico de ajuda
 * citado nas fontes (literal que começa por uma das raízes de TOPICO, juntadas as partes concatenadas), titulada e
 * marcada com ele; help/AtalhosIRPF.pdf lista os atalhos de teclado que o programa define.
 * Uso: java -cp &lt;classpath com o OpenPDF&gt; GeradorAjuda.java &lt;pasta das fontes&gt; &lt;pasta de saída&gt;
 */
public class GeradorAjuda {

	/**
	 * Group 1 is the literal without its quotes. It must start with one of the four roots, then a
	 * slash and at least one character. The part after "Declaração de" may contain no quote or
	 * slash. For example, "Fichas da Declaração/Rendimentos" yields Fichas da
	 * Declaração/Rendimentos.
	 */
	private static final Pattern TOPICO = Pattern.compile(
			"\"((?:Como fazer para\\.\\.\\.|Fichas da Declaração|Declaração de [^\"/]+|Instruções para o Preenchimento)/[^\"]+)\"");

	/**
	 * Unicode escapes in the source are decoded first, so a topic written as escapes matches the
	 * same as one written with accented letters.
	 */
	private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	private static final String[][] ATALHOS = {
			{ "Alt+D, Alt+I, Alt+F, Alt+A", "Menus Declaração, Imprimir, Ferramentas e Ajuda" },
			{ "F1", "Ajuda da tela ou do campo em uso" },
			{ "F11", "Ajuda de acessibilidade da ficha" },
			{ "Esc", "Fecha a janela de diálogo" },
			{ "Alt+O, Alt+N, Alt+E, Alt+R", "Abas Boas-vindas, Nova, Em Preenchimento e Transmitidas da tela inicial" },
			{ "Alt+C", "Criar declaração (aba Nova)" },
			{ "Alt+N, Alt+E, Alt+X", "Incluir, editar e excluir item nas fichas em lista" },
			{ "Calculadora: 0 a 9 e vírgula", "Digita o número" },
			{ "Calculadora: + - * /", "Soma, subtrai, multiplica e divide" },
			{ "Calculadora: Enter ou =", "Resultado" },
			{ "Calculadora: Esc", "Zera o cálculo (AC)" },
			{ "Calculadora: Backspace", "Apaga o último dígito" },
			{ "Calculadora: T", "Transporta o resultado para o campo clicado" } };

	public static void main(String[] args) throws Exception {
		// A sorted set removes topics cited in several files and sets the alphabetical order of
		// the index and the pages.
		Set<String> topicos = new TreeSet<>();
		try (Stream<Path> fontes = Files.walk(Path.of(args[0]))) {
			// The cast lets a plain loop walk the stream, so the IOException from readString
			// leaves main instead of having to be caught in a lambda.
			for (Path fonte : (Iterable<Path>) fontes.filter(p -> p.toString().endsWith(".java"))::iterator) {
				// quoteReplacement keeps a decoded $ or backslash from being read as a group
				// reference.
				String texto = ESCAPE.matcher(Files.readString(fonte)).replaceAll(
						e -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(e.group(1), 16))));
				// Removing the quote-plus-quote joins makes split literals one literal: "Fichas da
				// " + "Declaração/X" becomes "Fichas da Declaração/X" before matching.
				Matcher m = TOPICO.matcher(texto.replaceAll("\"\\s*\\+\\s*\"", ""));
				while (m.find()) {
					topicos.add(m.group(1));
				}
			}
		}
		Path saida = Files.createDirectories(Path.of(args[1]));
		Font titulo = new Font(Font.HELVETICA, 16, Font.BOLD);

		Document ajuda = new Document();
		PdfWriter.getInstance(ajuda, new FileOutputStream(saida.resolve("IRPF.pdf").toFile()));
		ajuda.open();
		Chapter indice = capitulo(new Paragraph("Índice", titulo));
		for (String topico : topicos) {
			// The topic text is both the link target here and the destination name on its page, so
			// each topic must be unique. The set guarantees this.
			indice.add(new Paragraph(new Chunk(topico).setLocalGoto(topico)));
		}
		ajuda.add(indice);
		for (String topico : topicos) {
			Chapter pagina = capitulo(new Paragraph(new Chunk(topico, titulo).setLocalDestination(topico)));
			// Only the part after the last slash appears: "Fichas da Declaração/Rendimentos" gives
			// "Rendimentos".
			pagina.add(new Paragraph("Ajuda do programa IRPF: " + topico.substring(topico.lastIndexOf('/') + 1) + "."));
			ajuda.add(pagina);
		}
		ajuda.close();

		Document atalhos = new Document();
		PdfWriter.getInstance(atalhos, new FileOutputStream(saida.resolve("AtalhosIRPF.pdf").toFile()));
		atalhos.open();
		atalhos.add(new Paragraph("Atalhos do teclado", titulo));
		// Two columns, so each pair of addCell calls fills one row: the key, then its description.
		PdfPTable tabela = new PdfPTable(2);
		tabela.setSpacingBefore(12);
		for (String[] atalho : ATALHOS) {
			tabela.addCell(atalho[0]);
			tabela.addCell(atalho[1]);
		}
		atalhos.add(tabela);
		atalhos.close();
	}

	/** Um capítulo começa nova página e entra nos marcadores do PDF com o seu título, sem número. */
	private static Chapter capitulo(Paragraph titulo) {
		Chapter c = new Chapter(titulo, 0);
		c.setNumberDepth(0);
		return c;
	}
}
