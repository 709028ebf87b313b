/*
 * Adapts the GCAP list to property sales. It takes the property sale collection from the GCAP data
 * and opens each item in a PainelDadosBemImovel whose parent is this list. The icon, title and
 * help id set up the list screen.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelListaGCAPAb;
import serpro.ppgd.negocio.Colecao;

/** Ficha Ganhos de Capital - Bens Imóveis: os demonstrativos importados de alienação de imóveis. */
public class PainelListaBemImovel extends PainelListaGCAPAb {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<AlienacaoBemImovel> getAlienacoes(GCAP gcap) {
		return gcap.getBensImoveis();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(AlienacaoBem alienacao) {
		// Items come from getBensImoveis, so each one is an AlienacaoBemImovel.
		return new PainelDadosBemImovel(this, (AlienacaoBemImovel) alienacao);
	}

	@Override
	protected String getImagem() {
		return "/icones/png40px/GC_imoveis-dashboard.png";
	}

	@Override
	public String getTituloPainel() {
		return "Ganhos de Capital - Bens Imóveis";
	}

	@Override
	protected String getButtonHelpID() {
		// The help button uses the same id as the detail panel.
		return PainelDadosBemImovel.HELP_ID;
	}
}
