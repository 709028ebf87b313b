/*
 * Shows the panel for saving the list of declarations. If the panel was not cancelled and the
 * closing property is true, the open declaration is closed afterwards. Any exception reaches the
 * shared handler.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Visa salvar a relação de declarações.
 * 
 */
public class SalvarImagemRelacaoDeclaracoesAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));

			PainelImprimirRelacaoDeclaracoes painelImprimirRelacaoDeclaracoes = new PainelImprimirRelacaoDeclaracoes(true);
			GuiUtil.exibeDialog(painelImprimirRelacaoDeclaracoes, true, "Salvar Relação de Declarações", false);

			// A cancelled panel leaves the declaration open even when the property is set.
			if (!painelImprimirRelacaoDeclaracoes.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

}
