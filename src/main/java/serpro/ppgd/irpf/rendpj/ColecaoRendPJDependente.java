package serpro.ppgd.irpf.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Colecao;

/**
 * Rendimentos tributáveis recebidos de PJ pelos dependentes. Numa declaração de saída definitiva os dependentes
 * informados são os que deixaram o país com o titular.
 */
public class ColecaoRendPJDependente extends Colecao<RendPJDependente> {

	public boolean existeRendimentoComDadosIncompletos() {
		for (RendPJDependente rend : itens()) {
			if (rend.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	public List<RendPJDependente> obterListaRendimentosDeDependentesQueSairamDoPais() {
		List<RendPJDependente> lista = new ArrayList<>();
		for (RendPJDependente rend : itens()) {
			if (!rend.isVazio() && !rend.getCpfDependente().isVazio()) {
				lista.add(rend);
			}
		}
		return lista;
	}
}
