/*
 * Toggles the CacheNI name cache on or off after the user confirms. The new state is saved in the
 * IRPF preferences under CacheNILigado, so it is kept across runs.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class AtivarRecuperarNomesAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		confirmarAcao(false);
	}

	/**
	 * The first time it runs against a preferences store, it marks the initial message as shown
	 * and switches the cache on without asking; on later calls it does nothing.
	 */
	public void confirmaAcaoMensagemInicial() {
		boolean msgInicialExibida = ControladorGui.getIRPFPreferences().getBoolean("CacheNIMsgInicial", false);

		if (!msgInicialExibida) {
			ControladorGui.getIRPFPreferences().putBoolean("CacheNIMsgInicial", true);
			CacheNI.getInstancia().setLigado(true);
			ControladorGui.getIRPFPreferences().putBoolean("CacheNILigado", true);
		} 
	}

	public void confirmarAcao(boolean exibirMsgInicial) {
		boolean ligado = CacheNI.getInstancia().isLigado();
		System.out.println("Cache ligado:"+ligado);
		// The extra explanatory text is added only when the caller asked for the initial message
		// and the cache is currently off; otherwise an empty string is passed.
		String complemento = exibirMsgInicial && !ligado ? MensagemUtil.getMensagem("cache.confirmar.ativarCacheComplemento") : "";  
		
		// The message is filled with the complement, the verb for the opposite of the current
		// state and the exercise year; for example, with the cache on it reads "desativar".
		if (GuiUtil.mostrarConfirmaSemQuebraDeLinha("cache.confirmar.ativarCache", new String[]{complemento, ligado ? "desativar" : "ativar", ConstantesGlobais.EXERCICIO})) {
			CacheNI.getInstancia().setLigado(!ligado);
			ControladorGui.getIRPFPreferences().putBoolean("CacheNILigado", !ligado);
		}
	}

}
