package serpro.ppgd.app;

import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.AtivarRecuperarNomesAction;
import serpro.ppgd.app.acoes.NovidadesAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.infraestrutura.util.PDFHelpUtil;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;

/**
 * Início do programa: confere a versão do Java, cria a plataforma e a janela principal e mostra as boas-vindas; depois,
 * as novidades (se o usuário não as dispensou) e, em silêncio, a verificação de atualizações.
 */
public class IRPFPGD extends PGDAb {

	public static void main(String[] args) throws Exception {
		try {
			// Checked before anything else is set up. On failure the message has no owner window,
			// and the program ends with status 1.
			verificaVersaoMinimaJava();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "IRPF", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		// Set before any window is built, so formatting created afterwards uses pt-BR.
		Locale.setDefault(new Locale("pt", "BR"));
		PDFHelpUtil.instalarArquivosAjuda();
		PainelCacher.getInstancia().setFazCacheAoObter(true);
		// main waits here, so the tasks queued below run only after the main window is registered
		// and visible.
		SwingUtilities.invokeAndWait(() -> {
			JanelaPrincipalIRPF janela = new JanelaPrincipalIRPF();
			PlataformaIRPFPGD.getPlataforma().setJanelaPrincipal(janela);
			ControladorGui.exibirBemVindos();
			janela.setVisible(true);
			new AtivarRecuperarNomesAction().confirmaAcaoMensagemInicial();
		});
		// With no saved preference the default is false, so the novidades are shown.
		if (!ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, false)) {
			SwingUtilities.invokeLater(() -> new NovidadesAction().actionPerformed(null));
		}
		SwingUtilities.invokeLater(() -> {
			VerificarNovaVersaoAction verificar = new VerificarNovaVersaoAction();
			// The check runs with no popups.
			verificar.setExibirPopups(false);
			verificar.verificarUltimaVersao();
		});
	}
}
