package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de meação e dissolução da sociedade conjugal e da unidade familiar, por beneficiário. */
public class ColecaoItemQuadroMeacaoDissolucao extends ColecaoItemQuadroAuxiliarAb<ItemQuadroMeacaoDissolucao> {

	/**
	 * The base keeps dec only through a weak reference.
	 */
	public ColecaoItemQuadroMeacaoDissolucao(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
