/*
 * Subclass of the JasperReports viewer window; the constructor passes the filled report, whether
 * closing exits the JVM and the display locale straight through.
 */
package serpro.ppgd.formatosexternos;

import java.util.Locale;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Janela de visualização dos relatórios impressos pelo programa.
 */
public class PPGDJasperViewer extends JasperViewer {

	private static final long serialVersionUID = 1L;

	public PPGDJasperViewer(JasperPrint print, boolean isExitOnClose, Locale locale) {
		super(print, isExitOnClose, locale);
	}
}
