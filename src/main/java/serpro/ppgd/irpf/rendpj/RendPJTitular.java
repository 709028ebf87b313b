/*
 * One PJ income of the holder: the paying source's CPF/CNPJ and name, which are required, and five
 * amounts. isDadosIncompletos lets the collections flag filled items that lack the source.
 */
package serpro.ppgd.irpf.rendpj;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Rendimento tributável recebido de pessoa jurídica pelo titular. */
public class RendPJTitular extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * Shared with RendPJDependente; the dashboard titles append " pelo Titular" or " pelos
	 * Dependentes".
	 */
	public static final String FICHA = "Rendimentos Tributáveis Recebidos de PJ";

	private NI niFontePagadora = new NI(this, "CPF/CNPJ da fonte pagadora");
	private Alfa nomeFontePagadora = new Alfa(this, "Nome da fonte pagadora", 60);
	/**
	 * CalculoDeclaracao sums this into total taxable income, separately for holder and dependents.
	 */
	private Valor rendRecebidoPJ = new ValorPositivo(this, "Rendimentos recebidos de pessoa jurídica");
	/**
	 * Summed into the official social-security deduction.
	 */
	private Valor contribuicaoPrevOficial = new ValorPositivo(this, "Contribuição previdenciária oficial");
	/**
	 * Summed into the tax withheld, which counts as paid in both models.
	 */
	private Valor impostoRetidoFonte = new ValorPositivo(this, "Imposto retido na fonte");
	/**
	 * Summed by the collections into their 13th-salary totals.
	 */
	private Valor decimoTerceiro = new ValorPositivo(this, "13º salário");
	private Valor irrfDecimoTerceiro = new ValorPositivo(this, "IRRF sobre 13º salário");

	public RendPJTitular() {
		setFicha(FICHA);
		// The not-null rule is added before the CPF/CNPJ format rule.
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

	public Valor getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getIrrfDecimoTerceiro() {
		return irrfDecimoTerceiro;
	}

	/** Um rendimento preenchido sem a identificação da fonte pagadora está incompleto. */
	public boolean isDadosIncompletos() {
		// Example: a filled amount with a blank name gives true; a wholly empty item gives false.
		return !isVazio() && (niFontePagadora.isVazio() || nomeFontePagadora.isVazio());
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA + " pelo Titular";
	}
}
