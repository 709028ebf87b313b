/*
 * Immutable record of one validation failure, filled by FabricaUtilitarios with the field,
 * severity, message, panel class, tab and item number needed to navigate to where the field is
 * edited.
 */
package serpro.ppgd.negocio;

/**
 * Problema encontrado na validação da declaração: o campo, a severidade, a mensagem e onde ele é editado.
 */
public class Pendencia {

	private final int severidade;
	private final Informacao campoInformacao;
	private final String mensagem;
	private final String classePainel;
	private final String nomeAba;
	/**
	 * -1 when the field is not inside a collection item; otherwise it is the item's 1-based
	 * position.
	 */
	private final int numItem;

	public Pendencia(int severidade, Informacao campoInformacao, String mensagem, String classePainel, String nomeAba, int numItem) {
		this.severidade = severidade;
		this.campoInformacao = campoInformacao;
		this.mensagem = mensagem;
		this.classePainel = classePainel;
		this.nomeAba = nomeAba;
		this.numItem = numItem;
	}

	public int getSeveridade() {
		return severidade;
	}

	public Informacao getCampoInformacao() {
		return campoInformacao;
	}

	public String getMensagem() {
		return mensagem;
	}

	public String getClassePainel() {
		return classePainel;
	}

	public String getNomeAba() {
		return nomeAba;
	}

	public int getNumItem() {
		return numItem;
	}

	public String getFicha() {
		// Read from the field at call time, and null when there is no field.
		return campoInformacao != null ? campoInformacao.getFicha() : null;
	}
}
