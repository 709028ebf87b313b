package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/** Linha do quadro de meação e dissolução da sociedade conjugal e da unidade familiar. */
public class ItemQuadroMeacaoDissolucao extends ItemQuadroAuxiliarAb {

	/**
	 * With a null dec, choosing Titular does not fill the CPF.
	 */
	public ItemQuadroMeacaoDissolucao(DeclaracaoIRPF dec) {
		super(dec);
	}
}
