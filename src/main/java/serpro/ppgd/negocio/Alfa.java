/*
 * Text field that can cap its length: when tamanhoMaximo is positive, normalizar cuts stored text
 * to that many characters, and zero, the default, means no limit.
 */
package serpro.ppgd.negocio;

public class Alfa extends Informacao {

	private int tamanhoMaximo;

	public Alfa() {
		this(null, "");
	}

	public Alfa(String conteudo) {
		this();
		this.conteudo = normalizar(conteudo);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	public Alfa(ObjetoNegocio owner, String nomeCampo, int tamanhoMaximo) {
		super(owner, nomeCampo);
		this.tamanhoMaximo = tamanhoMaximo;
	}

	@Override
	protected String normalizar(String texto) {
		String t = super.normalizar(texto);
		// With tamanhoMaximo 5, "abcdefg" is stored as "abcde".
		return tamanhoMaximo > 0 && t.length() > tamanhoMaximo ? t.substring(0, tamanhoMaximo) : t;
	}

	public int getTamanhoMaximo() {
		return tamanhoMaximo;
	}
}
