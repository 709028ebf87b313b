/*
 * Checks that a ColecaoItemQuadroPensaoMolestiaGrave keeps its total and CPF lookup current as
 * items are added, edited and removed, and that a titular-type item takes the declaration's CPF
 * unformatted. Values are set after the item is added, so the total 1.000,00 + 100,00 = 1100,00
 * follows later edits. Removing that item leaves only the other item's 50,00. The second item is
 * given no beneficiary type, and its CPF stays invalid.
 */
package serpro.ppgd.irpf.rendIsentos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;

class ColecaoItemQuadroAuxiliarAbTest {

	@Test
	void totalDoQuadroEBeneficiarioTitular() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo("123.456.789-09");
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		ColecaoItemQuadroPensaoMolestiaGrave quadro = new ColecaoItemQuadroPensaoMolestiaGrave(dec, null);

		ItemQuadroPensaoMolestiaGrave item = new ItemQuadroPensaoMolestiaGrave(dec);
		item.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.TITULAR);
		assertEquals("12345678909", item.getCpfBeneficiario().naoFormatado());
		quadro.itens().add(item);
		item.getValor().setConteudo("1.000,00");
		item.getDecimoTerceiro().setConteudo("100,00");
		assertEquals("1100,00", quadro.getTotais().naoFormatado());
		assertSame(item, quadro.obterPorCPF("12345678909"));

		ItemQuadroPensaoMolestiaGrave outro = new ItemQuadroPensaoMolestiaGrave(dec);
		outro.getValor().setConteudo("50,00");
		quadro.itens().add(outro);
		assertFalse(outro.getCpfBeneficiario().isValido());
		quadro.itens().remove(item);
		assertEquals("50,00", quadro.getTotais().naoFormatado());
	}
}
