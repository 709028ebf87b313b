package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Valor;

/** Valor da calculadora: as operações devolvem um ValorBigDecimal com as mesmas casas decimais do operando. */
public class ValorBigDecimal extends Valor {

	public ValorBigDecimal() {
		super();
	}

	public ValorBigDecimal operacao(char operador, ValorBigDecimal outro) {
		ValorBigDecimal resultado = new ValorBigDecimal();
		// Decimal places come from this value, never from outro, so the result keeps the left
		// operand's scale.
		resultado.setCasasDecimais(getCasasDecimais());
		resultado.setConteudo(super.operacao(operador, outro).getBigDecimal());
		return resultado;
	}
}
