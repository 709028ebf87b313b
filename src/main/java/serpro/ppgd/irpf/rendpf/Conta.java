package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Lançamento da escrituração (livro-caixa) de um mês, do titular ou de um dependente. */
public class Conta extends ObjetoNegocio {

	private Alfa dataMesAno = new Alfa(this, "Mês/ano (MM/AAAA)", 7);
	private CPF cpfContribuinte = new CPF(this, "CPF do contribuinte");

	public Conta() {
		setFicha(RendPF.FICHA);
	}

	public Alfa getDataMesAno() {
		return dataMesAno;
	}

	public CPF getCpfContribuinte() {
		return cpfContribuinte;
	}
}
