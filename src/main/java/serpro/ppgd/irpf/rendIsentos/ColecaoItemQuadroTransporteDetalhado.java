/*
 * Quadro of detailed-value rows per paying source; dec and the owning object go to the base, which
 * totals the rows.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de valor detalhado por fonte pagadora. */
public class ColecaoItemQuadroTransporteDetalhado extends ColecaoItemQuadroAuxiliarAb<ItemQuadroTransporteDetalhado> {

	public ColecaoItemQuadroTransporteDetalhado(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
