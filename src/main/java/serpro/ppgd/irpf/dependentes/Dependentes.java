package serpro.ppgd.irpf.dependentes;

import serpro.ppgd.negocio.Colecao;

/** Ficha Dependentes. */
public class Dependentes extends Colecao<Dependente> {

	/**
	 * Compares against naoFormatado(), so the argument must be in that same form; returns the
	 * first match in list order, or null when none matches.
	 */
	public Dependente getDependenteByCpf(String cpf) {
		for (Dependente dependente : itens()) {
			if (dependente.getCpfDependente().naoFormatado().equals(cpf)) {
				return dependente;
			}
		}
		return null;
	}

	public boolean isExisteCpf(String cpf) {
		return getDependenteByCpf(cpf) != null;
	}
}
