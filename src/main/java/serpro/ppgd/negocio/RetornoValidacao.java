/*
 * One validator outcome: severity 0 means no problem, AVISO still counts as valid, and only ERRO
 * or above makes isValido false.
 */
package serpro.ppgd.negocio;

public class RetornoValidacao {

	public static final byte AVISO = 2;
	public static final byte ERRO = 3;

	private final String mensagemValidacao;
	private final byte severidade;

	public RetornoValidacao(String mensagemValidacao, byte severidade) {
		this.mensagemValidacao = mensagemValidacao;
		this.severidade = severidade;
	}

	public RetornoValidacao() {
		// Severity 0 with no message stands for success.
		this(null, (byte) 0);
	}

	public String getMensagemValidacao() {
		return mensagemValidacao;
	}

	public byte getSeveridade() {
		return severidade;
	}

	public boolean isValido() {
		return severidade < ERRO;
	}
}
