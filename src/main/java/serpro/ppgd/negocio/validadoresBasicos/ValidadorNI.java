package serpro.ppgd.negocio.validadoresBasicos;

import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Confere os dígitos verificadores de um NI: CPF com 11 dígitos ou CNPJ com 14. Um campo vazio não é validado aqui.
 */
public class ValidadorNI extends ValidadorDefault {

	public ValidadorNI(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		String ni = getInformacao().naoFormatado();
		return ni.isEmpty() || ValidadorCPF.isCPFValido(ni) || isCNPJValido(ni) ? null : retornoInvalido();
	}

	public static boolean isCNPJValido(String cnpj) {
		String digitos = cnpj == null ? "" : cnpj.replaceAll("\\D", "");
		if (digitos.length() != 14 || digitos.chars().distinct().count() == 1) {
			return false;
		}
		for (int dv = 12; dv <= 13; dv++) {
			int soma = 0;
			for (int i = 0; i < dv; i++) {
				soma += (digitos.charAt(i) - '0') * ((dv - 1 - i) % 8 + 2);
			}
			int resto = soma % 11;
			if ((resto < 2 ? 0 : 11 - resto) != digitos.charAt(dv) - '0') {
				return false;
			}
		}
		return true;
	}
}
