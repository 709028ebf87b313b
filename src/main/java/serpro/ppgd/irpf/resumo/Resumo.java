package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;

/** Resumo da declaração. */
public class Resumo extends ObjetoNegocio {

	private CalculoImposto calculoImposto = new CalculoImposto();

	public CalculoImposto getCalculoImposto() {
		return calculoImposto;
	}
}
