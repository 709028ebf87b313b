/*
 * Holds one debt row of the rural activity: a required description and three amounts, namely the
 * balance at the end of the previous and of the current base year and the amount paid in the base
 * year. Each amount rejects negatives through ValorPositivo.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Dívida vinculada à atividade rural. */
public class DividaAR extends ObjetoNegocio {

	private Alfa discriminacao = new Alfa(this, "Discriminação", 200);
	/**
	 * The labels embed ANO_BASE_ANTERIOR and ANO_BASE when the row is built, so they show the
	 * years in force at construction.
	 */
	private Valor situacaoAnterior = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private Valor situacaoAtual = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE);
	private Valor valorPago = new ValorPositivo(this, "Valor pago em " + ConstantesGlobais.ANO_BASE);

	public DividaAR() {
		setFicha(ColecaoDividaAR.FICHA);
		// Only the description is required; the three amounts have just the non-negative check.
		discriminacao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getSituacaoAnterior() {
		return situacaoAnterior;
	}

	public Valor getSituacaoAtual() {
		return situacaoAtual;
	}

	public Valor getValorPago() {
		return valorPago;
	}
}
