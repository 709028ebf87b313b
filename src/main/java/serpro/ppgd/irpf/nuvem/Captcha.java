package serpro.ppgd.irpf.nuvem;

/**
 * Captcha do barramento: token, imagem (PNG em Base64) e áudio já baixado.
 */
public class Captcha {

	/**
	 * Plain holder; every field stays null until it is set.
	 */
	private String token;
	private String captcha;
	private byte[] som;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public byte[] getSom() {
		return som;
	}

	public void setSom(byte[] som) {
		this.som = som;
	}
}
