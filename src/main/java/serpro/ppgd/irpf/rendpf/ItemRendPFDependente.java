/*
 * Adds a required, checked dependent CPF to the monthly PF income; an observer copies the CPF into
 * every entry of every month each time it changes.
 */
package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

/** Rendimentos recebidos de pessoa física e do exterior por um dependente; os seus lançamentos levam o CPF dele. */
public class ItemRendPFDependente extends RendPF {

	private CPF cpf = new CPF(this, "CPF do dependente");

	public ItemRendPFDependente() {
		setFicha(FICHA);
		cpf.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		// Only entries present at the moment of the change are updated; an entry added later keeps
		// its own CPF until the dependent's CPF changes again.
		cpf.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				for (MesRendPF mes : getMeses()) {
					for (Conta conta : mes.getContas().itens()) {
						conta.getCpfContribuinte().setConteudo(cpf);
					}
				}
			}
		});
	}

	public CPF getCpf() {
		return cpf;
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
