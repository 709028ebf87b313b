/*
 * Reads the keyboard-shortcut PDF from the application's help folder and passes its bytes to
 * PdfUtil for display. The suggested file name points to the platform's default user directory.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.filechooser.FileSystemView;

import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class ExibirAtalhosPGDIRPFAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/**
	 * The path is set once, when the class loads, from the application path.
	 */
	private static String ARQUIVO_PDF = null;
	
	static {
		if (FabricaUtilitarios.isMac()) {
			ARQUIVO_PDF = UtilitariosArquivo.getPathAplicacao() + "help/AtalhosIRPF.pdf";
		} else {
			ARQUIVO_PDF = UtilitariosArquivo.getPathAplicacao() + "help/AtalhosIRPF.pdf";
		}
	}
	
	
	@Override
	public void executarAcao(ActionEvent e) {
		exibir();
	}

	public void exibir() {
		Path pdfPath = new File(ARQUIVO_PDF).toPath();
		System.err.println("pdfPath: " + pdfPath);
		byte[] pdf = null;
		try {
			pdf = Files.readAllBytes(pdfPath);
		} catch (IOException e) {
			// If the file cannot be read, the trace is printed and pdf stays null, and that value
			// is still passed on to PdfUtil.
			e.printStackTrace();
		}
		// The default directory is the one reported by FileSystemView for the current platform.
		String nomeArquivo = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), "AtalhosIRPF.pdf")
				.getAbsolutePath();
		PdfUtil.exibirPdf(pdf, "Atalhos do PGD IRPF " + ConstantesGlobais.EXERCICIO, nomeArquivo);
	}
}
