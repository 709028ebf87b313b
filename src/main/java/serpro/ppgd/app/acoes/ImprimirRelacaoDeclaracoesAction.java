/*
 * Follows the same flow as receipt printing, but for the list of declarations: save the open
 * statement, show a modal printing dialog, then close the statement if configured to and not
 * cancelled.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRelacaoDeclaracoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirRelacaoDeclaracoesAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {						
			
			// Save errors are only reported, so printing still goes ahead when the save fails.
			try {
			    ControladorGui.salvarDemonstrativoAberto();
			} catch (Exception ex) {
			    ControladorGui.tratarException(ex);
			}
			
		    boolean fecharDeclaracao =
				Boolean.valueOf(FabricaUtilitarios.getProperties()
							  .getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
		    
		    PainelImprimirRelacaoDeclaracoes painelImprimirRelacaoDeclaracoes = new PainelImprimirRelacaoDeclaracoes();
		    
		    GuiUtil.exibeDialog(painelImprimirRelacaoDeclaracoes, true, "Impressão da Relação de Declarações",false);
		    
			// Both conditions must hold; an absent property reads as false and keeps the statement
			// open.
			if(!painelImprimirRelacaoDeclaracoes.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}
}
