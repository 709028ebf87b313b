/*
 * Quadro of other-income rows; dec and the owning object go straight to the base, which keeps them
 * and totals the rows.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de outros rendimentos. */
public class ColecaoItemQuadroOutrosRendimentos extends ColecaoItemQuadroAuxiliarAb<ItemQuadroOutrosRendimentos> {

	public ColecaoItemQuadroOutrosRendimentos(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
