package serpro.ppgd.irpf.gcap;

import serpro.ppgd.negocio.ObjetoNegocio;

/** Ganhos de capital importados dos demonstrativos do GCAP. */
public class GCAP extends ObjetoNegocio {

	private ColecaoIdGCAP ids = new ColecaoIdGCAP();

	public ColecaoIdGCAP getIds() {
		return ids;
	}
}
