package serpro.ppgd.irpf.gcap.bemimovel;

import serpro.ppgd.irpf.gcap.aquisicao.AquisicaoBemImovel;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Imóvel de um demonstrativo de ganhos de capital. */
public class BemImovel extends ObjetoNegocio {

	private AquisicaoBemImovel aquisicao = new AquisicaoBemImovel();

	public AquisicaoBemImovel getAquisicao() {
		return aquisicao;
	}
}
