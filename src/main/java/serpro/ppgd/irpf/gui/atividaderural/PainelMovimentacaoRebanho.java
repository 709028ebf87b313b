/*
 * The Movimentação do Rebanho ficha: each Brasil/Exterior tab lists that part's ItemRebanhoAR rows
 * through criarLista.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.DadosAtividadeRural;
import serpro.ppgd.irpf.atividaderural.ItemRebanhoAR;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/** Ficha Movimentação do Rebanho: uma linha por espécie, com o estoque final calculado. */
public class PainelMovimentacaoRebanho extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelMovimentacaoRebanho() {
		super("/icones/png40px/AR_mov_rebanho-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// Seven columns per species: initial stock, acquisitions, births, losses and sales, then
		// the final stock as the last column. New rows start as a fresh ItemRebanhoAR.
		return criarLista(nomeAba, DadosAtividadeRural::getRebanho, ItemRebanhoAR::new,
				r -> new Informacao[] { r.getEspecie(), r.getEstoqueInicial(), r.getAquisicoes(), r.getNascimentos(), r.getPerdas(),
						r.getVendas(), r.getEstoqueFinal() });
	}

	@Override
	public String getTituloPainel() {
		return "Movimentação do Rebanho";
	}
}
