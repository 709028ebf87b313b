package serpro.ppgd.irpf.bens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;

/** Ficha Bens e Direitos. */
public class Bens extends Colecao<Bem> {

	/** Os bens de um dependente que não está mais na declaração passam a ser do titular. */
	public void limparReferenciasInvalidasDependente(DeclaracaoIRPF dec) {
		// Empty CPFs are skipped. Call this after the dependents change, so no asset points at a
		// removed dependent.
		for (Bem bem : itens()) {
			String cpf = bem.getCpfDependente().naoFormatado();
			if (!cpf.isEmpty() && !dec.getDependentes().isExisteCpf(cpf)) {
				bem.getCpfDependente().clear();
			}
		}
	}
}
