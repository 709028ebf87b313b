/*
 * Gathers informative totals from the other sections into one read-only group. These are exempt
 * and exclusively taxed income, income with suspended tax, judicial deposits, and tax on capital
 * gains and variable income. It also holds assets and debts at the close of the previous and
 * current base years, and political donations. The constructor locks every field, so this section
 * only displays values that other code fills through the getters.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Resumo - outras informações: totais informativos das demais fichas. */
public class OutrasInformacoes extends ObjetoNegocio {

	public static final String FICHA = "Outras Informações";

	private Valor rendIsentos = new Valor(this, "Rendimentos isentos e não tributáveis");
	private Valor rendTributacaoExclusiva = new Valor(this, "Rendimentos sujeitos à tributação exclusiva/definitiva");
	private Valor rendExigibilidadeSuspensa = new Valor(this, "Rendimentos tributáveis - imposto com exigibilidade suspensa");
	private Valor depositosJudiciais = new Valor(this, "Depósitos judiciais do imposto");
	private Valor impostoGanhosCapital = new Valor(this, "Imposto devido sobre ganhos de capital");
	private Valor impostoRendaVariavel = new Valor(this, "Imposto devido sobre ganhos líquidos em renda variável");
	/**
	 * The label takes ConstantesGlobais.ANO_BASE_ANTERIOR when each instance is built, so the
	 * previous-year and current-year pairs differ only by that suffix and follow the constants
	 * without edits here.
	 */
	private Valor bensAnterior = new Valor(this, "Bens e direitos em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private Valor bensAtual = new Valor(this, "Bens e direitos em 31/12/" + ConstantesGlobais.ANO_BASE);
	private Valor dividasAnterior = new Valor(this, "Dívidas e ônus reais em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private Valor dividasAtual = new Valor(this, "Dívidas e ônus reais em 31/12/" + ConstantesGlobais.ANO_BASE);
	private Valor doacoesPartidos = new Valor(this, "Doações a partidos políticos e candidatos");

	public OutrasInformacoes() {
		setFicha(FICHA);
		// Runs after setFicha and locks every field that recuperarCamposInformacao gathers, so
		// none of these totals can be typed in.
		recuperarCamposInformacao().forEach(campo -> campo.setReadOnly(true));
	}

	public Valor getRendIsentos() {
		return rendIsentos;
	}

	public Valor getRendTributacaoExclusiva() {
		return rendTributacaoExclusiva;
	}

	public Valor getRendExigibilidadeSuspensa() {
		return rendExigibilidadeSuspensa;
	}

	public Valor getDepositosJudiciais() {
		return depositosJudiciais;
	}

	public Valor getImpostoGanhosCapital() {
		return impostoGanhosCapital;
	}

	public Valor getImpostoRendaVariavel() {
		return impostoRendaVariavel;
	}

	public Valor getBensAnterior() {
		return bensAnterior;
	}

	public Valor getBensAtual() {
		return bensAtual;
	}

	public Valor getDividasAnterior() {
		return dividasAnterior;
	}

	public Valor getDividasAtual() {
		return dividasAtual;
	}

	public Valor getDoacoesPartidos() {
		return doacoesPartidos;
	}
}
