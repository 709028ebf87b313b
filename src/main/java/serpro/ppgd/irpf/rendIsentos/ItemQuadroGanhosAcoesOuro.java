package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/** Linha do quadro de ganhos líquidos em ações e ouro ativo financeiro. */
public class ItemQuadroGanhosAcoesOuro extends ItemQuadroAuxiliarAb {

	public ItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec) {
		super(dec);
	}

	/**
	 * Builds the same line as the one-argument constructor.
	 */
	public ItemQuadroGanhosAcoesOuro(DeclaracaoIRPF dec, ColecaoItemQuadroGanhosAcoesOuro colecao) {
		this(dec);
	}
}
