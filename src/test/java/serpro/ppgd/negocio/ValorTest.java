/*
 * Checks Valor in Brazilian notation: text parsing with extra decimals dropped, formatting,
 * in-place arithmetic that keeps the previous content, operations that return a new Valor,
 * comparisons, and a number of decimals taken from the text or changed by
 * converteQtdCasasDecimais.
 */
package serpro.ppgd.negocio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValorTest {

	@Test
	void leTextoBrasileiroTruncaCasasEFormata() {
		Valor v = new Valor(null, "Valor");
		// The third decimal is dropped, not rounded: ,899 becomes ,89.
		v.setConteudo("1.234.567,899");
		assertEquals("1234567,89", v.naoFormatado());
		assertEquals("1.234.567,89", v.formatado());
		v.setConteudo("");
		assertTrue(v.isVazio());
		// An empty Valor still formats as "0,00".
		assertEquals("0,00", v.formatado());
	}

	@Test
	void operacoesArredondamEGuardamConteudoAntigo() {
		Valor v = new Valor(null, "Valor");
		v.setConteudo("100,00");
		// append changes the Valor itself: 100,00 / 3 = 33,333..., kept as 33,33, while
		// getConteudoAntigo still holds 100,00.
		v.append('/', "3");
		assertEquals("33,33", v.naoFormatado());
		assertEquals("100,00", v.getConteudoAntigo());
		v.append('*', "-1");
		assertEquals("-33,33", v.formatado());

		Valor saldo = new Valor(null, "Saldo");
		saldo.setConteudo("1.200,00");
		// operacao returns a new Valor and leaves saldo at 1.200,00.
		Valor cota = saldo.operacao('/', new Valor("6"));
		assertEquals("200,00", cota.formatado());
		assertEquals("1.200,00", saldo.formatado());
		assertEquals("1.400,00", saldo.add(cota).formatado());
		assertTrue(saldo.comparacao(">", cota) && !saldo.comparacao("<=", cota) && cota.comparacao("=", new Valor("200,00")));
	}

	@Test
	void casasDecimaisVemDoTextoEPodemSerConvertidas() {
		Valor calculadora = new Valor("1,500");
		assertEquals(3, calculadora.getCasasDecimais());
		Valor memoria = new Valor(null, "Memória");
		memoria.setConteudo("2,25");
		// Raised to three decimals first, so 2,250 + 1,500 keeps three decimals and gives 3,750.
		memoria.converteQtdCasasDecimais(3);
		memoria.append('+', calculadora);
		assertEquals("3,750", memoria.formatado());
		assertEquals("3", memoria.getParteInteira());
		assertEquals("750", memoria.getParteDecimal());
	}
}
