package serpro.ppgd.irpf.rendpj;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos tributáveis recebidos de PJ pelos dependentes. Numa declaração de saída definitiva os dependentes
 * informados são os que deixaram o país com o titular.
 */
public class ColecaoRendPJDependente extends Colecao<RendPJDependente> {

	private Valor totalDecimoTerceiro = new Valor(this, "Total do 13º salário");

	public ColecaoRendPJDependente() {
		totalizar(totalDecimoTerceiro, RendPJDependente::getDecimoTerceiro);
	}

	public Valor getTotalDecimoTerceiro() {
		return totalDecimoTerceiro;
	}

	/**
	 * Returns true at the first filled item that is incomplete. An empty collection gives false.
	 */
	public boolean existeRendimentoComDadosIncompletos() {
		for (RendPJDependente rend : itens()) {
			if (rend.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only filled items that carry a dependent's CPF are listed. The list is new on every call and
	 * empty when no item qualifies.
	 */
	public List<RendPJDependente> obterListaRendimentosDeDependentesQueSairamDoPais() {
		List<RendPJDependente> lista = new ArrayList<>();
		for (RendPJDependente rend : itens()) {
			if (!rend.isVazio() && !rend.getCpfDependente().isVazio()) {
				lista.add(rend);
			}
		}
		return lista;
	}

	@Override
	public String getNomeAba() {
		return "Dependentes";
	}
}
