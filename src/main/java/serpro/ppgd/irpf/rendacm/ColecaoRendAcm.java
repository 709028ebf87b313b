package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/** Rendimentos recebidos acumuladamente do titular ou dos dependentes, com o total tributado exclusivamente na fonte. */
public class ColecaoRendAcm<T extends RendAcm> extends Colecao<T> {

	private Valor totalTributacaoExclusiva = new Valor(this, "Total de rendimentos tributados exclusivamente na fonte");

	public ColecaoRendAcm() {
		// Sums each item's rendTributacaoExclusiva. Only items that chose exclusive taxation carry
		// a value there.
		totalizar(totalTributacaoExclusiva, RendAcm::getRendTributacaoExclusiva);
	}

	public Valor getTotalTributacaoExclusiva() {
		return totalTributacaoExclusiva;
	}
}
