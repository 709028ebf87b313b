/*
 * Shows PainelComparativo as a demonstrativo titled "Comparativo", with only the base class's
 * default guards.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.comparativo.PainelComparativo;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class ComparativoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		GuiUtil.exibePainelDemonstrativo(new PainelComparativo(), true, "Comparativo", false);
	}

}
