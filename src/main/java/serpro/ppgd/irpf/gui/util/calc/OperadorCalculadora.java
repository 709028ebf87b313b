/*
 * Holds two ValorBigDecimal operands, each set to nine decimal places, that are filled from
 * strings and reused between operations; processaOperacao hands the operator character and
 * operandoB to operandoA's own operacao method and returns its result.
 */
package serpro.ppgd.irpf.gui.util.calc;

import serpro.ppgd.irpf.ValorBigDecimal;

/**
 * Classe que representa a entidade que executará as operações matemáticas
 *
 */
public class OperadorCalculadora {

	private ValorBigDecimal operandoA = null;
	private ValorBigDecimal operandoB = null;

	public OperadorCalculadora() {
		operandoA = new ValorBigDecimal();
		operandoA.setCasasDecimais(9);
		operandoB = new ValorBigDecimal();
		operandoB.setCasasDecimais(9);
	}

	public void setOperandoA(String operando) {
		operandoA.setConteudo(operando);
	}

	public void setOperandoB(String operando) {
		operandoB.setConteudo(operando);
	}

	/**
	 * Returns the live operand object, so changes made through it alter the state used in the next
	 * operation.
	 */
	public ValorBigDecimal getValorOperandoA() {
		return operandoA;
	}

	public ValorBigDecimal getValorOperandoB() {
		return operandoB;
	}

	public void reiniciaOperandoA() {
		operandoA.clear();
	}

	public void reiniciaOperandoB() {
		operandoB.clear();
	}

	/**
	 * Processa uma operação de acordo com o operador informado
	 */
	public ValorBigDecimal processaOperacao(char operador) {
		return operandoA.operacao(operador, operandoB);
	}

}
