/*
 * Adapts the GCAP list to foreign cash sales, taken from the GCAP data. Unlike the property and
 * movable-asset lists, each item opens straight into a PainelApuracaoGCAP, with no operation tab.
 * The icon, title and help id set up the list screen.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoMoedaEspecie;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelApuracaoGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelListaGCAPAb;
import serpro.ppgd.negocio.Colecao;

/** Ficha Ganhos de Capital - Moeda Estrangeira em Espécie: os demonstrativos importados de alienação de moeda em espécie. */
public class PainelAbaListaMoedasEspecie extends PainelListaGCAPAb {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<AlienacaoMoedaEspecie> getAlienacoes(GCAP gcap) {
		return gcap.getMoedasEspecie();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(AlienacaoBem alienacao) {
		// The apuração panel takes the sale as a plain AlienacaoBem, so no cast is needed, and it
		// gets this list as its parent.
		return new PainelApuracaoGCAP(this, alienacao);
	}

	@Override
	protected String getImagem() {
		return "/icones/png40px/ME_especie-dashboard.png";
	}

	@Override
	public String getTituloPainel() {
		return "Ganhos de Capital - Moeda Estrangeira em Espécie";
	}

	@Override
	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Moeda Estrangeira em Espécie";
	}
}
