/*
 * Checks two rules of the asset list: clearing dependent references when a declaration's assets
 * are cleaned up, and how an asset's group limits its code table and resets its code.
 */
package serpro.ppgd.irpf.bens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;

class BensTest {

	@Test
	void bemDeDependenteExcluidoPassaParaOTitular() {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());
		Dependente filho = new Dependente();
		filho.getCpfDependente().setConteudo("98765432100");
		dec.getDependentes().itens().add(filho);
		Bem doFilho = new Bem();
		// Stored formatted while the dependent holds only digits, so the match must compare
		// digits; the result is kept unformatted.
		doFilho.getCpfDependente().setConteudo("987.654.321-00");
		Bem doExcluido = new Bem();
		// No dependent has this CPF, so the cleanup is expected to empty it.
		doExcluido.getCpfDependente().setConteudo("12345678909");
		dec.getBens().itens().add(doFilho);
		dec.getBens().itens().add(doExcluido);

		dec.getBens().limparReferenciasInvalidasDependente(dec);

		assertEquals("98765432100", doFilho.getCpfDependente().naoFormatado());
		assertTrue(doExcluido.getCpfDependente().isVazio());
	}

	@Test
	void grupoOfereceSoOsSeusCodigosEApagaOCodigoDeOutroGrupo() {
		Bem bem = new Bem();
		bem.getGrupo().setConteudo("01");
		assertEquals("11 - Prédio residencial", bem.getCodigo().getColecaoElementoTabela().get(0).getConteudo(1));
		// Chosen while the group is "01", then dropped by the group change below.
		bem.getCodigo().setConteudo("14");
		bem.getGrupo().setConteudo("02");
		assertTrue(bem.getCodigo().isVazio());
		assertTrue(bem.getCodigo().getColecaoElementoTabela().stream().allMatch(e -> !e.getConteudo(0).equals("14")));
	}
}
