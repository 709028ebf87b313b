/*
 * Runs the online login. After the user accepts message 500, it starts a local HTTP server with
 * success and error callbacks and a random state value. It then opens the browser at the
 * authentication redirect with the exercise year and that state, and shows a modal wait dialog. On
 * success, the callback stops the server, records the logged user in the GUI, closes the dialog,
 * greets the user by formatted CPF and name, and runs the optional follow-up task. On error or
 * cancel, the server stops and the dialog closes.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.UUID;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.nuvem.PainelProcessaLogin;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.util.CPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

public class LoginGovAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    /**
     * Classe para executar tarefa depois de efetuar o login.
     */
    @FunctionalInterface
    public interface TarefaAposLogin {
    	
        /**
         * Receives the logged user read from the service, after the GUI has been updated and the
         * greeting shown.
         */
        public void executar(UsuarioLogado pUsuarioLogado);
        
    }
    
    public LoginGovAction(){
		super();
	}

	public LoginGovAction(String pNomeAcao){
		super(pNomeAcao);
	}
	
	@Override
	public final void executarAcao(ActionEvent ae) {
        // Declared final, so subclasses can change the flow only through iniciarLogon; any
        // AplicacaoException becomes an error dialog here.
        try {
            iniciarLogon();
        } catch (AplicacaoException e) {
            GuiUtil.mostrarErro(e);
        }
    }

	/**
	 * Efetua o login no Barramento IRPF.
	 * 
	 * @throws AplicacaoException
	 */
	public void iniciarLogon() throws AplicacaoException {
		iniciarLogon(null);
	}
	
	/**
	 * Efetua o login no Barramento IRPF.
	 * 
	 * Ao concluir o login com sucesso, executa o parâmetro aposSucesso, se informado.
	 * 
	 * @param aposSucesso Tarefa executada após efetuar com sucesso o login.
	 * @throws AplicacaoException
	 */
	public void iniciarLogon(TarefaAposLogin aposSucesso) throws AplicacaoException {
        
        // The same value goes to the local server and into the browser URL, so both sides share
        // one value per attempt.
        final String state = UUID.randomUUID().toString();
		
		String msg = CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00500, 500);
		// Declining returns before any server or browser is started.
		if (!GuiUtil.mostrarConfirma(ControladorGui.getJanelaPrincipal(), msg))
		    return;
		
		final PainelProcessaLogin painelEspera = new PainelProcessaLogin();
		
		// Stops the server before touching the GUI; the user is read from the service, not passed
		// in, so all reads see the stored login.
		Runnable executarAposSucesso = () -> {
						
		    BarramentoIRPFService.stopHTTPLocalhostServer();
		    
		    ControladorGui.atualizarUsuarioLogado(BarramentoIRPFService.getUsuarioLogado());
		    
		    GuiUtil.fecharDialog(painelEspera);
		    
			GuiUtil.mostrarAviso("nuvem.info.login.sucesso", new String[] {CPFUtil.formatar(BarramentoIRPFService.getUsuarioLogado().getCpf()), BarramentoIRPFService.getUsuarioLogado().getNome()});
			
            if (aposSucesso != null)
            	aposSucesso.executar(BarramentoIRPFService.getUsuarioLogado());
		};
		
		Runnable executarAposErro = () -> {
				
            BarramentoIRPFService.stopHTTPLocalhostServer();
		    
		    GuiUtil.fecharDialog(painelEspera);			    
		};

        try {
			// Started before the browser opens, so it is already running when the login page
			// redirects back. A failure here is rethrown as AplicacaoException and the browser is
			// never opened.
			BarramentoIRPFService.initHTTPLocalhostServer(executarAposSucesso, executarAposErro, state);
		} catch (BarramentoException e1) {
			throw new AplicacaoException(e1.getMessage(), e1); 
		}
		
		try {
			NavegadorHtml.executarNavegador(BarramentoIRPFService.URL_AUTENTICACAO_GOV_LOGIN_REDIRECT + "?exercicio=" + ConstantesGlobais.EXERCICIO + "&state=" + state);
		} catch (IOException e2) {
			throw new AplicacaoException(e2.getMessage(), e2); 
		}
		
		// Cancelling stops the server, shows a notice and closes the dialog without running the
		// follow-up task.
		painelEspera.setAcaoCancelar(() -> {
			
		    BarramentoIRPFService.stopHTTPLocalhostServer();
		    
		    GuiUtil.mostrarAviso("nuvem.info.login.cancelar");
		    GuiUtil.fecharDialog(painelEspera);
		      
		});
		
		GuiUtil.exibeDialog(ControladorGui.getJanelaPrincipal(), painelEspera, true, "Aguardando Login", false, null, null);
	}
	
}
