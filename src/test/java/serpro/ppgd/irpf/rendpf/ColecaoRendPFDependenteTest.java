/*
 * Checks that monthly amounts typed on dependents' items add up per column, first into each item's
 * total and then into the collection's totals, and that month 12 gives the abbreviation "DEZ".
 */
package serpro.ppgd.irpf.rendpf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColecaoRendPFDependenteTest {

	@Test
	void totaisSomamOsMesesDeTodosOsDependentes() {
		ColecaoRendPFDependente colecao = new ColecaoRendPFDependente();
		ItemRendPFDependente primeiro = new ItemRendPFDependente();
		ItemRendPFDependente segundo = new ItemRendPFDependente();
		colecao.itens().add(primeiro);
		colecao.itens().add(segundo);

		primeiro.getMeses()[0].getPessoaFisica().setConteudo("1.000,00");
		primeiro.getMeses()[11].getPessoaFisica().setConteudo("500,00");
		segundo.getMeses()[5].getExterior().setConteudo("80,00");

		// naoFormatado drops the thousands dot, so 1.000,00 plus 500,00 reads "1500,00"; the 80,00
		// in the second item's exterior column stays out of the pessoa física totals.
		assertEquals("1500,00", primeiro.getTotalPessoaFisica().naoFormatado());
		assertEquals("1500,00", colecao.getTotalPessoaFisica().naoFormatado());
		assertEquals("80,00", colecao.getTotalExterior().naoFormatado());
		assertEquals("DEZ", ContasMes.obterSiglaMes(12));
	}
}
