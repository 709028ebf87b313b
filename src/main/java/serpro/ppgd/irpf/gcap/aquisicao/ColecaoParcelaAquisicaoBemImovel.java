package serpro.ppgd.irpf.gcap.aquisicao;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/** Parcelas do custo de aquisição de um imóvel, com os totais em dólar e em reais. */
public class ColecaoParcelaAquisicaoBemImovel extends Colecao<ParcelaAquisicaoBemImovel> {

	private Valor totalDolar = new Valor(this, "Total (US$)");
	private Valor totalReal = new Valor(this, "Total (R$)");

	public ColecaoParcelaAquisicaoBemImovel() {
		// The totals follow the parcels' fields; totalReal is the cost of a reformed or parcelled
		// imóvel abroad.
		totalizar(totalDolar, ParcelaAquisicaoBemImovel::getValorDolar);
		totalizar(totalReal, ParcelaAquisicaoBemImovel::getValorReal);
	}

	public Valor getTotalDolar() {
		return totalDolar;
	}

	public Valor getTotalReal() {
		return totalReal;
	}
}
