/*
 * One PJ income of the holder whose tax is suspended: the paying source, required and checked,
 * plus the income, social security and judicial deposits. CalculoDeclaracao reports its sums under
 * other information, never as taxable income.
 */
package serpro.ppgd.irpf.rendpjexigsuspensa;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Rendimento tributável recebido de pessoa jurídica pelo titular, com a exigibilidade do imposto suspensa. */
public class RendPJComExigibilidadeTitular extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * Reused by the dependents' subclass with " pelos Dependentes" appended to the title.
	 */
	public static final String FICHA = "Rendimentos Tributáveis de PJ (Imposto com Exigibilidade Suspensa)";

	private NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	/**
	 * Summed, for holder and dependents, into the other-information line of suspended income.
	 */
	private Valor rendExigSuspensa = new ValorPositivo(this, "Rendimentos tributáveis");
	private Valor contribuicaoPrevOficial = new ValorPositivo(this, "Contribuição previdenciária oficial");
	/**
	 * Summed into the other-information line of judicial deposits.
	 */
	private Valor depositoJudicial = new ValorPositivo(this, "Depósitos judiciais do imposto");

	public RendPJComExigibilidadeTitular() {
		setFicha(FICHA);
		niFontePagadora.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		niFontePagadora.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		nomeFontePagadora.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public NI getNiFontePagadora() {
		return niFontePagadora;
	}

	public Alfa getNomeFontePagadora() {
		return nomeFontePagadora;
	}

	public Valor getRendExigSuspensa() {
		return rendExigSuspensa;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getDepositoJudicial() {
		return depositoJudicial;
	}

	@Override
	public String getClasseFicha() {
		// Given as text, so renaming or moving the panel class must be mirrored here.
		return "serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelo Titular";
	}

	@Override
	public String getNomeAba() {
		// RendPJComExigibilidadeDependente overrides this with "Dependentes".
		return "Titular";
	}
}
