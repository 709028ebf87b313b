package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Colecao;

/** Rendimentos tributáveis recebidos de PJ pelo titular. */
public class ColecaoRendPJTitular extends Colecao<RendPJTitular> {

	public boolean existeRendimentoComDadosIncompletos() {
		for (RendPJTitular rend : itens()) {
			if (rend.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}
}
