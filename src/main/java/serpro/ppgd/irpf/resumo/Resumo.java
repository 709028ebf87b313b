/*
 * Groups the three summary sections of a declaration. Each section is created with the summary and
 * has no setter, so the getters never return null.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;

/** Resumo da declaração. */
public class Resumo extends ObjetoNegocio {

	/**
	 * Each section sets its own ficha name and read-only fields in its constructor.
	 */
	private RendimentosTributaveisDeducoes rendimentosTributaveisDeducoes = new RendimentosTributaveisDeducoes();
	private CalculoImposto calculoImposto = new CalculoImposto();
	private OutrasInformacoes outrasInformacoes = new OutrasInformacoes();

	public RendimentosTributaveisDeducoes getRendimentosTributaveisDeducoes() {
		return rendimentosTributaveisDeducoes;
	}

	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}

	public OutrasInformacoes getOutrasInformacoes() {
		return outrasInformacoes;
	}
}
