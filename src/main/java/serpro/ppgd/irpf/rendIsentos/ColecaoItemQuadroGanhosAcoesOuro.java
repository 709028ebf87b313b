package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de ganhos líquidos em ações e ouro ativo financeiro, por beneficiário. */
public class ColecaoItemQuadroGanhosAcoesOuro extends ColecaoItemQuadroAuxiliarAb<ItemQuadroGanhosAcoesOuro> {

	/**
	 * The base keeps dec only through a weak reference.
	 */
	public ColecaoItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
