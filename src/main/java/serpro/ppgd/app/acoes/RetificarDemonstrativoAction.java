/*
 * Reports that closing the open declaration is required and supplies its own confirmation message
 * key for that. executarAcao only opens the modal panel for amending a declaration.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelRetificarDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

public class RetificarDemonstrativoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoAbrir";
	}

	@Override
	public void executarAcao(ActionEvent e) {
		PainelRetificarDeclaracao painelRetificarDeclaracao = new PainelRetificarDeclaracao();
		GuiUtil.exibeDialog(painelRetificarDeclaracao, true, MensagemUtil.getMensagem("RetificarDeclaracao"), false);
	}

}
