/*
 * Keeps a year of variable-income data, twelve MesOperacoesRV months plus the months of a
 * FundosInvestRV, and keeps four read-only year totals in step with them. The constructor passes
 * the twelve operation months to MesRV.encadear. It then hangs a single observer on each result's
 * base and on each month's tax due, withheld and paid, across all 24 months. Any change to one of
 * those fields reruns totalizar, which rebuilds every total from scratch.
 */
package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Renda variável do titular ou de um dependente: operações comuns/day-trade e fundos imobiliários, mês a mês, com
 * os totais do ano (os ganhos líquidos vão para os rendimentos de tributação exclusiva).
 */
public class RendaVariavel extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * Also passed to MesRV.encadear with the months and returned as the dashboard title, so
	 * changing it changes both.
	 */
	public static final String FICHA = "Renda Variável - Operações Comuns/Day-Trade";

	private CPF cpfDependente = new CPF(this, "CPF do dependente");
	private MesOperacoesRV janeiro = new MesOperacoesRV();
	private MesOperacoesRV fevereiro = new MesOperacoesRV();
	private MesOperacoesRV marco = new MesOperacoesRV();
	private MesOperacoesRV abril = new MesOperacoesRV();
	private MesOperacoesRV maio = new MesOperacoesRV();
	private MesOperacoesRV junho = new MesOperacoesRV();
	private MesOperacoesRV julho = new MesOperacoesRV();
	private MesOperacoesRV agosto = new MesOperacoesRV();
	private MesOperacoesRV setembro = new MesOperacoesRV();
	private MesOperacoesRV outubro = new MesOperacoesRV();
	private MesOperacoesRV novembro = new MesOperacoesRV();
	private MesOperacoesRV dezembro = new MesOperacoesRV();
	private FundosInvestRV fundosInvest = new FundosInvestRV();
	private Valor totalGanhosLiquidos = new Valor(this, "Ganhos líquidos em renda variável");
	private Valor totalImpostoDevido = new Valor(this, "Total do imposto devido");
	private Valor totalImpostoRetido = new Valor(this, "Total do imposto retido na fonte");
	private Valor totalImpostoPago = new Valor(this, "Total do imposto pago");

	public RendaVariavel() {
		setFicha(FICHA);
		// Only the operation months go through encadear here; the fund months are taken from
		// fundosInvest as they are.
		MesRV.encadear(getMeses(), FICHA);
		// One shared observer that ignores what changed and always recomputes all four totals.
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				totalizar();
			}
		};
		for (MesRV mes : getTodosMeses()) {
			// Only the base of each result is watched, because that is the figure totalizar sums;
			// a new net result reaches the totals once something writes the new base.
			for (ResultadoRV r : mes.getResultados()) {
				r.getBaseCalculo().addObservador(totaliza);
			}
			for (Valor v : new Valor[] { mes.getTotalImpostoDevido(), mes.getImpostoRetido(), mes.getImpostoPago() }) {
				v.addObservador(totaliza);
			}
		}
		// The totals are written only by totalizar, so they are locked against editing.
		for (Valor v : new Valor[] { totalGanhosLiquidos, totalImpostoDevido, totalImpostoRetido, totalImpostoPago }) {
			v.setReadOnly(true);
		}
	}

	/**
	 * Indexes 0 to 11 are January to December of the operations and 12 to 23 are the fund months.
	 * The copy assumes fundosInvest.getMeses() has at least twelve entries; otherwise arraycopy
	 * throws.
	 */
	private MesRV[] getTodosMeses() {
		MesRV[] todos = new MesRV[24];
		System.arraycopy(getMeses(), 0, todos, 0, 12);
		System.arraycopy(fundosInvest.getMeses(), 0, todos, 12, 12);
		return todos;
	}

	/**
	 * Sums from zero every time, so the result does not depend on which field fired. Example: base
	 * 1000.00 in January, 500.00 in March and 200.00 in a fund month give ganhos 1700.00.
	 */
	private void totalizar() {
		BigDecimal ganhos = BigDecimal.ZERO;
		BigDecimal devido = BigDecimal.ZERO;
		BigDecimal retido = BigDecimal.ZERO;
		BigDecimal pago = BigDecimal.ZERO;
		for (MesRV mes : getTodosMeses()) {
			for (ResultadoRV r : mes.getResultados()) {
				ganhos = ganhos.add(r.getBaseCalculo().getBigDecimal());
			}
			devido = devido.add(mes.getTotalImpostoDevido().getBigDecimal());
			retido = retido.add(mes.getImpostoRetido().getBigDecimal());
			pago = pago.add(mes.getImpostoPago().getBigDecimal());
		}
		totalGanhosLiquidos.setConteudo(ganhos);
		totalImpostoDevido.setConteudo(devido);
		totalImpostoRetido.setConteudo(retido);
		totalImpostoPago.setConteudo(pago);
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}

	/** Os doze meses das operações comuns/day-trade, de janeiro a dezembro. */
	public MesOperacoesRV[] getMeses() {
		// Builds a new array on each call; index 0 is January.
		return new MesOperacoesRV[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	public FundosInvestRV getFundosInvest() {
		return fundosInvest;
	}

	/** Soma das bases de cálculo do ano (comuns, day-trade e fundos imobiliários): os ganhos líquidos em renda variável. */
	public Valor getTotalGanhosLiquidos() {
		return totalGanhosLiquidos;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getTotalImpostoRetido() {
		return totalImpostoRetido;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}

	@Override
	public String getNomeAba() {
		return "Titular";
	}
}
