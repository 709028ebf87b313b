package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.CPF;

/** Rendimentos recebidos de pessoa física e do exterior por um dependente. */
public class ItemRendPFDependente extends RendPF {

	private CPF cpf = new CPF(this, "CPF do dependente");

	public ItemRendPFDependente() {
		setFicha(FICHA);
	}

	public CPF getCpf() {
		return cpf;
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelos Dependentes";
	}
}
