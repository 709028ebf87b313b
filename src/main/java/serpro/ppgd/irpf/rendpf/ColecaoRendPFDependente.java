package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/** Rendimentos recebidos de pessoa física e do exterior pelos dependentes, com os totais de todos eles. */
public class ColecaoRendPFDependente extends Colecao<ItemRendPFDependente> {

	private Valor totalPessoaFisica = new Valor(this, "Total de rendimentos recebidos de pessoa física pelos dependentes");
	private Valor totalExterior = new Valor(this, "Total de rendimentos recebidos do exterior pelos dependentes");

	/**
	 * Through totalizar, each total is bound to the matching annual total of every dependent item.
	 */
	public ColecaoRendPFDependente() {
		totalizar(totalPessoaFisica, ItemRendPFDependente::getTotalPessoaFisica);
		totalizar(totalExterior, ItemRendPFDependente::getTotalExterior);
	}

	public Valor getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public Valor getTotalExterior() {
		return totalExterior;
	}
}
