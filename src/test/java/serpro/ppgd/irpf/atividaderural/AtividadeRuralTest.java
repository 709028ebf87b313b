/*
 * Checks rural-activity calculations. Monthly receipts and expenses are summed into a result, a
 * previous loss offsets it, and the twenty-percent option replaces it. Brazil and abroad results
 * are added together, and the herd's final stock is balanced. It also checks which pendencies
 * incomplete property and herd items raise and which panels they point to.
 */
package serpro.ppgd.irpf.atividaderural;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

class AtividadeRuralTest {

	/**
	 * mes is a 0-based month index into the monthly rows.
	 */
	private static void mes(DadosAtividadeRural dados, int mes, String receita, String despesa) {
		dados.getReceitasDespesas().getMeses()[mes].getReceitaBruta().setConteudo(receita);
		dados.getReceitasDespesas().getMeses()[mes].getDespesas().setConteudo(despesa);
	}

	@Test
	void resultadoTributavelCompensaOPrejuizoOuSaoVintePorCentoDaReceita() {
		AtividadeRural ar = new AtividadeRural();
		ApuracaoResultadoAR apuracao = ar.getBrasil().getApuracao();
		mes(ar.getBrasil(), 0, "50.000,00", "20.000,00");
		mes(ar.getBrasil(), 1, "30.000,00", "45.000,50");
		assertEquals("80000,00", apuracao.getReceitaBruta().naoFormatado());
		// The result is receipts minus expenses: 80.000,00 - 65.000,50 = 14.999,50.
		assertEquals("14999,50", apuracao.getResultado().naoFormatado());
		assertEquals("14999,50", ar.getResultadoTributavel().naoFormatado());

		apuracao.getPrejuizoAnterior().setConteudo("20.000,00");
		// A previous loss of 20.000,00 exceeds the 14.999,50 result, so the taxable part is zero
		// and 20.000,00 - 14.999,50 = 5.000,50 carries over.
		assertEquals("0,00", apuracao.getResultadoTributavel().naoFormatado());
		assertEquals("5000,50", apuracao.getSaldoPrejuizo().naoFormatado());

		apuracao.getFormaApuracao().setConteudo(ApuracaoResultadoAR.OPCAO_VINTE_POR_CENTO);
		// Twenty percent of the 80.000,00 receipts is 16.000,00, and under this option no loss
		// balance remains.
		assertEquals("16000,00", apuracao.getResultadoTributavel().naoFormatado());
		assertEquals("0,00", apuracao.getSaldoPrejuizo().naoFormatado());

		mes(ar.getExterior(), 11, "100.000,00", "90.000,00");
		// Abroad adds 100.000 - 90.000 = 10.000 to Brazil's 16.000, giving 26.000. The limit flag
		// is true with 180.000,00 in receipts and false again at 80.000,00.
		assertEquals("26000,00", ar.getResultadoTributavel().naoFormatado());
		assertTrue(ar.isReceitaBrutaAcimaDoLimite());
		mes(ar.getExterior(), 11, "0", "0");
		assertFalse(ar.isReceitaBrutaAcimaDoLimite());
	}

	@Test
	void resultadoNegativoSomaAoPrejuizoACompensar() {
		DadosAtividadeRural dados = new DadosAtividadeRural("Brasil");
		mes(dados, 3, "10.000,00", "12.500,00");
		dados.getApuracao().getPrejuizoAnterior().setConteudo("1.000,00");
		// 10.000 - 12.500 = -2.500, which is taxed as zero and adds to the loss: 1.000 + 2.500 =
		// 3.500.
		assertEquals("-2500,00", dados.getApuracao().getResultado().naoFormatado());
		assertEquals("0,00", dados.getApuracao().getResultadoTributavel().naoFormatado());
		assertEquals("3500,00", dados.getApuracao().getSaldoPrejuizo().naoFormatado());
	}

	@Test
	void rebanhoCalculaOEstoqueFinalEItensIncompletosDaoPendencias() {
		ItemRebanhoAR bois = new ItemRebanhoAR();
		bois.getEstoqueInicial().setConteudo("100");
		bois.getAquisicoes().setConteudo("20");
		bois.getNascimentos().setConteudo("30");
		bois.getPerdas().setConteudo("5");
		bois.getVendas().setConteudo("40");
		// Final stock = initial + acquisitions + births - losses - sales = 100 + 20 + 30 - 5 - 40
		// = 105.
		assertEquals("105", bois.getEstoqueFinal().formatado());

		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());
		dec.getAtividadeRural().getExterior().getRebanho().itens().add(bois);
		ImovelAR imovel = new ImovelAR();
		imovel.getCodigo().setConteudo("1");
		imovel.getNome().setConteudo("Fazenda");
		imovel.getCondicaoExploracao().setConteudo("1");
		// 100,01 is just over the whole, which triggers the participation pendency.
		imovel.getParticipacao().setConteudo("100,01");
		dec.getAtividadeRural().getBrasil().getImoveis().itens().add(imovel);
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec.getAtividadeRural());
		// The herd item never sets a species, which gives the second message; the property's
		// pendency is expected first.
		assertEquals(List.of("A participação não pode passar de 100%.", "Espécie inválido."), pendencias.stream().map(Pendencia::getMensagem).toList());
		assertEquals("serpro.ppgd.irpf.gui.atividaderural.PainelDadosImovel", pendencias.get(0).getClassePainel());
		// The pendency carries both the property panel and the ficha of ColecaoImovelAR.
		assertEquals(ColecaoImovelAR.FICHA, pendencias.get(0).getFicha());
		assertEquals("serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho", pendencias.get(1).getClassePainel());
	}
}
