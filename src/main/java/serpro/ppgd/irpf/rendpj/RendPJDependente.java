/*
 * A PJ income of a dependent: it inherits every holder field and rule and adds a required, checked
 * dependent CPF.
 */
package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Rendimento tributável recebido de pessoa jurídica por um dependente. */
public class RendPJDependente extends RendPJTitular {

	private CPF cpfDependente = new CPF(this, "CPF do dependente");

	public RendPJDependente() {
		setFicha(FICHA);
		cpfDependente.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpfDependente.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	@Override
	public boolean isDadosIncompletos() {
		// A filled item without the dependent CPF counts as incomplete even when the paying source
		// is fully identified.
		return super.isDadosIncompletos() || (!isVazio() && cpfDependente.isVazio());
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelos Dependentes";
	}
}
