package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;

/** Linha do quadro da parcela isenta de aposentadoria (65 anos ou mais), por fonte pagadora. */
public class ItemQuadroTransporteDetalhadoParcIsentaAposentadoria extends ItemQuadroTransporteDetalhado {

	/**
	 * Adds no fields of its own. The type alone tells these rows apart.
	 */
	public ItemQuadroTransporteDetalhadoParcIsentaAposentadoria(DeclaracaoIRPF dec) {
		super(dec);
	}
}
