package serpro.ppgd.irpf.util.update;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import jupar.Downloader;
import jupar.Downloader.DownloadProgress;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Atualização pela rede: lê o release_properties.xml do servidor de atualização (url_atualizacao em
 * aplicacao.properties), compara a versão do programa e os hashes das tabelas (chave: o identificador da tabela), baixa
 * o que mudou para tmp/atualizacao e o põe na pasta do programa.
 */
public class IRPFUpdater {

	private static final String PASTA_TABELAS = "tabelas/";

	private static IRPFUpdater instance;

	/** O release_properties.xml da última verificação. */
	private Properties release;

	public static synchronized IRPFUpdater getInstance() {
		if (instance == null) {
			instance = new IRPFUpdater();
		}
		return instance;
	}

	private static String getEnderecoServidor() {
		String url = FabricaUtilitarios.getProperties().getProperty("url_atualizacao", "").trim();
		// The trailing slash lets file names be appended directly. An empty url becomes "/".
		return url.endsWith("/") ? url : url + "/";
	}

	private static Path getPastaDownload() {
		return Path.of(IRPFUtil.DIR_TMP, "atualizacao");
	}

	/** A versão publicada, se for mais nova que a do programa; null se o programa já está nela. */
	public IRPFUpdateProperties verificarUltimaVersaoOnline() throws AplicacaoException {
		Properties propriedades = new Properties();
		try (InputStream in = new URL(getEnderecoServidor() + VerificarNovaVersaoAction.NOME_ARQ_PROPRIEDADES).openStream()) {
			propriedades.loadFromXML(in);
		} catch (IOException e) {
			throw new AplicacaoException("atualizar.erro.verificacao", e);
		}
		// Stored even when the version is not newer, so table hashes can still be compared.
		release = propriedades;
		IRPFUpdateProperties publicada = new IRPFUpdateProperties(propriedades);
		// Only a strictly newer version is returned. A non-numeric part in either version throws
		// NumberFormatException here.
		return compararVersoes(publicada.getUltimaVersao(), AplicacaoPropertiesUtil.getVersao()) > 0 ? publicada : null;
	}

	/** Compara versões de números separados por ponto: 1.10 é mais nova que 1.9, e 1.0 igual a 1. */
	static int compararVersoes(String versao, String outra) {
		String[] a = versao.split("\\.");
		String[] b = outra.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			// Missing parts count as 0, so "1.0" equals "1". For "1.10" against "1.9", 10 > 9
			// makes the first newer.
			int diferenca = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
			if (diferenca != 0) {
				return diferenca;
			}
		}
		return 0;
	}

	public boolean temNovaVersaoArquivo(String identificador, String hash) {
		String hashPublicado = release == null ? null : release.getProperty(identificador);
		// With no release or no published hash, this is false. The published hash is trimmed and
		// compared ignoring case.
		return hashPublicado != null && !hashPublicado.trim().equalsIgnoreCase(hash);
	}

	public boolean temPermissaoEscritaPastaBase() {
		return Files.isWritable(Path.of(UtilitariosArquivo.getPathAplicacao()));
	}

	/** Baixa as tabelas de identificadores dados. */
	public void download(Set<String> identificadores, DownloadProgress progresso) throws AplicacaoException {
		baixar(identificadores.stream().map(id -> PASTA_TABELAS + id).toList(), progresso);
	}

	/** Baixa os arquivos da nova versão. */
	public void download(IRPFUpdateProperties versao, DownloadProgress progresso) throws AplicacaoException {
		baixar(versao.getArquivos(), progresso);
	}

	private void baixar(List<String> arquivos, DownloadProgress progresso) throws AplicacaoException {
		try {
			// Every name is checked before the download starts, so one refused name stops the
			// whole batch.
			for (String arquivo : arquivos) {
				dentroDe(getPastaDownload(), arquivo);
			}
			new Downloader().download(arquivos, getEnderecoServidor(), getPastaDownload(), progresso);
		} catch (IOException e) {
			throw new AplicacaoException("atualizar.erro.verificacao", e);
		}
	}

	/** Põe as tabelas baixadas na pasta tabelas do programa, onde têm precedência sobre as que vêm com ele. */
	public void update(Set<String> identificadores) throws AplicacaoException {
		instalar(identificadores.stream().map(id -> PASTA_TABELAS + id).toList());
	}

	/** Instala na pasta do programa a nova versão baixada; chamado ao fechar o programa. */
	public void execUpdate(IRPFUpdateProperties versao) throws AplicacaoException {
		instalar(versao.getArquivos());
	}

	private void instalar(List<String> arquivos) throws AplicacaoException {
		try {
			for (String arquivo : arquivos) {
				Path destino = dentroDe(Path.of(UtilitariosArquivo.getPathAplicacao()), arquivo);
				Files.createDirectories(destino.getParent());
				// Each file moves from tmp/atualizacao under the same relative path and overwrites
				// the existing one. A failure stops the loop with earlier files already moved.
				Files.move(getPastaDownload().resolve(arquivo), destino, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new AplicacaoException("atualizar.erro.verificacao", e);
		}
	}

	/** O arquivo da lista sob a pasta; recusa o caminho que sai dela. */
	private static Path dentroDe(Path pasta, String arquivo) throws IOException {
		Path base = pasta.toAbsolutePath().normalize();
		Path destino = base.resolve(arquivo).normalize();
		// "tabelas/../../x" normalizes outside the folder and is refused. "" or "." resolves to
		// the folder itself and is refused too.
		if (!destino.startsWith(base) || destino.equals(base)) {
			throw new IOException("Caminho fora da pasta do programa: " + arquivo);
		}
		return destino;
	}

	public void resetUpdateStatus() {
		// After a reset, temNovaVersaoArquivo returns false until the next verification.
		release = null;
	}

	public void execNavegador(String url) throws AplicacaoException {
		try {
			NavegadorHtml.executarNavegador(url);
		} catch (IOException e) {
			throw new AplicacaoException("site_receita_inacessivel", e);
		}
	}
}
