package serpro.ppgd.irpf.gcap;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/** Demonstrativos de ganhos de capital importados, com a soma dos ganhos e dos impostos devidos. */
public class ColecaoIdGCAP extends Colecao<IdGCAP> {

	private Valor totalGanhoCapital = new Valor(this, "Total dos ganhos de capital");
	private Valor totalImpostoDevido = new Valor(this, "Total do imposto devido");

	public ColecaoIdGCAP() {
		// Each total is the sum of that field across the demonstratives currently in the
		// collection.
		totalizar(totalGanhoCapital, IdGCAP::getGanhoCapital);
		totalizar(totalImpostoDevido, IdGCAP::getImpostoDevido);
	}

	public Valor getTotalGanhoCapital() {
		return totalGanhoCapital;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}
}
