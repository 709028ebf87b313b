/*
 * Closes the program after an optional confirmation. It closes the open declaration and goes on
 * only if none remains open: it logs out the gov user if one was logged in, saves the NI cache and
 * asks the platform to exit. The temp directory is deleted afterwards, and any exception goes to
 * the common handler.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Fecha o IRPF, pedindo confirmação e fechando a declaração aberta.
 */
public class SairAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	private boolean mostrarConfirmacaoFecharPrograma = true;

	@Override
	public void executarAcao(ActionEvent pE) {
		// Read before closing, so the logout decision reflects who was logged in when the action
		// started.
		UsuarioLogado usuarioLogado = BarramentoIRPFService.getUsuarioLogado();
		// With confirmation turned off the dialog is skipped. A declined confirmation leaves
		// everything untouched.
		if (!isMostrarConfirmacaoFecharPrograma() || (GuiUtil.mostrarConfirma("ConfirmarFecharPrograma"))) {
			try {
				ControladorGui.fecharDemonstrativo();
				// If the declaration is still open after the close attempt, exit is skipped, but
				// the temp directory is still deleted.
				if (!ControladorGui.isDemonstrativoAberto()) {
					exitPgd(usuarioLogado != null);
				} 
				IRPFUtil.deleteDir(IRPFUtil.DIR_TMP);
			} catch (Exception ex) {
				ControladorGui.tratarException(ex);
			}
		}
	}

	protected void exitPgd(boolean usuarioLogado) {
		if (usuarioLogado) {
			try {
				new LogoutGovAction().executarLogout();
			} catch (AplicacaoException e) {
				GuiUtil.mostrarErro(e);
			}
		}
		// Logout and cache-saving failures are reported or logged but do not stop the exit.
		try {
			CacheNI.getInstancia().salvar();
		} catch (IOException e) {
			LogPPGD.erro(e.getMessage());
		}
		onExitPgd();
		PlataformaPPGD.getPlataforma().exitPgd();		
	}
	
	/**
	 * Empty hook for subclasses, called after the cache is saved and just before the platform
	 * exits.
	 */
	protected void onExitPgd() {
		
	}

	public boolean isMostrarConfirmacaoFecharPrograma() {
		return mostrarConfirmacaoFecharPrograma;
	}

	public void setMostrarConfirmacaoFecharPrograma(boolean mostrarConfirmacaoFecharPrograma) {
		this.mostrarConfirmacaoFecharPrograma = mostrarConfirmacaoFecharPrograma;
	}

}
