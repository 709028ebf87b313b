package serpro.ppgd.irpf.impressao;

/**
 * Relatório sobre os dados de uma declaração (o arquivo da declaração, XPath "/classe"), impresso sem o diálogo de
 * impressão.
 */
public class ImpressaoDeclaracao extends Relatorio {

	public ImpressaoDeclaracao(String titulo, String arquivoJasper, String pathDados, String xpath, int tipoOperacao, String nomeArquivo) {
		// false: operation 3 prints straight to the default printer with no dialog.
		super(titulo, arquivoJasper, pathDados, xpath, tipoOperacao, nomeArquivo, false);
	}
}
