/*
 * Checks identification rules through the full pendency check, filtered by panel. Espólio and
 * saída pendencies appear only for their own declaration type. A repeated dependent CPF, or one
 * equal to the holder's, is flagged on its own item. The spouse CPF and previous receipt only
 * count after a yes answer, and an heir's NI takes a valid CPF or CNPJ.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

class FichasIdentificacaoRegrasTest {

	private static DeclaracaoIRPF declaracao(TipoDeclaracaoAES tipo) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		// Holder CPF; the dependents test reuses it to trigger the same-as-holder rule.
		id.getCpf().setConteudo("52998224725");
		id.getTipoDeclaracaoAES().setConteudo(tipo.getTipo());
		return new DeclaracaoIRPF(id);
	}

	private static List<String> pendencias(DeclaracaoIRPF dec, String painel) {
		List<String> mensagens = new ArrayList<>();
		for (Pendencia p : FabricaUtilitarios.verificarPendencias(dec)) {
			// Pendencies without a panel class are skipped; the rest match by the end of the class
			// name, so a simple name suffices.
			if (p.getClassePainel() != null && p.getClassePainel().endsWith(painel)) {
				mensagens.add(p.getNumItem() + " " + p.getMensagem());
			}
		}
		return mensagens;
	}

	@Test
	void espolioESaidaSoTemPendenciasNoSeuTipoDeDeclaracao() {
		DeclaracaoIRPF ajuste = declaracao(TipoDeclaracaoAES.AJUSTE);
		assertEquals(List.of(), pendencias(ajuste, "PainelEscolheEspolio"));
		assertEquals(List.of(), pendencias(ajuste, "PainelSaida"));

		// A bare espólio declaration is expected to leave exactly three pendencies on its panel.
		assertEquals(3, pendencias(declaracao(TipoDeclaracaoAES.ESPOLIO), "PainelEscolheEspolio").size());
		DeclaracaoIRPF saida = declaracao(TipoDeclaracaoAES.SAIDA);
		saida.getSaida().getDtCondicaoNaoResidente().setConteudo("31/12/2022");
		// 31/12/2022 lies outside the stated period, so exactly one pendency is expected, reported
		// with item number -1.
		assertEquals(List.of("-1 Data da caracterização da condição de não residente fora do período de 01/01/2023 a 31/12/2023."),
				pendencias(saida, "PainelSaida"));
	}

	@Test
	void dependenteComCpfRepetidoOuDoTitularPendeNoSeuItem() {
		DeclaracaoIRPF dec = declaracao(TipoDeclaracaoAES.AJUSTE);
		// The first two share a CPF and the third repeats the holder's, so all three are flagged,
		// each under its 1-based position.
		for (String cpf : new String[] { "11144477735", "11144477735", "52998224725" }) {
			Dependente d = new Dependente(dec);
			d.getTipo().setConteudo("21");
			d.getNome().setConteudo("Filho");
			d.getDataNascimento().setConteudo("01/01/2010");
			d.getCpfDependente().setConteudo(cpf);
			dec.getDependentes().itens().add(d);
		}
		assertEquals(List.of("1 CPF já informado para outro dependente.", "2 CPF já informado para outro dependente.",
				"3 O CPF do dependente não pode ser igual ao do titular."), pendencias(dec, "PainelDependentesLista"));
	}

	@Test
	void cpfDoConjugeEReciboAnteriorSoValemComRespostaSim() {
		Contribuinte c = new Contribuinte();
		// The spouse CPF stays disabled until the spouse answer is yes.
		assertFalse(c.getCpfConjuge().isHabilitado());
		c.getConjuge().setConteudo(Logico.SIM);
		assertFalse(c.getCpfConjuge().isValido());
		// 12345678900 fails the second check digit, so the field remains invalid.
		c.getCpfConjuge().setConteudo("12345678900");
		assertFalse(c.getCpfConjuge().isValido());
		c.getConjuge().setConteudo(Logico.NAO);
		// Answering no clears the spouse CPF, and the empty field is valid again.
		assertTrue(c.getCpfConjuge().isVazio() && c.getCpfConjuge().isValido());

		c.getDeclaracaoRetificadora().setConteudo(Logico.SIM);
		// Once the declaration is marked as amended, an empty previous receipt number is invalid.
		assertFalse(c.getNumReciboAnterior().isValido());
	}

	@Test
	void herdeiroAceitaCpfOuCnpjValidos() {
		Herdeiro h = new Herdeiro();
		// An empty NI, a CNPJ with a wrong last digit and a CPF with a wrong last digit are all
		// rejected.
		for (String ni : new String[] { "", "11222333000180", "12345678900" }) {
			h.getNi().setConteudo(ni);
			assertFalse(h.getNi().isValido(), ni);
		}
		for (String ni : new String[] { "11222333000181", "52998224725" }) {
			h.getNi().setConteudo(ni);
			assertTrue(h.getNi().isValido(), ni);
		}
	}
}
