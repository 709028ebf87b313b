package serpro.ppgd.irpf.impressao;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Relatório (.jasper na raiz do classpath) preenchido com os elementos do XPath dado num arquivo XML (o da declaração, de
 * raiz &lt;classe&gt;, ou um informe) e com os parâmetros adicionados. A operação diz o destino: 1 visualiza, 2 salva em
 * PDF, 3 imprime na impressora padrão (com o diálogo de impressão, se pedido).
 */
public class Relatorio {

	/**
	 * Used as REPORT_LOCALE and also on the XML source, so the report's formatting and the parsing
	 * of the data agree.
	 */
	public static final Locale LOCALE = new Locale("pt", "BR");

	private final String titulo;
	private final String arquivoJasper;
	private final String pathDados;
	private final String xpath;
	private final int tipoOperacao;
	private final String nomeArquivo;
	private final boolean dialogoImpressao;
	/**
	 * Adding the same name twice keeps the last value.
	 */
	private final Map<String, Object> parametros = new HashMap<>();

	public Relatorio(String titulo, String arquivoJasper, String pathDados, String xpath, int tipoOperacao, String nomeArquivo,
			boolean dialogoImpressao) {
		this.titulo = titulo;
		this.arquivoJasper = arquivoJasper;
		this.pathDados = pathDados;
		this.xpath = xpath;
		this.tipoOperacao = tipoOperacao;
		this.nomeArquivo = nomeArquivo;
		this.dialogoImpressao = dialogoImpressao;
		// Put first, so addParametro can still replace the locale.
		parametros.put(JRParameter.REPORT_LOCALE, LOCALE);
	}

	public void addParametro(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	/** Preenche o relatório com os dados do arquivo XML (valores "1234,56" viram números e "dd/MM/aaaa", datas). */
	public void visualizar() {
		try {
			JRXmlDataSource dados = new JRXmlDataSource(new File(pathDados), xpath);
			dados.setLocale(LOCALE);
			// Under pt-BR, "1.234,56" and "1234,56" both parse as 1234.56.
			dados.setNumberPattern("#,##0.00");
			dados.setDatePattern("dd/MM/yyyy");
			visualizar(dados);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	/** Preenche o relatório com os dados dados e o leva ao destino da operação. */
	public void visualizar(JRDataSource dados) {
		// The leading "/" looks the .jasper up at the classpath root, not in this class's package.
		try (InputStream relatorio = Relatorio.class.getResourceAsStream("/" + arquivoJasper)) {
			JasperPrint print = JasperFillManager.fillReport(relatorio, parametros, dados);
			print.setName(nomeArquivo);
			// Codes other than 1 to 3 fill the report but send it nowhere.
			if (tipoOperacao == 1) {
				PPGDJasperViewer viewer = new PPGDJasperViewer(print, false, LOCALE);
				viewer.setTitle(titulo);
				viewer.setVisible(true);
			} else if (tipoOperacao == 2) {
				salvarPdf(print);
			} else if (tipoOperacao == 3) {
				// true shows the system print dialog first; false prints at once.
				JasperPrintManager.printReport(print, dialogoImpressao);
			}
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	/** Pede o arquivo, sugerindo o nome do relatório na pasta padrão do usuário, e grava nele o PDF. */
	private void salvarPdf(JasperPrint print) throws Exception {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(titulo);
		chooser.setFileFilter(new FileNameExtensionFilter("Arquivo PDF (*.pdf)", "pdf"));
		// nomeArquivo is suggested in the user's default directory. The chosen path is used as is,
		// and the filter does not append ".pdf".
		chooser.setSelectedFile(new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArquivo));
		if (chooser.showSaveDialog(GuiUtil.getParent()) == JFileChooser.APPROVE_OPTION) {
			JasperExportManager.exportReportToPdfFile(print, chooser.getSelectedFile().getPath());
			// Reached only on APPROVE_OPTION. Cancelling writes nothing and shows nothing.
			GuiUtil.mostrarInfo("arquivo_salvo_sucesso");
		}
	}
}
