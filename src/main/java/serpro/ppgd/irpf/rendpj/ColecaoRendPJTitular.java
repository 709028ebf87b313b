/*
 * Collects the holder's PJ incomes, keeps their 13th-salary sum and tells whether any item is
 * incomplete.
 */
package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/** Rendimentos tributáveis recebidos de PJ pelo titular. */
public class ColecaoRendPJTitular extends Colecao<RendPJTitular> {

	private Valor totalDecimoTerceiro = new Valor(this, "Total do 13º salário");

	public ColecaoRendPJTitular() {
		totalizar(totalDecimoTerceiro, RendPJTitular::getDecimoTerceiro);
	}

	public Valor getTotalDecimoTerceiro() {
		return totalDecimoTerceiro;
	}

	/**
	 * Stops at the first incomplete item; an empty collection gives false.
	 */
	public boolean existeRendimentoComDadosIncompletos() {
		for (RendPJTitular rend : itens()) {
			if (rend.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getNomeAba() {
		return "Titular";
	}
}
