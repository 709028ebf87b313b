/*
 * Checks DeclaracaoIRPF rules that span objects. Conversion through IRPFUtil.converterDeclaracao
 * empties both direct-donation collections, and having tax to refund follows the computed refund.
 * The amended-declaration answer stays in step between the contribuinte and the identifier.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;

class DeclaracaoIRPFTest {

	@Test
	void conversaoParaSimplificadaApagaAsDoacoesDiretamenteNaDeclaracao() {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());
		EstatutoIdoso idoso = new EstatutoIdoso();
		idoso.getValor().setConteudo("150,00");
		dec.getColecaoEstatutoIdoso().itens().add(idoso);
		dec.getColecaoEstatutoCriancaAdolescente().itens().add(new EstatutoCriancaAdolescente());
		assertTrue(dec.temDoacoesDiretamenteDeclaracao());

		IRPFUtil.converterDeclaracao(dec);

		assertFalse(dec.temDoacoesDiretamenteDeclaracao());
		assertTrue(dec.getColecaoEstatutoIdoso().itens().isEmpty());
		// The collection's total must also be reset, not left at 150,00.
		assertTrue(dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto().isVazio());
	}

	@Test
	void restituicaoERetificadoraSeguemOsCamposDaDeclaracao() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		DeclaracaoIRPF dec = new DeclaracaoIRPF(id);
		assertFalse(dec.temImpostoARestituir());
		// A single centavo is enough to count as tax to refund.
		dec.getResumo().getCalculoImposto().getImpostoRestituir().setConteudo("0,01");
		assertTrue(dec.temImpostoARestituir());

		// The link works both ways: the contribuinte's field sets the identifier, and the
		// identifier's field shows up in the contribuinte.
		dec.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.SIM);
		assertTrue(id.isRetificadora());
		id.getDeclaracaoRetificadora().setConteudo(Logico.NAO);
		assertEquals(Logico.NAO, dec.getContribuinte().getDeclaracaoRetificadora().formatado());
	}
}
