/*
 * Checks when the collection reports an income with incomplete data. A value alone, or a value
 * with payer number and name, still counts as incomplete; only the dependent's CPF completes the
 * item. That same CPF is what puts the item in the list from
 * obterListaRendimentosDeDependentesQueSairamDoPais.
 */
package serpro.ppgd.irpf.rendpj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ColecaoRendPJDependenteTest {

	@Test
	void rendimentoSemFontePagadoraOuDependenteEstaIncompleto() {
		ColecaoRendPJDependente colecao = new ColecaoRendPJDependente();
		// This blank item stays in the collection to the end, and the final assertFalse shows a
		// blank item is not counted as incomplete.
		colecao.itens().add(new RendPJDependente());
		RendPJDependente rend = new RendPJDependente();
		rend.getRendRecebidoPJ().setConteudo("3.000,00");
		colecao.itens().add(rend);
		assertTrue(colecao.existeRendimentoComDadosIncompletos());

		rend.getNiFontePagadora().setConteudo("11.111.111/0001-11");
		rend.getNomeFontePagadora().setConteudo("Empresa");
		assertTrue(colecao.existeRendimentoComDadosIncompletos());
		assertTrue(colecao.obterListaRendimentosDeDependentesQueSairamDoPais().isEmpty());

		rend.getCpfDependente().setConteudo("98765432100");
		assertFalse(colecao.existeRendimentoComDadosIncompletos());
		assertEquals(1, colecao.obterListaRendimentosDeDependentesQueSairamDoPais().size());
	}
}
