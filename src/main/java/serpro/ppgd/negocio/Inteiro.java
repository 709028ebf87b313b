/*
 * Integer field: input keeps only digits and minus signs, and any content Integer.parseInt
 * rejects, including "1-2" or an overflowing number, reads as 0.
 */
package serpro.ppgd.negocio;

public class Inteiro extends Informacao {

	public Inteiro() {
		this(null, "");
	}

	public Inteiro(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String normalizar(String texto) {
		return texto == null ? "" : texto.replaceAll("[^0-9\\-]", "");
	}

	public void setConteudo(int valor) {
		setConteudo(String.valueOf(valor));
	}

	public int asInteger() {
		try {
			return Integer.parseInt(naoFormatado());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getConteudoInteiro() {
		return asInteger();
	}

	@Override
	public boolean isVazio() {
		// Zero is empty, so a stored "0" or "-" counts as empty too.
		return asInteger() == 0;
	}
}
