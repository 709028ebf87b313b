package serpro.ppgd.persistenciagenerica;

/**
 * O arquivo gravado não confere com o seu hash: foi alterado fora do programa.
 */
public class HashInvalidoException extends Exception {

	/**
	 * Checked, so every caller that opens a saved file must handle it.
	 */
	public HashInvalidoException(String mensagem) {
		super(mensagem);
	}
}
