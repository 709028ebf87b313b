package serpro.ppgd.irpf.gcap.aquisicao;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Parcela do custo de um imóvel adquirido em partes, ou gasto com edificação, ampliação ou reforma. */
public class ParcelaAquisicaoBemImovel extends ObjetoNegocio {

	private Data data = new Data(this, "Data");
	private Valor valorDolar = new ValorPositivo(this, "Valor (US$)");
	/**
	 * Summed into the collection's totalReal, the figure AlienacaoBemImovel uses as cost;
	 * valorDolar only feeds totalDolar.
	 */
	private Valor valorReal = new ValorPositivo(this, "Valor (R$)");

	public Data getData() {
		return data;
	}

	public Valor getValorDolar() {
		return valorDolar;
	}

	public Valor getValorReal() {
		return valorReal;
	}
}
