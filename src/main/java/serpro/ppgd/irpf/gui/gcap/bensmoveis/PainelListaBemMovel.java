/*
 * Adapts the GCAP list to movable-asset sales. It takes the movable-asset sale collection from the
 * GCAP data and opens each item in a PainelDadosBensMoveis with this list as its parent, plus the
 * list's icon, title and help id.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis;

import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelListaGCAPAb;
import serpro.ppgd.negocio.Colecao;

/** Ficha Ganhos de Capital - Bens Móveis: os demonstrativos importados de alienação de bens móveis. */
public class PainelListaBemMovel extends PainelListaGCAPAb {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<AlienacaoBemMovel> getAlienacoes(GCAP gcap) {
		return gcap.getBensMoveis();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(AlienacaoBem alienacao) {
		// Items come from getBensMoveis, so each one is an AlienacaoBemMovel.
		return new PainelDadosBensMoveis(this, (AlienacaoBemMovel) alienacao);
	}

	@Override
	protected String getImagem() {
		return "/icones/png40px/GC_moveis-dashboard.png";
	}

	@Override
	public String getTituloPainel() {
		return "Ganhos de Capital - Bens Móveis";
	}

	@Override
	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel";
	}
}
