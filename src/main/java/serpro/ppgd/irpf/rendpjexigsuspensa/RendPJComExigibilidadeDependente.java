/*
 * A suspended-tax PJ income of a dependent: it has all holder fields and rules plus a required,
 * checked dependent CPF, and shows under the dependents' tab and title.
 */
package serpro.ppgd.irpf.rendpjexigsuspensa;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Rendimento tributável recebido de pessoa jurídica por um dependente, com a exigibilidade do imposto suspensa. */
public class RendPJComExigibilidadeDependente extends RendPJComExigibilidadeTitular {

	/**
	 * Both validators report at error level; the not-null one is added first.
	 */
	private CPF cpfDependente = new CPF(this, "CPF do dependente");

	public RendPJComExigibilidadeDependente() {
		setFicha(FICHA);
		cpfDependente.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpfDependente.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelos Dependentes";
	}

	@Override
	public String getNomeAba() {
		return "Dependentes";
	}
}
