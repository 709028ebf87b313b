/*
 * Saves an image of the declaration. With a declaration open, it is saved first and a print-type
 * selection panel for it is shown, or processed directly with option 1 in accessible mode. With
 * none open, a general image panel is shown instead.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Visa salvar a imagem da declaração.
 * 
 */
public class SalvarImagemDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public SalvarImagemDeclaracaoAction() {
	}

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));

			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.salvarDemonstrativoAberto();
				PainelSelecaoTipoImpressaoNova selTipoImpressao = new PainelSelecaoTipoImpressaoNova(
						ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao(), true);
				if (IRPFUtil.isAccessibleMode()) {
					// In accessible mode no dialog appears and the declaration is not closed here,
					// whatever the property says.
					selTipoImpressao.processa(1);
				} else {
					GuiUtil.exibeDialog(selTipoImpressao, true, "IRPF "+ConstantesGlobais.EXERCICIO+" Salvar Imagem", false);
					// Only this dialog path honours the closing property.
					if (!selTipoImpressao.isCancelou() && fecharDeclaracao) {
						ControladorGui.fecharDemonstrativo();
					}
				}
			} else {
				// No declaration is open, so there is nothing to save or close.
				GuiUtil.exibeDialog(new PainelImprimirDeclaracao(true), true, "IRPF "+ConstantesGlobais.EXERCICIO+" Salvar Imagem", false);
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}
}
