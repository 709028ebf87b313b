/*
 * Fetches the audio form of a captcha on a background thread and plays it once finished. The sound
 * is cached in the shared Captcha object: a stored sound is reused, otherwise it is requested with
 * the token CaptchaSwingWorker put there, so an image captcha must be fetched first. While it runs
 * the busy label shows and the panel's buttons are disabled; done() plays the sound or reports the
 * error and then restores them.
 */
package serpro.ppgd.irpf.gui.nuvem;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.Captcha;

public class CaptchaAudioSwingWorker extends SwingWorker<byte[], Void> {

	private Captcha captcha;
	private PainelCaptchaAb painelCaptcha;
	
	public CaptchaAudioSwingWorker(Captcha captcha, PainelCaptchaAb painelCaptcha) {
		this.captcha = captcha;
		this.painelCaptcha = painelCaptcha;
	}
	
	@Override
	protected byte[] doInBackground() throws Exception {
		// The UI calls go to the event dispatch thread, where they run before done().
		SwingUtilities.invokeLater(() -> {
			painelCaptcha.getComponenteResposta().requestFocusInWindow();
			configurarEstadoTela(false);
		});
		byte[] retorno;
		// A null sound means nothing is cached for the current captcha;
		// PainelCaptchaAb.obterCaptcha clears it whenever a new captcha is requested.
		if (captcha.getSom() == null) {
			retorno = BarramentoIRPFService.obterCaptchaSom(captcha.getToken());
		} else {
			retorno = captcha.getSom();
		}
		return retorno;
	}
	
	@Override
	protected void done() {
		try {
			// Storing the result lets later clicks replay the same audio without another request.
			captcha.setSom(get());
			CaptchaUtil.ouvirAudioCaptcha(captcha.getSom());
		} catch (CancellationException ignore) {
			// Operação cancelável
		} catch (InterruptedException | ExecutionException e) {
			// Failures raised as AplicacaoException or BarramentoException show their own message
			// to the user; anything else shows the generic message key instead.
			if (e instanceof ExecutionException
					&& (e.getCause() instanceof AplicacaoException
							|| e.getCause() instanceof BarramentoException)) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getCause().getMessage());
			} else {
				GuiUtil.mostrarErro("nuvem.erro.inesperado");
				Thread.currentThread().interrupt();
			}
		} finally {
			// Runs after success, cancellation and failure alike, so the buttons come back
			// whatever the outcome.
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
