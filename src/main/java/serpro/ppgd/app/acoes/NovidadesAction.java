/*
 * Shows the shared news panel in a modal dialog with its own title and size arguments 630 and 720.
 * Unlike several other actions, it reports false for the beta-version check.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelNovidades;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class NovidadesAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(PainelNovidades.getInstance(), true, PainelNovidades.getInstance().getTitulo(), false, 630, 720);		
	}
	
	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}
	
}
