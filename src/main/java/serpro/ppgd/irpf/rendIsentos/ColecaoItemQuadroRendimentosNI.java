/*
 * Quadro of income rows per paying source; dec and the owning object go straight to the base,
 * which totals the rows.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de rendimentos por fonte pagadora. */
public class ColecaoItemQuadroRendimentosNI extends ColecaoItemQuadroAuxiliarAb<ItemQuadroRendimentosNI> {

	public ColecaoItemQuadroRendimentosNI(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
