/*
 * Clears the "do not show evaluation" preference by storing false, then passes true to
 * atualizarMenuAvaliacao.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;

public class HabilitarAvaliacaoAction extends ActionAb {

	@Override
	public void executarAcao(ActionEvent e) {
		naoExibirAvaliacaoMarcado(false);
	}

	public void naoExibirAvaliacaoMarcado(boolean marcado) {
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, marcado);
		ControladorGui.atualizarMenuAvaliacao(!marcado);
	}

}
