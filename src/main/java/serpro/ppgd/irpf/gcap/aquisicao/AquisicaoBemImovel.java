/*
 * Holds the acquisition data of an alienated property, and
 * AlienacaoBemImovel.getCustoAquisicaoReais reads these fields to get the cost in reais. For a
 * property abroad it adds the part in reais to the dollar part times the dollar rate on the
 * alienation date, or takes the parcels' total in reais when houveReforma is yes. A permuta com
 * torna uses the torna fields instead.
 */
package serpro.ppgd.irpf.gcap.aquisicao;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Aquisição de um imóvel alienado. Origem dos rendimentos: "1" moeda nacional, "2" moeda estrangeira,
 * "3" moeda nacional e estrangeira. Com edificação, ampliação, reforma ou compra em partes, o custo são as parcelas.
 */
public class AquisicaoBemImovel extends ObjetoNegocio {

	private Data dataAquisicao = new Data(this, "Data de aquisição");
	/**
	 * When yes, for a property abroad outside a permuta com torna, the cost is
	 * parcelas.getTotalReal() and the per-origin cost fields are not read.
	 */
	private Logico houveReforma = new Logico(this, "Aquisição em parcelas ou houve reforma");
	private Codigo origemRendimentos = new Codigo(this, "Origem dos rendimentos", CadastroTabelasIRPF.recuperarTabela("origemRendimentosGCAP"));
	private Valor cotacaoDolarDataAquisicao = new Valor(this, "Cotação do dólar na data de aquisição", 13, 4);
	private Valor custoAquisicaoOrigemNacionalDolar = new ValorPositivo(this, "Custo de aquisição em moeda nacional (US$)");
	private Valor custoAquisicaoOrigemNacionalReal = new ValorPositivo(this, "Custo de aquisição em moeda nacional (R$)");
	/**
	 * Taken as is as the cost of a permuta com torna of a property in Brazil.
	 */
	private Valor custoAquisicaoTorna = new ValorPositivo(this, "Custo de aquisição da torna");
	private Valor custoAquisicaoTornaOrigemMNDolar = new ValorPositivo(this, "Torna em moeda nacional (US$)");
	/**
	 * Abroad, the torna cost is this plus the dollar torna times the alienation-date rate:
	 * 10,000.00 + 2,000.00 × 5.0 = 20,000.00.
	 */
	private Valor custoAquisicaoTornaOrigemMNReal = new ValorPositivo(this, "Torna em moeda nacional (R$)");
	private Valor custoAquisicaoTornaOrigemMEDolar = new ValorPositivo(this, "Torna em moeda estrangeira (US$)");
	/**
	 * Multiplied by the dollar rate on the alienation date, not the acquisition date, and added to
	 * custoAquisicaoOrigemNacionalReal for a property abroad.
	 */
	private Valor custoAquisicaoOrigemEstrangeiraDolar = new ValorPositivo(this, "Custo de aquisição em moeda estrangeira (US$)");
	/**
	 * Its totals are kept by the collection itself, so the cost reads totalReal without summing
	 * parcels here.
	 */
	private ColecaoParcelaAquisicaoBemImovel parcelas = new ColecaoParcelaAquisicaoBemImovel();

	public Data getDataAquisicao() {
		return dataAquisicao;
	}

	public Logico getHouveReforma() {
		return houveReforma;
	}

	public Codigo getOrigemRendimentos() {
		return origemRendimentos;
	}

	public Valor getCotacaoDolarDataAquisicao() {
		return cotacaoDolarDataAquisicao;
	}

	public Valor getCustoAquisicaoOrigemNacionalDolar() {
		return custoAquisicaoOrigemNacionalDolar;
	}

	public Valor getCustoAquisicaoOrigemNacionalReal() {
		return custoAquisicaoOrigemNacionalReal;
	}

	public Valor getCustoAquisicaoTorna() {
		return custoAquisicaoTorna;
	}

	public Valor getCustoAquisicaoTornaOrigemMNDolar() {
		return custoAquisicaoTornaOrigemMNDolar;
	}

	public Valor getCustoAquisicaoTornaOrigemMNReal() {
		return custoAquisicaoTornaOrigemMNReal;
	}

	public Valor getCustoAquisicaoTornaOrigemMEDolar() {
		return custoAquisicaoTornaOrigemMEDolar;
	}

	public Valor getCustoAquisicaoOrigemEstrangeiraDolar() {
		return custoAquisicaoOrigemEstrangeiraDolar;
	}

	public ColecaoParcelaAquisicaoBemImovel getParcelas() {
		return parcelas;
	}
}
