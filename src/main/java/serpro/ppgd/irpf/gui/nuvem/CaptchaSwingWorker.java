/*
 * Requests a new captcha on a background thread and shows its image in the panel. The image data
 * and token from the result are copied into the Captcha object the panel shares with
 * CaptchaAudioSwingWorker, which later uses that token to ask for audio. While the request runs
 * the busy label shows and the buttons are disabled; done() re-enables them on every outcome and,
 * on failure, also hides the JDialog that is the panel's root, so the panel has to sit inside a
 * JDialog.
 */
package serpro.ppgd.irpf.gui.nuvem;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.Captcha;

public class CaptchaSwingWorker extends SwingWorker<Captcha, Void> {

	private Captcha captcha;
	private PainelCaptchaAb painelCaptcha;
	
	public CaptchaSwingWorker(Captcha captcha, PainelCaptchaAb painelCaptcha) {
		this.captcha = captcha;
		this.painelCaptcha = painelCaptcha;
	}
	
	@Override
	protected Captcha doInBackground() throws Exception {
		SwingUtilities.invokeLater(() -> {
			painelCaptcha.getComponenteResposta().requestFocusInWindow();
			configurarEstadoTela(false);
		});
		// Runs off the event dispatch thread; the busy state above is set on the event dispatch thread.
		return BarramentoIRPFService.obterCaptcha();
	}
	
	@Override
	protected void done() {
		try {
			Captcha localCaptcha = get();
			// Fields are copied instead of replacing the reference, since the panel and the audio
			// worker hold this same Captcha instance.
			captcha.setCaptcha(localCaptcha.getCaptcha());
			captcha.setToken(localCaptcha.getToken());
			painelCaptcha.getImagemCaptcha().setIcon(CaptchaUtil.obterCaptcha(captcha.getCaptcha()));
		} catch (CancellationException ignore) {
			// Operação cancelável
		} catch (InterruptedException | ExecutionException e) {
			// A cause of AplicacaoException or BarramentoException carries a message meant for the
			// user; any other failure gets the generic message key.
			if (e instanceof ExecutionException
					&& (e.getCause() instanceof AplicacaoException
							|| e.getCause() instanceof BarramentoException)) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getCause().getMessage());
			} else {
				GuiUtil.mostrarErro("nuvem.erro.inesperado");
				Thread.currentThread().interrupt();
			}
			((JDialog) SwingUtilities.getRoot(painelCaptcha)).setVisible(false);
		} finally {
			// Runs on every outcome, cancellation included, so the panel never stays in its busy
			// state.
			configurarEstadoTela(true);
		}
	}
	
	private void configurarEstadoTela(boolean estado) {
		painelCaptcha.getLabelOcupado().setVisible(!estado);
		painelCaptcha.getLabelOcupado().setBusy(!estado);
		painelCaptcha.getBtnAtualizar().setEnabled(estado);
		painelCaptcha.getBtnAudio().setEnabled(estado);
		painelCaptcha.getBtnOk().setEnabled(estado);
	}
}
