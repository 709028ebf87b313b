// Substitui a biblioteca jupar (atualização de programas pela rede), que não está no Maven Central: só o que o
// programa usa. O download é feito de verdade, por HTTP.
package jupar;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Baixa arquivos de um servidor para uma pasta, avisando o andamento.
 */
public class Downloader {

	/** Andamento de um download de vários arquivos: avisado a cada bloco lido e ao terminar, e cancelável. */
	public abstract static class DownloadProgress {

		private final int tamanhoBloco;
		private long totalDownloadingFileSize;
		private long totalDownloadedFileSize;
		private int totalFiles;
		private int totalDownloadedFiles;
		private volatile boolean canceled;

		public DownloadProgress(int tamanhoBloco) {
			this.tamanhoBloco = tamanhoBloco;
		}

		public abstract void onProgressChanged(boolean finished);

		public long getTotalDownloadingFileSize() {
			return totalDownloadingFileSize;
		}

		public long getTotalDownloadedFileSize() {
			return totalDownloadedFileSize;
		}

		public int getTotalFiles() {
			return totalFiles;
		}

		public int getTotalDownloadedFiles() {
			return totalDownloadedFiles;
		}

		public boolean isCanceled() {
			return canceled;
		}

		public void setCanceled(boolean canceled) {
			this.canceled = canceled;
		}
	}

	/**
	 * Baixa cada arquivo (caminho relativo ao endereço base) para o mesmo caminho sob a pasta de destino; para ao ser
	 * cancelado. Sem acompanhamento, o progresso pode ser null.
	 */
	public void download(List<String> arquivos, String enderecoBase, Path destino, DownloadProgress progresso) throws IOException {
		DownloadProgress p = progresso != null ? progresso : new DownloadProgress(8192) {
			@Override
			public void onProgressChanged(boolean finished) {
			}
		};
		List<URLConnection> conexoes = new ArrayList<>();
		for (String arquivo : arquivos) {
			URLConnection conexao = new URL(enderecoBase + arquivo).openConnection();
			p.totalDownloadingFileSize += Math.max(0, conexao.getContentLengthLong());
			conexoes.add(conexao);
		}
		p.totalFiles = arquivos.size();
		byte[] bloco = new byte[p.tamanhoBloco];
		for (int i = 0; i < arquivos.size() && !p.isCanceled(); i++) {
			Path alvo = destino.resolve(arquivos.get(i));
			Files.createDirectories(alvo.getParent());
			try (InputStream in = conexoes.get(i).getInputStream(); OutputStream out = Files.newOutputStream(alvo)) {
				int lidos;
				while (!p.isCanceled() && (lidos = in.read(bloco)) > 0) {
					out.write(bloco, 0, lidos);
					p.totalDownloadedFileSize += lidos;
					p.onProgressChanged(false);
				}
			}
			if (!p.isCanceled()) {
				p.totalDownloadedFiles++;
			}
		}
		p.onProgressChanged(true);
	}
}
