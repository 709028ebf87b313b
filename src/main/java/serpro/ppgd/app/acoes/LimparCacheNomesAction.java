/*
 * Asks for confirmation, then clears the name cache and reports success. An IOException during
 * clearing shows a warning and logs the message. Finally, the cache's on/off state is written to
 * preferences under "CacheNILigado".
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.LogPPGD;

public class LimparCacheNomesAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		confirmarAcao(false);
	}
	
	public void confirmarAcao(boolean exibirMsgInicial) {
		// Read before the dialog, so the stored preference keeps the state from before clearing,
		// whether or not the user confirmed.
		boolean ligado = CacheNI.getInstancia().isLigado();
		try {
			if (GuiUtil.mostrarConfirma("cache.confirmar.limpar")) {
				CacheNI.getInstancia().limparCache();
				GuiUtil.mostrarInfo("cache.limpar.ok");
			}
		} catch (IOException e) {
			GuiUtil.mostrarAviso("cache.limpar.erro");
			LogPPGD.erro(e.getMessage());
		}
		ControladorGui.getIRPFPreferences().putBoolean("CacheNILigado", ligado);
	}
}
