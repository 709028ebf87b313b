/*
 * Checks the two check digits of a CPF field and returns the result of retornoInvalido when a
 * non-empty value fails.
 */
package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Confere os dígitos verificadores do CPF. Um campo vazio não é validado aqui.
 */
public class ValidadorCPF extends ValidadorDefault {

	public ValidadorCPF(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String cpf = getInformacao().naoFormatado();
		return cpf.isEmpty() || isCPFValido(cpf) ? null : retornoInvalido();
	}

	public static boolean isCPFValido(String cpf) {
		String digitos = cpf == null ? "" : cpf.replaceAll("\\D", "");
		// Non-digits are stripped, so formatted and bare input behave alike; eleven equal digits
		// are refused.
		if (digitos.length() != 11 || digitos.chars().distinct().count() == 1) {
			return false;
		}
		for (int dv = 9; dv <= 10; dv++) {
			int soma = 0;
			for (int i = 0; i < dv; i++) {
				soma += (digitos.charAt(i) - '0') * (dv + 1 - i);
			}
			// Multiplying by ten, taking mod 11 and then mod 10 turns a remainder of 10 into 0;
			// for 12345678909 the sums 210 and 255 give 0 and 9.
			int resto = soma * 10 % 11;
			if (resto % 10 != digitos.charAt(dv) - '0') {
				return false;
			}
		}
		return true;
	}
}
