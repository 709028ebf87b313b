package serpro.ppgd.irpf.contribuinte;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Ficha Identificação do Contribuinte. Declaração retificadora: Logico.SIM ou Logico.NAO. */
public class Contribuinte extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Identificação do Contribuinte";

	private Data dataNascimento = new Data(this, "Data de nascimento");
	private Alfa declaracaoRetificadora = new Alfa(this, "Declaração retificadora");
	private Alfa numeroReciboDeclaracaoAnterior = new Alfa(this, "Número do recibo da declaração anterior", 12);

	public Contribuinte() {
		declaracaoRetificadora.setConteudo(Logico.NAO);
		setFicha(FICHA);
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Alfa getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumeroReciboDeclaracaoAnterior() {
		return numeroReciboDeclaracaoAnterior;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.contribuinte.PainelEscolheContribuinte";
	}

	@Override
	public String getTituloFichaDashboard() {
		return "Ident. do Contribuinte";
	}
}
