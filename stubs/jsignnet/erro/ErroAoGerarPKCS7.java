// Substitui a biblioteca externa jsignnet (assinatura com certificado digital), que não está no Maven Central.
package jsignnet.erro;

public class ErroAoGerarPKCS7 extends Exception {

	private static final long serialVersionUID = 1L;

	public ErroAoGerarPKCS7(String mensagem, Throwable causa) {
		super(mensagem, causa);
	}
}
