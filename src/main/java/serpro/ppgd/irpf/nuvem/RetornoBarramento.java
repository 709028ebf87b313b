/*
 * Holds the fields common to every barramento reply; Gson fills the private fields by name from
 * the JSON, and subclasses such as RetornoDarf add fields for their own service.
 */
package serpro.ppgd.irpf.nuvem;

/**
 * Resposta JSON de cada serviço do barramento, lida com Gson.
 */
public class RetornoBarramento {

	private String codigoRetorno;
	private String mensagemRetorno;
	private String exception;
	private String conteudo;

	public String getCodigoRetorno() {
		return codigoRetorno;
	}

	public void setCodigoRetorno(String codigoRetorno) {
		this.codigoRetorno = codigoRetorno;
	}

	public String getMensagemRetorno() {
		return mensagemRetorno;
	}

	public void setMensagemRetorno(String mensagemRetorno) {
		this.mensagemRetorno = mensagemRetorno;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	/**
	 * conteudo has no setter, so it is set only when Gson reads the reply.
	 */
	public String getConteudo() {
		return conteudo;
	}
}
