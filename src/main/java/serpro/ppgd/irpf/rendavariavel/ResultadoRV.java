package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Resultado de um tipo de operação no mês: o ganho que sobra depois de compensado o resultado negativo dos meses
 * anteriores é a base do imposto; o que falta para compensar passa ao mês seguinte.
 */
public class ResultadoRV extends ObjetoNegocio {

	private transient Valor aliquota;
	protected Valor resultadoLiquido = new Valor(this, "Resultado líquido do mês");
	private Valor resultadoNegativoAnterior = new Valor(this, "Resultado negativo até o mês anterior");
	private Valor baseCalculo = new Valor(this, "Base de cálculo do imposto");
	private Valor prejuizoCompensar = new Valor(this, "Prejuízo a compensar");
	private Valor impostoDevido = new Valor(this, "Imposto devido");

	public ResultadoRV(String aliquota) {
		this.aliquota = new Valor(aliquota);
		this.aliquota.setNomeCampo("Alíquota do imposto (%)");
		this.aliquota.setReadOnly(true);
		// The values that calcular derives are read-only. Only resultadoLiquido and
		// resultadoNegativoAnterior take input.
		baseCalculo.setReadOnly(true);
		prejuizoCompensar.setReadOnly(true);
		impostoDevido.setReadOnly(true);
	}

	void marcarFicha(String ficha) {
		setFicha(ficha);
	}

	/** Calcula a base, o prejuízo a compensar e o imposto; devolve o imposto devido. */
	BigDecimal calcular() {
		// Example with alíquota 15: resultado 1000 and negativo anterior 300 give saldo 700, base
		// 700, prejuízo 0 and imposto 105. Resultado 200 and anterior 500 give base 0, prejuízo
		// 300 and imposto 0.
		BigDecimal saldo = resultadoLiquido.getBigDecimal().subtract(resultadoNegativoAnterior.getBigDecimal());
		baseCalculo.setConteudo(saldo.max(BigDecimal.ZERO));
		prejuizoCompensar.setConteudo(saldo.negate().max(BigDecimal.ZERO));
		// The alíquota is a percentage. movePointLeft(2) divides by 100 without rounding, so the
		// tax carries two more decimal places than the product.
		impostoDevido.setConteudo(baseCalculo.getBigDecimal().multiply(aliquota.getBigDecimal()).movePointLeft(2));
		return impostoDevido.getBigDecimal();
	}

	public Valor getAliquota() {
		return aliquota;
	}

	public Valor getResultadoLiquido() {
		return resultadoLiquido;
	}

	public Valor getResultadoNegativoAnterior() {
		return resultadoNegativoAnterior;
	}

	public Valor getBaseCalculo() {
		return baseCalculo;
	}

	public Valor getPrejuizoCompensar() {
		return prejuizoCompensar;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}
}
