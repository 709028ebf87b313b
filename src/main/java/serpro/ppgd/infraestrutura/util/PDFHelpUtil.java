package serpro.ppgd.infraestrutura.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Abre o manual em PDF (help/IRPF.pdf na pasta do programa) no leitor de PDF do sistema.
 */
public class PDFHelpUtil {

	public static final String ARQUIVO_AJUDA = "help" + File.separator + "IRPF.pdf";

	private File getArquivoAjuda() {
		return new File(UtilitariosArquivo.getPathAplicacao() + ARQUIVO_AJUDA);
	}

	public void acionaAjuda(String helpId) {
		File arquivo = getArquivoAjuda();
		if (arquivo.isFile() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			try {
				Desktop.getDesktop().open(arquivo);
				return;
			} catch (IOException | RuntimeException e) {
				LogPPGD.erro("Não foi possível abrir a ajuda " + arquivo, e);
			}
		}
		JOptionPane.showMessageDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
				"O arquivo de ajuda não foi encontrado:\n" + arquivo.getPath(), "Ajuda", JOptionPane.WARNING_MESSAGE);
	}
}
