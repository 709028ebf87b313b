import java.io.File;

import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Parte do build: compila cada relatório .jrxml da pasta das fontes num .jasper de mesmo nome na pasta de saída (a raiz
 * do classpath, onde o programa os carrega).
 * Uso: java -cp &lt;classpath com o JasperReports&gt; CompiladorRelatorios.java &lt;pasta dos .jrxml&gt; &lt;pasta de saída&gt;
 */
public class CompiladorRelatorios {

	public static void main(String[] args) throws Exception {
		// Only names ending in .jrxml are compiled. If the source folder does not exist, listFiles
		// returns null and the loop throws.
		for (File fonte : new File(args[0]).listFiles((pasta, nome) -> nome.endsWith(".jrxml"))) {
			// Keeps the base name, so recibo.jrxml becomes recibo.jasper in the output folder and
			// replaces any earlier copy.
			JasperCompileManager.compileReportToFile(fonte.getPath(), new File(args[1], fonte.getName().replace(".jrxml", ".jasper")).getPath());
		}
	}
}
