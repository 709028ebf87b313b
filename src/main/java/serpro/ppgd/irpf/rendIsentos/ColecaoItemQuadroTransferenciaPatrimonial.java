/*
 * Quadro of patrimonial transfer rows; dec and the owning object go straight to the base, which
 * keeps them and totals the rows.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de transferências patrimoniais (doações e heranças). */
public class ColecaoItemQuadroTransferenciaPatrimonial extends ColecaoItemQuadroAuxiliarAb<ItemQuadroTransferenciaPatrimonial> {

	public ColecaoItemQuadroTransferenciaPatrimonial(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
