/*
 * Builds one declaração per test and fills its fichas through the collections, then reads results
 * from the resumo's calculation and deduction objects. No recalculation is called, so every
 * assertion relies on derived values following field changes at once. Amounts are typed as
 * Brazilian text and compared through formatado.
 */
package serpro.ppgd.irpf.resumo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/** As regras do cálculo: limites das deduções, do desconto e dos incentivos, quotas, restituição e saldo a pagar. */
class CalculoDeclaracaoTest {

	/**
	 * JUnit creates a new instance for each test method, so every test starts from an empty
	 * declaração; the next two fields are views of this same object.
	 */
	private final DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao());
	private final CalculoImposto calculo = dec.getResumo().getCalculoImposto();
	private final RendimentosTributaveisDeducoes deducoes = dec.getResumo().getRendimentosTributaveisDeducoes();

	/**
	 * Adds the item before filling it and returns it, so a test can change the withheld tax later
	 * and watch the results follow.
	 */
	private RendPJTitular rendPJ(String valor, String retido) {
		RendPJTitular rend = new RendPJTitular();
		dec.getColecaoRendPJTitular().itens().add(rend);
		rend.getRendRecebidoPJ().setConteudo(valor);
		rend.getImpostoRetidoFonte().setConteudo(retido);
		return rend;
	}

	private void pagamento(String codigo, String tipo, String cpf, String valor) {
		Pagamento p = new Pagamento();
		dec.getPagamentos().itens().add(p);
		p.getCodigo().setConteudo(codigo);
		p.getTipo().setConteudo(tipo);
		p.getCpfDependenteAlimentando().setConteudo(cpf);
		p.getValorPago().setConteudo(valor);
	}

	@Test
	void tabelaProgressivaEmCadaFaixa() {
		// toString shows the result keeps two decimals: 100.000,00 of base gives 16.942,87, the
		// figure reused as the full-model tax in the incentive test.
		assertEquals("0.00", CalculoDeclaracao.impostoTabelaProgressiva(new BigDecimal("24511.92")).toString());
		assertEquals("567.61", CalculoDeclaracao.impostoTabelaProgressiva(new BigDecimal("32080.00")).toString());
		assertEquals("16942.87", CalculoDeclaracao.impostoTabelaProgressiva(new BigDecimal("100000.00")).toString());
	}

	@Test
	void limitesDasDeducoesDoDescontoEAPrevidenciaComplementar() {
		rendPJ("100.000,00", "0");
		dec.getDependentes().itens().add(new Dependente());
		// 5.000,00 for the titular plus 1.000,00 for the dependent, 6.000,00 in all, shows up as
		// 4.561,50, which is 2 × 2.280,75 with one titular and one dependent.
		pagamento("01", "1", "", "5.000,00");
		pagamento("01", "2", "98765432100", "1.000,00");
		pagamento("36", "1", "", "15.000,00");
		pagamento("10", "1", "", "800,00");
		// The fourth payment is the 800,00 one; its 300,00 non-deductible part leaves the 500,00
		// expected as medical expenses.
		dec.getPagamentos().itens().get(3).getParcelaNaoDedutivel().setConteudo("300,00");
		assertEquals("4.561,50", deducoes.getDespesasInstrucao().formatado());
		// The 15.000,00 paid appears as 12.000,00, which is 12% of the 100.000,00 income.
		assertEquals("12.000,00", deducoes.getPrevidenciaComplementar().formatado());
		assertEquals("500,00", deducoes.getDespesasMedicas().formatado());
		assertEquals("2.275,08", deducoes.getDependentes().formatado());
		// 4.561,50 + 12.000,00 + 500,00 + 2.275,08 = 19.336,58.
		assertEquals("19.336,58", deducoes.getTotalDeducoes().formatado());
		assertEquals("16.754,34", calculo.getDescontoSimplificado().formatado());
		// 100.000,00 minus the 16.754,34 discount gives the simplified base of 83.245,66.
		assertEquals("83.245,66", dec.getComparativo().getBaseCalcSimplificada().formatado());
	}

	@Test
	void incentivosDoEstatutoAte3PorCentoCadaETodosAte6PorCento() {
		rendPJ("100.000,00", "0");
		EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
		dec.getColecaoEstatutoCriancaAdolescente().itens().add(eca);
		eca.getValor().setConteudo("5.000,00");
		// imposto devido completo 16.942,87: 3% = 508,29; 6% = 1.016,57
		assertEquals("508,29", calculo.getDeducaoIncentivo().formatado());
		assertEquals("508,29", dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().formatado());
		EstatutoIdoso idoso = new EstatutoIdoso();
		dec.getColecaoEstatutoIdoso().itens().add(idoso);
		idoso.getValor().setConteudo("200,00");
		Doacao cultura = new Doacao();
		dec.getDoacoes().itens().add(cultura);
		cultura.getCodigo().setConteudo("41");
		cultura.getValorPago().setConteudo("1.000,00");
		// 508,29 from the first estatuto, 200,00 and 1.000,00 add up to 1.708,29, so the 6% limit
		// of 1.016,57 applies; 16.942,87 - 1.016,57 = 15.926,30 is the total tax due.
		assertEquals("1.016,57", calculo.getDeducaoIncentivo().formatado());
		assertEquals("15.926,30", calculo.getTotalImpostoDevido().formatado());
		dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_SIMPLIFICADA);
		assertTrue(calculo.getDeducaoIncentivo().isVazio());
	}

	@Test
	void restituicaoOuSaldoAPagarEmQuotas() {
		RendPJTitular rend = rendPJ("40.000,00", "5.000,00");
		// completa: imposto 6.000,00 - 4.382,38 = 1.617,62; simplificada: base 32.000,00, imposto 561,61
		assertEquals("3.382,38", calculo.getImpostoRestituir().formatado());
		assertTrue(calculo.getSaldoImpostoPagar().isVazio());
		assertEquals("4.438,39", dec.getComparativo().getImpostoPagarRestituirSimplificada().formatado());
		rend.getImpostoRetidoFonte().setConteudo("0");
		assertTrue(calculo.getImpostoRestituir().isVazio());
		assertEquals("1.617,62", calculo.getSaldoImpostoPagar().formatado());
		// 1.617,62 over 40.000,00 of income is 4,044%, shown as 4,04.
		assertEquals("4,04", calculo.getAliquotaEfetiva().formatado());
		calculo.getNumQuotas().setConteudo(12);
		// Asking for 12 quotas leaves 8, and 1.617,62 / 8 = 202,2025 is shown as 202,20.
		assertEquals(8, calculo.getNumQuotas().asInteger());
		assertEquals("202,20", calculo.getValorQuota().formatado());
		rend.getImpostoRetidoFonte().setConteudo("1.470,00");
		// With 1.470,00 withheld the balance falls to 147,62, the count drops from 8 to 2 and each
		// quota is 73,81.
		assertEquals(2, calculo.getNumQuotas().asInteger());
		assertEquals("73,81", calculo.getValorQuota().formatado());
		rend.getImpostoRetidoFonte().setConteudo("1.540,00");
		calculo.getNumQuotas().setConteudo(2);
		// A balance of 77,62 allows only one quota, even though 2 was asked for.
		assertEquals(1, calculo.getNumQuotas().asInteger());
		assertEquals("77,62", calculo.getValorQuota().formatado());
		rend.getImpostoRetidoFonte().setConteudo("0");
		// Back at a balance of 1.617,62, the last count asked for (2) comes back instead of the
		// reduced one.
		assertEquals(2, calculo.getNumQuotas().asInteger(), "a escolha volta quando o saldo final a admite");
	}

	@Test
	void juncoesDasOutrasFichas() {
		RendAcm ajuste = new RendAcm(dec);
		dec.getRendAcmTitular().itens().add(ajuste);
		ajuste.getTipoTributacao().setConteudo(RendAcm.AJUSTE_ANUAL);
		ajuste.getRendRecebidos().setConteudo("10.000,00");
		ajuste.getImpostoRetidoFonte().setConteudo("100,00");
		dec.getRendaVariavel().getMeses()[0].getComuns().getMercados()[0].setConteudo("700,00");
		// The 10.000,00 of accumulated income under annual adjustment counts as taxable income,
		// and its 100,00 withheld joins the calculation's withheld tax.
		assertEquals("10.000,00", deducoes.getTotalRendimentos().formatado());
		assertEquals("100,00", calculo.getImpostoRetidoFonte().formatado());
		assertEquals("700,00", dec.getRendTributacaoExclusiva().getRendaVariavel().formatado());
		assertEquals("700,00", dec.getResumo().getOutrasInformacoes().getRendTributacaoExclusiva().formatado());
		// 105,00 is 15% of the 700,00 entered for the first month in the first market.
		assertEquals("105,00", dec.getResumo().getOutrasInformacoes().getImpostoRendaVariavel().formatado());
	}

	@Test
	void contaComDigitosDemaisRecusadaComAMensagemDoBanco() {
		calculo.getBanco().setConteudo("237");
		calculo.getConta().setConteudo("1234567890123");
		calculo.getDvConta().setConteudo("4");
		// Twelve digits plus the check digit fit the 13-digit limit in the message; thirteen
		// digits plus the check digit do not.
		assertFalse(calculo.getConta().isValido());
		assertEquals("Conta para debito: informe o número da conta com o dígito verificador, com até 13 dígitos.",
				calculo.getConta().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		calculo.getConta().setConteudo("123456789012");
		assertTrue(calculo.getConta().isValido());
	}

	@Test
	void debitoAutomaticoAutorizadoExigeBancoAgenciaEConta() {
		rendPJ("40.000,00", "0");
		calculo.getDebitoAutomatico().setConteudo(CalculoImposto.DEBITO_AUTORIZADO);
		// With debit authorized and no bank data, three pendências come back in this order, each
		// with its tab name in front.
		assertEquals(List.of("Débito Automático: Banco inválido.", "Débito Automático: Agência (sem DV) inválido.", "Débito Automático: Conta inválido."),
				FabricaUtilitarios.verificarPendencias(calculo).stream().map(p -> p.getNomeAba() + ": " + p.getMensagem()).toList());
	}
}
