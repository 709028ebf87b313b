/*
 * Downloads the logged user's online declaration and imports it locally.
 * executarRecuperarDecOnLine() first makes sure a gov user is logged in and runs the logon when
 * none is. The overload that takes the user asks for the declarant CPF. It then runs
 * recuperarDeclaracao on a SwingWorker while a modal progress dialog with a cancel button is
 * shown. recuperarDeclaracao fetches the compressed text and decompresses it. It asks before
 * overwriting a local declaration for that CPF, then imports the text and refreshes the NI cache
 * and the declaration count.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.nuvem.PainelRecuperarDeclaracaoOnline;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFUtil;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.UtilitariosString;

public class RecuperarDecOnlineAction extends ActionAb {
	
	private static final long serialVersionUID = 1L;
	
	public RecuperarDecOnlineAction() {}
	
	public RecuperarDecOnlineAction(String cpf) {}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}

	@Override
	public void executarAcao(ActionEvent pE) {
		executarRecuperarDecOnLine();
	}
	
	/**
	 * Shows a modal panel seeded with the logged user's CPF and returns the CPF chosen there. A
	 * null answer becomes an AplicacaoException with the cancellation message, so callers only
	 * ever receive a non-null CPF.
	 */
	public String obterCPFDeclarante(String cpfResponsavel) throws AplicacaoException {
		PainelRecuperarDeclaracaoOnline painelRecuperarDec = new PainelRecuperarDeclaracaoOnline(cpfResponsavel);
		GuiUtil.exibeDialog(painelRecuperarDec, true, "Recuperar Declaração On-line", false);
		String cpfDeclarante = painelRecuperarDec.obterCPFDeclarante();
		if (cpfDeclarante == null) throw new AplicacaoException("Operação cancelada.", false);
		return cpfDeclarante; 
	}
	
	public void executarRecuperarDecOnLine() {
		UsuarioLogado usuarioGov = BarramentoIRPFService.getUsuarioLogado();
		if (usuarioGov == null) {
			try {
				// With nobody logged in, the logon flow receives this same method as its
				// continuation. A logon failure is shown as an error and the recovery stops.
				new LoginGovAction().iniciarLogon(this::executarRecuperarDecOnLine);
			} catch (AplicacaoException e) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
				return;
			}
		} else {
			executarRecuperarDecOnLine(usuarioGov);
		}
	}
	
	public void executarRecuperarDecOnLine(UsuarioLogado usuarioGov) {
		final String cpfDeclarante;
		try {
			// Cancelling the CPF dialog surfaces here as AplicacaoException, so no progress dialog
			// or worker is created.
			cpfDeclarante = obterCPFDeclarante(usuarioGov.getCpf());
		} catch (AplicacaoException e) {
			GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
			return;
		}
		final PainelDownloadAtualizacoes painelDownload = new PainelDownloadAtualizacoes("Recuperando Declaração On-line", GuiUtil.getImage( "/icones/png20px/icon_recuperar_online_20x26.png" ) );
		painelDownload.getLblDescricao().setText("Recuperando...");
		painelDownload.getLblPercentual().setText("");
		// The download reports no progress, so the bar is indeterminate and the percentage label
		// is emptied.
		painelDownload.getProgressBar().setIndeterminate(true);
		SwingWorker <String, Void> sw = new SwingWorker<String, Void>() {
			@Override
			protected String doInBackground() throws Exception {
				String msgErro = null;
				// The system state is 2 for the whole recovery and is put back to 0 in finally,
				// also when the task fails or is interrupted by cancel.
				IRPFUtil.setEstadoSistema(2);
				try {
					recuperarDeclaracao(cpfDeclarante);
				} catch (AplicacaoException |BarramentoException e) {
					msgErro = e.getMessage();
				}finally {
					IRPFUtil.setEstadoSistema(0);
				}
				return msgErro;
			}
			@Override
		    protected void done() {
				String msgErro;
				try {
					msgErro = get();
				} catch (InterruptedException | CancellationException e) {
					msgErro = "Operação cancelada.";
				} catch (ExecutionException e) {
					e.printStackTrace();
					msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
				} finally {
					GuiUtil.fecharDialog(painelDownload);
				}
				if (msgErro == null) {
					GuiUtil.mostrarInfo("nuvem.info.declaracao.recuperada");
				}else {
					GuiUtil.mostrarErro(GuiUtil.getParent(), msgErro);
				}
		    }
		};
		painelDownload.getBtnCancelar().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				sw.cancel(true);
			}			
		});
		// The modal dialog is opened later on the event thread, so this method returns and the
		// worker starts without blocking on the dialog.
		SwingUtilities.invokeLater(() -> GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelDownload, true, "Salvar Declaração On-line", false, null, null, false, 2, false, true));
		sw.execute();
	} 
	
	public void recuperarDeclaracao(String cpf) throws AplicacaoException, BarramentoException {				
		// The payload is fetched for the current exercise constant, arrives compressed and is
		// decompressed entirely into memory before import.
		String declaracaoCompactada = BarramentoIRPFService.recuperarDecOnline(ConstantesGlobais.EXERCICIO, cpf);
		ByteArrayInputStream bais = new ByteArrayInputStream(BarramentoIRPFUtil.descompactarDeclaracao(declaracaoCompactada));
		String cpfFormatado = UtilitariosString.formataCPF(cpf);
		// The confirmation is asked only when a declaration already exists for this CPF. Declining
		// it skips the import and the count refresh but returns normally, so the worker returns
		// null and done() shows the recovered message.
		if (!IRPFFacade.existeDeclaracao(cpf, "0000000000") || 
				GuiUtil.mostrarConfirma(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("nuvem.info.ja.existe.declaracao", new String[]{cpfFormatado}))) {
			ImportadorTxt importador = new ImportadorTxt();
			try {
				DeclaracaoIRPF dec = importador.recuperarDeclaracaoPersistenciaOnline(bais, false, true, TipoDeclaracaoAES.AJUSTE.getTipo());
				// The NIs found in the imported declaration are loaded into the shared cache.
				CacheNI.getInstancia().importarNIs(dec, true);
			} catch (IOException | GeracaoTxtException e) {
				e.printStackTrace();
				// I/O and text-format failures are wrapped in AplicacaoException, whose message
				// the worker returns for display.
				throw new AplicacaoException("nuvem.erro.recuperar.online", e);
			}			
			ControladorGui.atualizarNumeroDemonstrativos();
		}
	}
}
