/*
 * Checks several income rules. A paying source's NI accepts a valid CPF or CNPJ. Accumulated
 * income reaches the exclusive-taxation line only under that option and tracks later edits. A
 * dependent's entries take the dependent's CPF, and a pendency on a table item maps back to its
 * line in the exempt-income table.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.gui.rendIsentos.TableModelRendIsentos;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroMeacaoDissolucao;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Valor;

class RendimentosRegrasTest {

	private final DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());

	@Test
	void fontePagadoraAceitaCpfOuCnpjComDigitosCertos() {
		RendPJTitular rend = new RendPJTitular();
		// Both separators and the formatted length are accepted for either kind of NI.
		for (String valido : new String[] { "11.222.333/0001-81", "529.982.247-25" }) {
			rend.getNiFontePagadora().setConteudo(valido);
			assertTrue(rend.getNiFontePagadora().isValido(), valido);
		}
		// A wrong check digit, thirteen digits, all zeros and an empty value are all rejected.
		for (String invalido : new String[] { "11.222.333/0001-80", "1122233300018", "00000000000000", "" }) {
			rend.getNiFontePagadora().setConteudo(invalido);
			assertFalse(rend.getNiFontePagadora().isValido(), invalido);
		}
	}

	@Test
	void acumuladoSoVaiParaATributacaoExclusivaComEssaOpcao() {
		RendAcm rend = new RendAcm(dec);
		dec.getRendAcmTitular().itens().add(rend);
		rend.getRendRecebidos().setConteudo("40.000,00");
		// Line index 6 of the exclusive-taxation table is where this accumulated income is
		// expected to land.
		Valor linha = dec.getRendTributacaoExclusiva().getLinhas()[6];
		assertTrue(linha.isVazio());
		rend.getTipoTributacao().setConteudo(RendAcm.EXCLUSIVA_FONTE);
		// The value appears once the option is chosen, then follows income edits; naoFormatado
		// drops the thousands separator.
		assertEquals("40000,00", linha.naoFormatado());
		rend.getRendRecebidos().setConteudo("30.000,00");
		assertEquals("30000,00", linha.naoFormatado());
		rend.getTipoTributacao().setConteudo(RendAcm.AJUSTE_ANUAL);
		// Switching back to annual adjustment empties the line again.
		assertTrue(linha.isVazio());
	}

	@Test
	void lancamentosDoDependenteLevamOCpfDele() {
		ItemRendPFDependente dependente = new ItemRendPFDependente();
		Conta conta = new Conta();
		// The account is added to month index 2 before the CPF is set, so the CPF must also reach
		// entries that already exist.
		dependente.getMeses()[2].getContas().itens().add(conta);
		conta.getValor().setConteudo("120,00");
		dependente.getCpf().setConteudo("111.444.777-35");
		assertEquals("11144477735", conta.getCpfContribuinte().naoFormatado());
		assertEquals("120,00", dependente.getTotalLivroCaixa().naoFormatado());
	}

	@Test
	void pendenciaDeItemDeQuadroApontaALinhaDoQuadro() {
		RendIsentos isentos = dec.getRendIsentos();
		Valor meacao = isentos.getLinhas()[12];
		ItemQuadroMeacaoDissolucao item = new ItemQuadroMeacaoDissolucao(dec);
		((ColecaoItemQuadroMeacaoDissolucao) isentos.getQuadro(meacao)).itens().add(item);
		item.getValor().setConteudo("700,00");
		assertEquals("700,00", meacao.naoFormatado());
		TableModelRendIsentos modelo = new TableModelRendIsentos(isentos);
		// The model maps the item back to row 12, and an item that is in no table gives -1.
		assertEquals(12, modelo.obterPosicaoCorretaPendencia(item));
		assertEquals(-1, modelo.obterPosicaoCorretaPendencia(new ItemQuadroMeacaoDissolucao(dec)));
	}
}
