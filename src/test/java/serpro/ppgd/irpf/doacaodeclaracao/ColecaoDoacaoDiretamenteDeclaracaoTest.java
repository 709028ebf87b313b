/*
 * Exercises the checks of a donation list: all-zero detection, incomplete data, a repeated fund
 * and the gross deduction total, each read again after the items change.
 */
package serpro.ppgd.irpf.doacaodeclaracao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColecaoDoacaoDiretamenteDeclaracaoTest {

	private static EstatutoCriancaAdolescente doacao(String tipo, String uf, String municipio, String cnpj, String valor) {
		EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
		eca.getTipoFundo().setConteudo(tipo);
		eca.getUf().setConteudo(uf);
		eca.getNomeMunicipio().setConteudo(municipio);
		eca.getCnpjFundo().setConteudo(cnpj);
		eca.getValor().setConteudo(valor);
		return eca;
	}

	@Test
	void regrasDasDoacoesParaOsDarfs() {
		ColecaoEstatutoCriancaAdolescente colecao = new ColecaoEstatutoCriancaAdolescente();
		// A zero-value donation with empty UF and municipality counts as neither non-zero nor
		// incomplete.
		colecao.itens().add(doacao("N", "", "", "00.000.000/0001-91", "0,00"));
		assertTrue(colecao.todasDoacoesZeradas());
		assertFalse(colecao.existeDoacaoComDadosIncompletos());

		EstatutoCriancaAdolescente municipal = doacao("M", "SP", "", "11.111.111/0001-11", "200,00");
		colecao.itens().add(municipal);
		assertFalse(colecao.todasDoacoesZeradas());
		assertTrue(colecao.existeDoacaoComDadosIncompletos());
		municipal.getNomeMunicipio().setConteudo("Campinas");
		assertFalse(colecao.existeDoacaoComDadosIncompletos());

		assertFalse(colecao.existeMaisDeUmaDoacaoParaMesmoFundo());
		// Same fund number as the municipal donation, written without punctuation, so the repeat
		// check must compare digits.
		colecao.itens().add(doacao("E", "DF", "", "11111111000111", "50,00"));
		assertTrue(colecao.existeMaisDeUmaDoacaoParaMesmoFundo());

		municipal.getValor().setConteudo("300,00");
		// 0,00 + 300,00 + 50,00 gives 350,00, so the total follows the value changed above.
		assertEquals("350,00", colecao.getTotalDeducaoIncentivoBruto().naoFormatado());
	}
}
