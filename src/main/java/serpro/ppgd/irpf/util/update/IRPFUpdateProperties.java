package serpro.ppgd.irpf.util.update;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * A versão publicada no servidor de atualização, lida do release_properties.xml (formato XML de
 * java.util.Properties): versao, tipo_atualizacao (Opcional ou Obrigatoria), download_manual, endereco_download_manual
 * e arquivos (os caminhos, separados por vírgula, dos arquivos da versão no servidor e na pasta do programa).
 */
public class IRPFUpdateProperties {

	public enum TipoAtualizacao {
		Opcional, Obrigatoria
	}

	private final Properties propriedades;

	public IRPFUpdateProperties(Properties propriedades) {
		this.propriedades = propriedades;
	}

	public String getUltimaVersao() {
		return propriedades.getProperty("versao", "").trim();
	}

	public TipoAtualizacao getTipoAtualizacao() {
		// valueOf is case-sensitive. Any value other than exactly Opcional or Obrigatoria throws
		// IllegalArgumentException, and a missing key gives Opcional.
		return TipoAtualizacao.valueOf(propriedades.getProperty("tipo_atualizacao", "Opcional").trim());
	}

	/** Se a nova versão só pode ser baixada pela página de download (sem o download automático). */
	public boolean isDownloadManual() {
		return Boolean.parseBoolean(propriedades.getProperty("download_manual", "false").trim());
	}

	public String getEnderecoServidorDownloadManual() {
		return propriedades.getProperty("endereco_download_manual", "").trim();
	}

	public List<String> getArquivos() {
		// "a, b,,c" gives [a, b, c], and a missing key gives an empty list. The returned list
		// cannot be modified.
		return Arrays.stream(propriedades.getProperty("arquivos", "").split(",")).map(String::trim).filter(a -> !a.isEmpty()).toList();
	}
}
