/*
 * Date-time variant of Data: only the pattern changes, and input is merely trimmed, so the
 * eight-digit reshaping does not apply.
 */
package serpro.ppgd.negocio;

/**
 * Data e hora no formato dd/MM/yyyy HH:mm:ss.
 */
public class DataHora extends Data {

	public DataHora(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected String getFormato() {
		return "dd/MM/yyyy HH:mm:ss";
	}

	@Override
	protected String normalizar(String texto) {
		return texto == null ? "" : texto.trim();
	}
}
