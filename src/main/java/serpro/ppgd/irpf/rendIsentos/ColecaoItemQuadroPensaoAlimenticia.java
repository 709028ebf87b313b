package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendacm.RendAcm;

/** Quadro de pensão alimentícia de um rendimento recebido acumuladamente. */
public class ColecaoItemQuadroPensaoAlimenticia extends ColecaoItemQuadroAuxiliarAb<ItemQuadroPensaoAlimenticia> {

	public ColecaoItemQuadroPensaoAlimenticia(DeclaracaoIRPF dec, RendAcm rendAcm) {
		// The RendAcm is stored as the parent, which getRendAcm casts back.
		super(dec, rendAcm);
	}

	/**
	 * The cast cannot fail, because the only constructor stores a RendAcm as the parent.
	 */
	public RendAcm getRendAcm() {
		return (RendAcm) getParent();
	}
}
