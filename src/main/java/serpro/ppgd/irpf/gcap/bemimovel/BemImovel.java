/*
 * Pairs a property's acquired-in-Brazil flag with its acquisition; AlienacaoBemImovel uses the
 * flag to choose between the reais-only and the dollar-and-reais cost, and the acquisition for the
 * amounts.
 */
package serpro.ppgd.irpf.gcap.bemimovel;

import serpro.ppgd.irpf.gcap.aquisicao.AquisicaoBemImovel;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Imóvel de um demonstrativo de ganhos de capital. */
public class BemImovel extends ObjetoNegocio {

	private Logico adquiridoNoBrasil = new Logico(this, "Imóvel adquirido no Brasil");
	private AquisicaoBemImovel aquisicao = new AquisicaoBemImovel();

	public Logico getAdquiridoNoBrasil() {
		return adquiridoNoBrasil;
	}

	public boolean isAdquiridoNoBrasil() {
		return adquiridoNoBrasil.isSim();
	}

	public AquisicaoBemImovel getAquisicao() {
		return aquisicao;
	}
}
