/*
 * Validator holding a severity and a message. Informacao.addValidador links it to its field, and
 * retornoInvalido packages both into the result that validarImplementado returns on failure.
 */
package serpro.ppgd.negocio;

import java.io.Serializable;

/**
 * Base dos validadores de uma Informacao. validarImplementado devolve null quando o conteúdo é válido.
 */
public abstract class ValidadorDefault implements Serializable {

	private byte severidade;
	private String mensagemValidacao;
	private Informacao informacao;

	public ValidadorDefault(byte severidade) {
		this.severidade = severidade;
	}

	public ValidadorDefault(byte severidade, String mensagemValidacao) {
		this(severidade);
		this.mensagemValidacao = mensagemValidacao;
	}

	public abstract RetornoValidacao validarImplementado();

	protected RetornoValidacao retornoInvalido() {
		// Severity and message are read at call time, so setSeveridade affects later results.
		return new RetornoValidacao(getMensagemValidacao(), getSeveridade());
	}

	public byte getSeveridade() {
		return severidade;
	}

	public void setSeveridade(byte severidade) {
		this.severidade = severidade;
	}

	public String getMensagemValidacao() {
		// With no explicit message, falls back to the field name plus " inválido."; before a field
		// is linked, the message stays null.
		if (mensagemValidacao == null && informacao != null) {
			return informacao.getNomeCampo() + " inválido.";
		}
		return mensagemValidacao;
	}

	public void setMensagemValidacao(String mensagemValidacao) {
		this.mensagemValidacao = mensagemValidacao;
	}

	public Informacao getInformacao() {
		return informacao;
	}

	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}
}
