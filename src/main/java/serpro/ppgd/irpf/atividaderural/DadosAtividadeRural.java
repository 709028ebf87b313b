package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.ObjetoNegocio;

/** Uma parte (Brasil ou exterior) do demonstrativo da atividade rural, com os seis quadros. */
public class DadosAtividadeRural extends ObjetoNegocio {

	private ColecaoImovelAR imoveis = new ColecaoImovelAR();
	private ReceitasDespesasAR receitasDespesas = new ReceitasDespesasAR();
	/**
	 * This must stay declared after receitasDespesas. Field initializers run in order, so moving
	 * it up would pass null to the constructor.
	 */
	private ApuracaoResultadoAR apuracao = new ApuracaoResultadoAR(receitasDespesas);
	private ColecaoRebanhoAR rebanho = new ColecaoRebanhoAR();
	private ColecaoBemAR bens = new ColecaoBemAR();
	private ColecaoDividaAR dividas = new ColecaoDividaAR();
	private final String nomeAba;

	/**
	 * nomeAba is the only state that differs between parts. Each part builds its own quadros and
	 * apuração.
	 */
	public DadosAtividadeRural(String nomeAba) {
		this.nomeAba = nomeAba;
	}

	/** Brasil ou Exterior: a aba das fichas da atividade rural. */
	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	public ColecaoImovelAR getImoveis() {
		return imoveis;
	}

	public ReceitasDespesasAR getReceitasDespesas() {
		return receitasDespesas;
	}

	public ApuracaoResultadoAR getApuracao() {
		return apuracao;
	}

	public ColecaoRebanhoAR getRebanho() {
		return rebanho;
	}

	public ColecaoBemAR getBens() {
		return bens;
	}

	public ColecaoDividaAR getDividas() {
		return dividas;
	}
}
