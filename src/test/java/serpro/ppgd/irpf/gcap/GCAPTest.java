/*
 * Checks the capital gain and tax that each sale of a movable or real property computes, and how
 * both follow later field changes once calculation is on. It also checks how the GCAP totals track
 * the list of sales and survive saving and reading the declaration back.
 */
package serpro.ppgd.irpf.gcap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/** Ganho de capital e imposto devido dos demonstrativos, e os totais que o GCAP passa à declaração. */
class GCAPTest {

	/**
	 * One temporary folder for the class; only the last test writes files there.
	 */
	@TempDir
	static Path pasta;

	static AlienacaoBemMovel bemMovel(String valorAlienacao, String custo) {
		AlienacaoBemMovel a = new AlienacaoBemMovel();
		a.getBemMovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
		a.getNatureza().setConteudo("1");
		a.getValorAlienacao().setConteudo(valorAlienacao);
		a.getCustoAquisicao().setConteudo(custo);
		// Called after the fields are filled; the tests then change fields and expect gain and tax
		// to be recomputed.
		a.ativarCalculo();
		return a;
	}

	private static void confere(AlienacaoBem a, String ganho, String imposto) {
		assertEquals(ganho, a.getGanhoCapital().formatado());
		assertEquals(imposto, a.getImpostoDevido().formatado());
	}

	@Test
	void impostoPorFaixasDeGanho() {
		// 15% of 5,000,000 is 750,000; the next 1,000,000 adds 175,000, so the part above the
		// first bracket pays a higher rate.
		assertEquals(0, new BigDecimal("750000").compareTo(AlienacaoBem.calcularImposto(new BigDecimal("5000000"))));
		assertEquals(0, new BigDecimal("925000").compareTo(AlienacaoBem.calcularImposto(new BigDecimal("6000000"))));
		assertEquals(0, new BigDecimal("7875000").compareTo(AlienacaoBem.calcularImposto(new BigDecimal("40000000"))));
	}

	@Test
	void ganhoDescontaCustoECorretagemEAcompanhaOsCampos() {
		AlienacaoBemMovel a = bemMovel("120000,00", "80000,00");
		a.getCustoCorretagem().setConteudo("5000,00");
		// 120,000 minus 80,000 cost minus 5,000 brokerage is 35,000, and 15% of it is 5,250.
		confere(a, "35.000,00", "5.250,00");
		a.getCustoAquisicao().setConteudo("200000,00");
		// A cost above the sale value yields zero, not a negative gain.
		confere(a, "0,00", "0,00");
	}

	@Test
	void isencaoDoBemDePequenoValorSoAteOLimite() {
		AlienacaoBemMovel a = bemMovel("35000,00", "20000,00");
		confere(a, "15.000,00", "2.250,00");
		a.getBemGrandeValor().setConteudo(Logico.SIM);
		confere(a, "0,00", "0,00");
		a.getValorAlienacao().setConteudo("35000,01");
		// One cent over 35,000 brings the tax back; 15% of 15,000.01 rounds to 2,250.00.
		confere(a, "15.000,01", "2.250,00");
	}

	@Test
	void aliquotaFixaEAlienacaoParcial() {
		AlienacaoBemMovel a = bemMovel("7000000,00", "1000000,00");
		confere(a, "6.000.000,00", "925.000,00");
		a.getNatureza().setConteudo("11");
		// The same gain under natureza "11" pays a flat 15%, 900,000 instead of the bracket
		// result.
		confere(a, "6.000.000,00", "900.000,00");
		a.getNatureza().setConteudo("1");
		a.getGanhoCapitalAlienacaoAnterior().setConteudo("5000000,00");
		a.getAlienacaoParcial().setConteudo(Logico.SIM);
		// With an earlier 5,000,000 gain and the sale marked partial, the tax is 150,000 above the
		// 925,000 of the sale alone.
		confere(a, "6.000.000,00", "1.075.000,00");
	}

	@Test
	void imovelNoExteriorEmDolarEAplicacaoEmOutroImovel() {
		AlienacaoBemImovel exterior = new AlienacaoBemImovel();
		exterior.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.NAO);
		exterior.getAquisicao().getOrigemRendimentos().setConteudo("3");
		exterior.getAquisicao().getHouveReforma().setConteudo(Logico.NAO);
		exterior.getCotacaoDolarDataAlienacao().setConteudo("5,0000");
		exterior.getValorAlienacaoDolar().setConteudo("200000,00");
		exterior.getAquisicao().getCustoAquisicaoOrigemNacionalReal().setConteudo("300000,00");
		exterior.getAquisicao().getCustoAquisicaoOrigemEstrangeiraDolar().setConteudo("20000,00");
		exterior.ativarCalculo();
		// 200,000 dollars at a rate of 5 gives 1,000,000 reais.
		assertEquals("1.000.000,00", exterior.getValorAlienacaoReais().formatado());
		// Costs are 300,000 reais plus 20,000 dollars times 5, so 1,000,000 minus 400,000 is
		// 600,000, taxed at 15%.
		confere(exterior, "600.000,00", "90.000,00");

		AlienacaoBemImovel brasil = new AlienacaoBemImovel();
		brasil.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
		brasil.getValorAlienacao().setConteudo("800000,00");
		brasil.getCustoAquisicao().setConteudo("500000,00");
		brasil.getProdutoReaplicado().setConteudo(Logico.SIM);
		brasil.getValorReaplicacao().setConteudo("200000,00");
		brasil.ativarCalculo();
		// Reapplying 200,000 of the 800,000 leaves 75% of the 300,000 gain taxable: 225,000, and
		// 15% of it is 33,750.
		confere(brasil, "225.000,00", "33.750,00");
	}

	@Test
	void totaisSeguemOsDemonstrativosEVoltamDoArquivo() throws Exception {
		// Moves the application and data folders into the temporary folder, so the declaration
		// files created below are written there.
		System.setProperty("ppgd.dir.aplicacao", pasta.toString());
		IRPFUtil.DIR_DADOS = UtilitariosArquivo.getPathAplicacao() + "dados";
		IRPFFacade facade = IRPFFacade.getInstancia();
		IdentificadorDeclaracao id = facade.criarNovaDeclaracao("52998224725", "Maria", TipoDeclaracaoAES.AJUSTE, true, false);
		DeclaracaoIRPF dec = facade.abrirDeclaracao(id);
		GCAP gcap = dec.getGCAP();
		AlienacaoBemMovel carro = bemMovel("120000,00", "80000,00");
		gcap.getBensMoveis().itens().add(carro);
		gcap.getBensMoveis().itens().add(bemMovel("300000,00", "100000,00"));
		assertEquals("240.000,00", gcap.getTotalGanhoCapital().formatado());
		carro.getValorAlienacao().setConteudo("180000,00");
		// The car's gain becomes 100,000, so the tax is 15,000 plus 30,000.
		assertEquals("45.000,00", gcap.getTotalImpostoDevido().formatado());
		gcap.getBensMoveis().itens().remove(carro);
		// Removing a sale leaves the identifier list with a single entry.
		assertEquals(1, gcap.getIds().itens().size());
		assertEquals("30.000,00", gcap.getTotalImpostoDevido().formatado());
		facade.salvarDeclaracao(dec);

		GCAP lido = facade.recuperarDeclaracaoIRPF("52998224725", IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO).getGCAP();
		assertEquals(1, lido.getIds().itens().size());
		assertEquals("200.000,00", lido.getTotalGanhoCapital().formatado());
		lido.getBensMoveis().itens().get(0).getCustoAquisicao().setConteudo("0,00");
		// The remaining sale's gain rises to 300,000 and the total tax to 45,000, so totals still
		// follow the items after loading.
		assertEquals("45.000,00", lido.getTotalImpostoDevido().formatado());
	}
}
