/*
 * Shows a modal dialog for printing income received from individuals for non-salaried work. Any
 * exception raised while building or showing the panel goes to the controller's exception handler.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRendimentosRecebidosPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class ImprimirRendimentosRecebidosPFAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			GuiUtil.exibeDialog(
					new PainelImprimirRendimentosRecebidosPF(), true,
					"Rendimentos Recebidos de Pessoa Física - Trabalho Não Assalariado",
					false);
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}
	
}
