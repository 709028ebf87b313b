/*
 * Extends the titular's rendimento acumulado with the dependent's CPF, which is required and
 * checked by ValidadorCPF at error level. All amounts and observers come from RendAcm; only the
 * dashboard title and tab name differ.
 */
package serpro.ppgd.irpf.rendacm;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Rendimento recebido acumuladamente por um dependente. */
public class RendAcmDependente extends RendAcm {

	private CPF cpfDependente = new CPF(this, "CPF do dependente");

	public RendAcmDependente(DeclaracaoIRPF dec) {
		super(dec);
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
