package serpro.ppgd.infraestrutura.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Abre o manual em PDF (help/IRPF.pdf na pasta do programa) no visualizador do programa, na página do tópico pedido.
 */
public class PDFHelpUtil {

	public static final String ARQUIVO_AJUDA = "help" + File.separator + "IRPF.pdf";
	/** Os arquivos da pasta help que vêm com o programa (gerados no build). */
	private static final String[] ARQUIVOS_HELP = { "IRPF.pdf", "AtalhosIRPF.pdf" };

	private File getArquivoAjuda() {
		return new File(UtilitariosArquivo.getPathAplicacao() + ARQUIVO_AJUDA);
	}

	/** Copia para a pasta help do programa os arquivos de ajuda que vêm com ele, quando faltam ou diferem. */
	public static void instalarArquivosAjuda() {
		for (String nome : ARQUIVOS_HELP) {
			// A file missing from the classpath is logged, and the other files are still
			// installed.
			try (InputStream in = PDFHelpUtil.class.getResourceAsStream("/help/" + nome)) {
				Path destino = Path.of(UtilitariosArquivo.getPathAplicacao(), "help", nome);
				byte[] conteudo = in.readAllBytes();
				// The bytes are compared, so a help file is rewritten only when it is missing or
				// differs from the one that comes with the program.
				if (!Files.isRegularFile(destino) || !Arrays.equals(conteudo, Files.readAllBytes(destino))) {
					Files.createDirectories(destino.getParent());
					Files.write(destino, conteudo);
				}
			} catch (IOException | NullPointerException e) {
				LogPPGD.erro("Não foi possível instalar a ajuda " + nome, e);
			}
		}
	}

	public void acionaAjuda(String helpId) {
		File arquivo = getArquivoAjuda();
		try {
			byte[] pdf = Files.readAllBytes(arquivo.toPath());
			// Suggested name for saving, in the user's default directory.
			String nomeArquivo = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), "IRPF.pdf").getAbsolutePath();
			PdfUtil.exibirPdf(pdf, "Ajuda do " + AplicacaoPropertiesUtil.getNomeAplicacao() + " - " + helpId, nomeArquivo, getPagina(pdf, helpId));
			// Skips the "not found" message below, which is reached only when reading fails.
			return;
		} catch (IOException e) {
			LogPPGD.erro("Não foi possível abrir a ajuda " + arquivo, e);
		}
		JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
				"O arquivo de ajuda não foi encontrado:\n" + arquivo.getPath(), "Ajuda", JOptionPane.WARNING_MESSAGE);
	}

	/** A página (a partir de 0) marcada com o tópico, ou a do índice, a primeira, se o tópico não tem página. */
	@SuppressWarnings("unchecked")
	private static int getPagina(byte[] pdf, String helpId) throws IOException {
		// Only top-level bookmarks are searched.
		List<Map<String, Object>> marcadores = SimpleBookmark.getBookmark(new PdfReader(pdf));
		for (Map<String, Object> marcador : marcadores != null ? marcadores : List.<Map<String, Object>>of()) {
			if (marcador.get("Title").equals(helpId)) {
				// "Page" starts with the 1-based page number, as in "5 XYZ ...", so this returns
				// 4.
				return Integer.parseInt(((String) marcador.get("Page")).split(" ")[0]) - 1;
			}
		}
		return 0;
	}
}
