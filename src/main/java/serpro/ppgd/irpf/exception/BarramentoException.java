package serpro.ppgd.irpf.exception;

import serpro.ppgd.irpf.nuvem.RetornoBarramento;

/**
 * Falha de um serviço do barramento da Receita: a mensagem e o código de retorno do serviço.
 */
public class BarramentoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String codigoRetorno;

	public BarramentoException(String mensagem, String codigoRetorno) {
		super(mensagem);
		this.codigoRetorno = codigoRetorno;
	}

	public BarramentoException(String mensagem, String codigoRetorno, Throwable causa) {
		super(mensagem, causa);
		this.codigoRetorno = codigoRetorno;
	}

	/**
	 * Takes both the message and the return code from the service's reply; no cause is attached.
	 */
	public BarramentoException(RetornoBarramento retorno) {
		this(retorno.getMensagemRetorno(), retorno.getCodigoRetorno());
	}

	public String getCodigoRetorno() {
		return codigoRetorno;
	}
}
