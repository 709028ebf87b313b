/*
 * Checks field validation: a CPF with ValidadorCPF accepts punctuated input, keeps only digits and
 * fails on a wrong check digit with a message built from the field name. A Data rejects a day that
 * does not exist and formats eight plain digits.
 */
package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

class ValidacaoTest {

	@Test
	void cpfConfereDigitosVerificadores() {
		CPF cpf = new CPF(null, "CPF do declarante");
		cpf.addValidador(new ValidadorCPF(RetornoValidacao.ERRO));
		// The punctuated input is kept as the 11 digits alone, and formatado puts the punctuation
		// back.
		cpf.setConteudo("529.982.247-25");
		assertEquals("52998224725", cpf.naoFormatado());
		assertEquals("529.982.247-25", cpf.formatado());
		assertTrue(cpf.isValido());

		cpf.setConteudo("529.982.247-24");
		assertFalse(cpf.isValido());
		assertEquals("CPF do declarante inválido.", cpf.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		// Eleven equal digits are rejected as a CPF.
		assertFalse(ValidadorCPF.isCPFValido("111.111.111-11"));
	}

	@Test
	void dataInexistenteEhInvalida() {
		Data data = new Data(null, "Data de nascimento");
		// 2023 is not a leap year, so 29 February gives no Date and validar fails; the same day in
		// 2024 is accepted.
		data.setConteudo("29/02/2023");
		assertNull(data.asDate());
		assertFalse(data.validar().getPrimeiroRetornoValidacaoMaisSevero().isValido());

		data.setConteudo("29022024");
		assertEquals("29/02/2024", data.formatado());
		assertTrue(data.isValido());
		assertEquals("02", data.getMes());
	}
}
