/*
 * The Dívidas Vinculadas ficha: each Brasil/Exterior tab lists that part's DividaAR items through
 * criarLista.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.DadosAtividadeRural;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/** Ficha Dívidas Vinculadas à Atividade Rural. */
public class PainelDividasAR extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelDividasAR() {
		super("/icones/png40px/AR_dividas-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// Four columns per debt: discrimination, the previous and current situations, and the
		// amount paid. New rows start as a fresh DividaAR.
		return criarLista(nomeAba, DadosAtividadeRural::getDividas, DividaAR::new,
				d -> new Informacao[] { d.getDiscriminacao(), d.getSituacaoAnterior(), d.getSituacaoAtual(), d.getValorPago() });
	}

	@Override
	public String getTituloPainel() {
		return "Dívidas Vinculadas à Atividade Rural";
	}
}
