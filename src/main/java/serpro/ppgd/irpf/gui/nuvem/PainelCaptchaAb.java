/*
 * Base for captcha panels: subclasses supply the image label, answer field, busy label and
 * buttons, and this class starts the two workers that fill and toggle them. Both workers read and
 * write the single Captcha held here, so an image request has to provide a token before audio can
 * be fetched. cancelar stops whichever worker is still running.
 */
package serpro.ppgd.irpf.gui.nuvem;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.negocio.Informacao;

public abstract class PainelCaptchaAb extends JPanel {
	
	protected Captcha captcha = new Captcha();
	
	/**
	 * Worker para busca de captcha
	 */
	private CaptchaSwingWorker captchaSwingWorker;
	
	/**
	 * Worker para busca de audio captcha
	 */
	private CaptchaAudioSwingWorker captchaAudioSwingWorker;
	
	public void obterCaptcha() {
		// Clearing the old answer and sound first makes the next audio request fetch sound for the
		// new captcha instead of replaying the old one.
		getRespostaCaptcha().clear();
		captcha.setSom(null);
		// A fresh worker each time, because a SwingWorker instance is executed only once.
		captchaSwingWorker = new CaptchaSwingWorker(captcha, this);
		captchaSwingWorker.execute();
	}
	
	protected void obterAudioCaptcha() {
		captchaAudioSwingWorker = new CaptchaAudioSwingWorker(captcha, this);
		captchaAudioSwingWorker.execute();
	}
	
	/**
	 * Cancela as ações em background
	 */
	protected void cancelar() {
		// Only unfinished workers are cancelled; cancel(true) also interrupts the background
		// thread, and done() then takes the cancellation branch, showing no error.
		if (captchaSwingWorker != null && !captchaSwingWorker.isDone()) {
			captchaSwingWorker.cancel(true);
		}
		if (captchaAudioSwingWorker != null && !captchaAudioSwingWorker.isDone()) {
			captchaAudioSwingWorker.cancel(true);
		}
	}
	
	protected abstract JLabel getImagemCaptcha();
	
	protected abstract Informacao getRespostaCaptcha();
	
	public abstract JXBusyLabel getLabelOcupado();
	
	public abstract JButton getBtnAtualizar();
	
	public abstract JButton getBtnAudio();
	
	public abstract JButton getBtnOk();
	
	public abstract JComponent getComponenteResposta();
}
