/*
 * Opens an address in the system browser through java.awt.Desktop, and runs xdg-open when Desktop
 * cannot browse; the ComMsgErro variants log any failure and show the site_receita_inacessivel
 * error instead of throwing.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Abre endereços no navegador do sistema.
 */
public final class NavegadorHtml {

	private NavegadorHtml() {
	}

	public static void executarNavegador(String url) throws IOException {
		executarNavegador(URI.create(url));
	}

	private static void executarNavegador(URI uri) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop.getDesktop().browse(uri);
		} else {
			new ProcessBuilder("xdg-open", uri.toString()).inheritIO().start();
		}
	}

	public static void executarNavegadorComMsgErro(String url) {
		try {
			// URI.create throws IllegalArgumentException for a malformed string and
			// NullPointerException for null; both go to the catch below.
			executarNavegadorComMsgErro(URI.create(url));
		} catch (IllegalArgumentException | NullPointerException e) {
			LogPPGD.erro(e.getMessage());
			GuiUtil.mostrarErro("site_receita_inacessivel");
		}
	}

	public static void executarNavegadorComMsgErro(URI uri) {
		try {
			executarNavegador(uri);
		} catch (IOException | RuntimeException e) {
			LogPPGD.erro(e.getMessage());
			GuiUtil.mostrarErro("site_receita_inacessivel");
		}
	}
}
