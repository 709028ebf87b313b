package serpro.ppgd.irpf.exception;

import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Erro do programa mostrado ao usuário. A mensagem é uma chave de mensagens.properties (com parâmetros
 * opcionais) ou, quando indicado por chave = false, o próprio texto.
 */
public class AplicacaoException extends Exception {

	private static final long serialVersionUID = 1L;

	public AplicacaoException(String mensagem) {
		super(MensagemUtil.getMensagem(mensagem));
	}

	public AplicacaoException(String mensagem, String[] parametros) {
		super(MensagemUtil.getMensagem(mensagem, parametros));
	}

	/**
	 * With chave = false the text is used as given; with true this behaves like the one-argument
	 * constructor.
	 */
	public AplicacaoException(String mensagem, boolean chave) {
		super(chave ? MensagemUtil.getMensagem(mensagem) : mensagem);
	}

	public AplicacaoException(String mensagem, Throwable causa) {
		// Here mensagem is always treated as a key; the cause is kept for the stack trace.
		super(MensagemUtil.getMensagem(mensagem), causa);
	}

	public AplicacaoException(String mensagem, Throwable causa, boolean chave) {
		super(chave ? MensagemUtil.getMensagem(mensagem) : mensagem, causa);
	}
}
