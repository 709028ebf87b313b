package serpro.ppgd.irpf.nuvem;

/**
 * Resposta do cálculo de multa e juros do Darf do auxílio emergencial: valores com ponto decimal ("1234.56") e
 * vencimento em ddMMyyyy.
 */
public class RetornoDarf extends RetornoBarramento {

	/**
	 * No setters: filled only from the JSON, and a key that is absent stays null.
	 */
	private String valorMulta;
	private String valorJuros;
	private String valorTotal;
	private String dataVencimento;

	public String getValorMulta() {
		return valorMulta;
	}

	public String getValorJuros() {
		return valorJuros;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public String getDataVencimento() {
		return dataVencimento;
	}
}
