/*
 * One bookkeeping entry of a month, with a month/year text of up to 7 characters, a taxpayer CPF,
 * a 60-character description and an amount. The description and the amount are required at error
 * level. ItemRendPFDependente overwrites the CPF with the dependent's whenever that CPF changes.
 */
package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Lançamento da escrituração (livro-caixa) de um mês, do titular ou de um dependente. */
public class Conta extends ObjetoNegocio {

	private Alfa dataMesAno = new Alfa(this, "Mês/ano (MM/AAAA)", 7);
	private CPF cpfContribuinte = new CPF(this, "CPF do contribuinte");
	private Alfa historico = new Alfa(this, "Histórico", 60);
	private Valor valor = new ValorPositivo(this, "Valor");

	public Conta() {
		// Same ficha as the months and RendPF, so its validation results are reported under that
		// form.
		setFicha(RendPF.FICHA);
		historico.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		valor.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Alfa getDataMesAno() {
		return dataMesAno;
	}

	public CPF getCpfContribuinte() {
		return cpfContribuinte;
	}

	public Alfa getHistorico() {
		return historico;
	}

	public Valor getValor() {
		return valor;
	}
}
