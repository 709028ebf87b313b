package serpro.ppgd.irpf.gcap;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Identificação de um demonstrativo de ganhos de capital importado para a declaração. */
public class IdGCAP extends ObjetoNegocio {

	private Alfa identificacao = new Alfa(this, "Identificação do demonstrativo");

	public Alfa getIdentificacao() {
		return identificacao;
	}
}
