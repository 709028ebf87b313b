package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.irpf.gcap.aquisicao.AquisicaoBemImovel;
import serpro.ppgd.irpf.gcap.bemimovel.BemImovel;
import serpro.ppgd.negocio.Valor;

/** Alienação de um imóvel, no Brasil (valores em reais) ou no exterior (em dólar e em reais). */
public class AlienacaoBemImovel extends AlienacaoBem {

	private BemImovel bemImovel = new BemImovel();
	private Valor valorAlienacao = new Valor(this, "Valor de alienação");
	private Valor custoCorretagem = new Valor(this, "Custo de corretagem");
	private Valor cotacaoDolarDataAlienacao = new Valor(this, "Cotação do dólar na data de alienação", 13, 4);
	private Valor valorAlienacaoDolar = new Valor(this, "Valor de alienação (US$)");
	private Valor valorAlienacaoReal = new Valor(this, "Valor de alienação (R$)");
	private Valor valorCorretagemDolar = new Valor(this, "Custo de corretagem (US$)");
	private Valor valorCorretagemReal = new Valor(this, "Custo de corretagem (R$)");

	public BemImovel getBemImovel() {
		return bemImovel;
	}

	/** A aquisição do imóvel alienado. */
	public AquisicaoBemImovel getAquisicao() {
		return bemImovel.getAquisicao();
	}

	public Valor getValorAlienacao() {
		return valorAlienacao;
	}

	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}

	public Valor getCotacaoDolarDataAlienacao() {
		return cotacaoDolarDataAlienacao;
	}

	public Valor getValorAlienacaoDolar() {
		return valorAlienacaoDolar;
	}

	public Valor getValorAlienacaoReal() {
		return valorAlienacaoReal;
	}

	public Valor getValorCorretagemDolar() {
		return valorCorretagemDolar;
	}

	public Valor getValorCorretagemReal() {
		return valorCorretagemReal;
	}
}
