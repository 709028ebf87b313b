/*
 * Adapts the GCAP list to sales of company holdings, taken from the GCAP data. Each item opens
 * straight into a PainelApuracaoGCAP with this list as its parent, with no operation tab. The
 * icon, title and help id set up the list screen.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias;

import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelApuracaoGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelListaGCAPAb;
import serpro.ppgd.negocio.Colecao;

/** Ficha Ganhos de Capital - Participações Societárias: os demonstrativos importados de alienação de participações. */
public class PainelListaPSocietarias extends PainelListaGCAPAb {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<AlienacaoParticipacaoSocietaria> getAlienacoes(GCAP gcap) {
		return gcap.getParticipacoesSocietarias();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(AlienacaoBem alienacao) {
		// The apuração panel takes the sale as a plain AlienacaoBem, so no cast is needed.
		return new PainelApuracaoGCAP(this, alienacao);
	}

	@Override
	protected String getImagem() {
		return "/icones/png40px/GC_socio-dashboard.png";
	}

	@Override
	public String getTituloPainel() {
		return "Ganhos de Capital - Participações Societárias";
	}

	@Override
	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária";
	}
}
