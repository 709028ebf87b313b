package serpro.ppgd.irpf.gui.nuvem;

import java.io.ByteArrayInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.codec.binary.Base64;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Exibição da imagem e reprodução do áudio do captcha do barramento.
 */
public class CaptchaUtil {

	/**
	 * A imagem chega como PNG em Base64.
	 */
	public static Icon obterCaptcha(String captcha) {
		// Expects a Base64 string. The decoded bytes go straight to ImageIcon.
		return new ImageIcon(Base64.decodeBase64(captcha));
	}

	/**
	 * Toca o áudio sem bloquear; a linha é fechada ao terminar. Se o conteúdo não for um áudio
	 * (o barramento devolve o JSON do erro) ou não houver saída de som, avisa o usuário.
	 */
	public static void ouvirAudioCaptcha(byte[] som) {
		try {
			AudioInputStream audio = AudioSystem.getAudioInputStream(new ByteArrayInputStream(som));
			Clip clip = AudioSystem.getClip();
			// Registered before start, so the line is closed when playback stops and the clip does
			// not stay open.
			clip.addLineListener(evento -> {
				if (evento.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.open(audio);
			// start returns at once and playback goes on in the background.
			clip.start();
		} catch (Exception e) {
			LogPPGD.erro("Áudio do captcha: " + e);
			GuiUtil.mostrarErro("nuvem.erro.inesperado");
		}
	}
}
