/*
 * Ends the online session. It informs the user, opens the browser at the logout redirect with the
 * exercise year, then clears the logged user in the GUI and calls the service's logout. If the
 * browser cannot be opened, an AplicacaoException is thrown before local state is cleared;
 * executarAcao shows that error.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.negocio.ConstantesGlobais;

public class LogoutGovAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public LogoutGovAction(){
		super();
	}

	public LogoutGovAction(String pNomeAcao){
		super(pNomeAcao);
	}
	
	@Override
	public final void executarAcao(ActionEvent ae) {
        try {
            executarLogout();
        } catch (AplicacaoException e) {
            GuiUtil.mostrarErro(e);
        }
    }

	public void executarLogout() throws AplicacaoException {
	    String msg = "<html>Você será direcionado à página do <b>gov.br</b> para encerrar o<br>acesso às funcionalidades online do Programa IRPF.</html>";
	    GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), msg);
		
		try {
			NavegadorHtml.executarNavegador(BarramentoIRPFService.URL_AUTENTICACAO_GOV_LOGOUT_REDIRECT + "?exercicio=" + ConstantesGlobais.EXERCICIO);
		} catch (IOException e) {
			throw new AplicacaoException(e.getMessage(), e); 
		}
		
		// Reached only after the browser launched, so a failed launch leaves the user recorded as
		// logged in.
		ControladorGui.atualizarUsuarioLogado(null);
		
		BarramentoIRPFService.logout();
	}
	
}
