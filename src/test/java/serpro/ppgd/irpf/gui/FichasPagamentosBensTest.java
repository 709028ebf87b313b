/*
 * Drives the payment, donation, asset, debt and tax-paid screens of one open declaration through
 * Swing, running each step on the event thread via Robo.naEdt and checking both the on-screen
 * tables and the declaration's collections. All tests share the single declaration created in
 * setup, which also holds one dependent. The ordered tests build on each other, and the last one
 * closes and reopens the declaration and expects every item left by the earlier ones. Buttons are
 * pressed through aperta, which also answers the dialogs a click opens, and fields are filled by
 * their screen position through preenche.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.awt.Window;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.eleicoes.DoacaoEleitoral;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.dividas.PainelDividasLista;
import serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao.PainelDadosDDD;
import serpro.ppgd.irpf.gui.doacoes.PainelDoacoesLista;
import serpro.ppgd.irpf.gui.impostopago.PainelImpostoPago;
import serpro.ppgd.irpf.gui.pagamentos.PainelPagamentosLista;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.NI;

/**
 * As fichas de pagamentos, doações, bens, dívidas e imposto pago como o usuário as preenche: a lista, o Novo, o
 * painel do item com OK e Cancelar, o Editar e o Excluir; tudo volta ao reabrir a declaração.
 */
@TestMethodOrder(OrderAnnotation.class)
class FichasPagamentosBensTest {

	private static final String CPF = "52998224725";
	/**
	 * The dependent's CPF, added in setup; payments and assets use it to point at that dependent,
	 * and the reopen test expects it back.
	 */
	private static final String CPF_FILHO = "98765432100";

	/**
	 * Set once in setup; abre reopens this same declaration, which is how the last test reads back
	 * what earlier tests saved.
	 */
	private static IdentificadorDeclaracao id;

	@BeforeAll
	static void abreDeclaracaoComDependente() throws Exception {
		// Starting from an empty data directory keeps the collections empty, which the first test
		// relies on when it asserts zero payments after a rejected OK.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		id = IRPFFacade.getInstancia().criarNovaDeclaracao(CPF, "Maria Teste", TipoDeclaracaoAES.AJUSTE, false, true);
		// The dependent goes straight into the collection rather than through the dependents
		// screen, so later payment and asset entries can refer to CPF_FILHO.
		Robo.naEdt(() -> {
			abre();
			Dependente filho = new Dependente();
			filho.getCpfDependente().setConteudo(CPF_FILHO);
			filho.getNome().setConteudo("João Teste");
			dec().getDependentes().itens().add(filho);
		});
	}

	/**
	 * Wraps the checked exception so abre can be called inside the lambdas given to Robo.naEdt.
	 */
	private static void abre() {
		try {
			ControladorGui.abrirDemonstrativo(id, false);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static DeclaracaoIRPF dec() {
		return ControladorGui.getDemonstrativoAberto();
	}

	private static PainelDemonstrativoIf atual() {
		return ControladorGui.getPainelAtualmenteExibido();
	}

	/** Aperta o botão (da lista ou do rodapé), atendendo aos diálogos que ele abrir. */
	@SafeVarargs
	private static void aperta(String botao, Consumer<Window>... respostas) throws Exception {
		// The responder thread starts before the click, because a modal dialog opened by doClick
		// blocks the event thread until it is answered; each Consumer handles one dialog, in
		// order, and with no responses the list is empty.
		Thread robo = Robo.responder(List.of(respostas));
		Robo.naEdt(() -> Robo.botao(ControladorGui.obterPainelContainer(), botao).doClick());
		// Waits at most 20 seconds; a thread still alive means not every listed dialog appeared,
		// which fails the test.
		robo.join(20000);
		assertFalse(robo.isAlive(), "diálogo esperado não apareceu");
	}

	/** Preenche, pela ordem da tela, os campos do painel exibido; null deixa o campo como está. */
	private static void preenche(String... conteudos) throws Exception {
		Robo.naEdt(() -> {
			// Editors match conteudos by index in the order Robo.procura returns them, so a
			// shorter array leaves the trailing fields untouched, and an empty string clears a
			// field while null leaves it as it is.
			List<JEditCampo> editores = Robo.procura((PainelFichaItemAb<?>) atual(), JEditCampo.class);
			for (int i = 0; i < conteudos.length; i++) {
				if (conteudos[i] != null) {
					editores.get(i).getInformacao().setConteudo(conteudos[i]);
				}
			}
		});
	}

	private static String ultimaMensagem() {
		// Throws IndexOutOfBoundsException when no message has been recorded yet.
		return Robo.mensagens.get(Robo.mensagens.size() - 1);
	}

	private static void selecionaLinha(int linha) throws Exception {
		// Selects exactly one row before the Editar or Excluir press that follows.
		Robo.naEdt(() -> ((PainelListaAb) atual()).getTabela().setRowSelectionInterval(linha, linha));
	}

	@Test
	@Order(1)
	void pagamentosIncluidosEditadosEExcluidosComRecusaDosCamposVazios() throws Exception {
		// The first payment has an empty beneficiary name in the fifth field, so OK shows an error
		// dialog, answered with OK, and nothing is added to the collection.
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelPagamentosLista.class.getName()));
		aperta("Novo");
		preenche("10", null, null, "11144477735", "", "1500");
		aperta("OK", Robo.aperta("OK"));
		assertEquals("Nome do beneficiário inválido.", ultimaMensagem());
		assertEquals(0, dec().getPagamentos().itens().size());
		// Only the missing name is filled; the other fields keep what was typed, and this time OK
		// returns to the list.
		preenche(null, null, null, null, "Dr. Carlos");
		aperta("OK");
		assertInstanceOf(PainelPagamentosLista.class, atual());

		aperta("Novo");
		// The second payment leaves the dependent field, the third, empty, and that is rejected;
		// filling it with CPF_FILHO lets OK pass and brings the count to two.
		preenche("01", "2", null, "33000167000101", "Escola Alegria", "8000", "500");
		aperta("OK", Robo.aperta("OK"));
		assertEquals("Dependente/alimentando inválido.", ultimaMensagem());
		preenche(null, null, CPF_FILHO);
		aperta("OK");
		assertEquals(2, dec().getPagamentos().itens().size());

		// Table row 1 holds the medical payment, which the assertions below read as item 0 of the
		// collection, so table order and collection order differ here.
		selecionaLinha(1);
		aperta("Editar");
		preenche(null, null, null, null, null, "2000");
		aperta("OK");
		// The second edit changes the name and then cancels, so the name must stay as typed while
		// the value set by the earlier OK remains 2.000,00.
		selecionaLinha(1);
		aperta("Editar");
		preenche(null, null, null, null, "Outro nome");
		aperta("Cancelar");
		Pagamento medico = dec().getPagamentos().itens().get(0);
		assertEquals("2.000,00", medico.getValorPago().formatado());
		assertEquals("Dr. Carlos", medico.getNomeBeneficiario().naoFormatado());

		selecionaLinha(1);
		// Deleting asks for confirmation, answered Sim; only the school payment remains, now item
		// 0, which the reopen test relies on.
		aperta("Excluir", Robo.aperta("Sim"));
		assertEquals(List.of("Escola Alegria"), dec().getPagamentos().itens().stream().map(p -> p.getNomeBeneficiario().naoFormatado()).toList());
	}

	@Test
	@Order(1)
	void nomeDoDependenteDaDeclaracaoVemDoCacheNoPagamento() throws Exception {
		// With the NI cache on, typing the dependent's CPF into the fourth field fills the
		// dependent's name into the fifth field.
		CacheNI.getInstancia().setLigado(true);
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelPagamentosLista.class.getName()));
		aperta("Novo");
		preenche(null, null, null, CPF_FILHO);
		Robo.naEdt(() -> assertEquals("João Teste", Robo.procura((PainelFichaItemAb<?>) atual(), JEditCampo.class).get(4).getInformacao().naoFormatado()));
		// Cancel leaves the payments unchanged for the tests that follow.
		aperta("Cancelar");
	}

	@Test
	@Order(2)
	void doacaoEDoacaoAoECADiretamenteNaDeclaracao() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDoacoesLista.class.getName()));
		aperta("Novo");
		preenche("41", "33000167000101", "Instituto Cultural", "300");
		aperta("OK");

		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDadosDDD.class.getName()));
		// Novo on PainelDadosDDD is clicked directly, without a responder, because no dialog is
		// expected from it.
		Robo.naEdt(() -> Robo.botao((PainelDadosDDD) atual(), "Novo").doClick());
		// The municipality, the third field, is left empty and rejected with an error dialog;
		// filling it afterwards lets OK pass.
		preenche("M", "SP", "", "00394460000141", "250");
		aperta("OK", Robo.aperta("OK"));
		assertEquals("Município inválido.", ultimaMensagem());
		preenche(null, null, "São Paulo");
		aperta("OK");
		// After OK the panel shows the ECA tab, and the gross incentive total equals the single
		// donation of 250.
		Robo.naEdt(() -> assertEquals(NavegacaoIf.ABA_ECA, atual().getTabbedPane().getTitleAt(atual().getTabbedPane().getSelectedIndex())));
		assertEquals("250,00", dec().getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().naoFormatado());
		assertEquals(1, dec().getDoacoes().itens().size());
	}

	@Test
	void cpfECnpjComDigitosErradosInvalidosNosPagamentosEDoacoes() {
		Pagamento pagamento = new Pagamento();
		EstatutoIdoso fundo = new EstatutoIdoso();
		DoacaoEleitoral partido = new DoacaoEleitoral();
		pagamento.getNiBeneficiario().setConteudo("12345678900");
		fundo.getCnpjFundo().setConteudo("11222333000182");
		partido.getCnpj().setConteudo("11222333000182");
		for (NI ni : List.of(pagamento.getNiBeneficiario(), fundo.getCnpjFundo(), partido.getCnpj())) {
			// Each NI must report, as its most severe validation result, its own field name
			// followed by " inválido.".
			assertEquals(ni.getNomeCampo() + " inválido.", ni.validar().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
		}
	}

	@Test
	@Order(3)
	void doisBensEUmaDividaComOsTotais() throws Exception {
		// The first editor is not the asset code: the codes read back on reopening are 14 and 01,
		// taken from the second value of each preenche.
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelBensLista.class.getName()));
		aperta("Novo");
		preenche("01", "14", null, "Apartamento", "300000", "320000");
		aperta("OK");
		aperta("Novo");
		// The seventh field ties the car to the dependent, which the reopen test checks.
		preenche("02", "01", null, "Carro", "50000", "45000", CPF_FILHO);
		aperta("OK");
		Robo.naEdt(() -> {
			IRPFTableAb tabela = ((PainelListaAb) atual()).getTabela();
			// With two assets the table has a third row, index 2, for totals: 300000 plus 50000
			// gives 350.000,00 in column 3, and 320000 plus 45000 gives 365.000,00 in column 4.
			assertEquals("TOTAL", tabela.getValueAt(2, 0).toString());
			assertEquals("350.000,00", tabela.getValueAt(2, 3).toString());
			assertEquals("365.000,00", tabela.getValueAt(2, 4).toString());
		});

		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDividasLista.class.getName()));
		aperta("Novo");
		// The fourth value, 90000, is read back as the current-year value on reopening, and the
		// list shows the fifth, 12000, in row 1, column 4.
		preenche("11", "Financiamento", "100000", "90000", "12000");
		aperta("OK");
		Robo.naEdt(() -> assertEquals("12.000,00", ((PainelListaAb) atual()).getTabela().getValueAt(1, 4).toString()));
	}

	@Test
	@Order(4)
	void impostoPagoPreenchido() throws Exception {
		Robo.naEdt(() -> {
			// Fields are set directly on the panel: editor 0 feeds the complementary tax, and
			// editor 2 feeds the withheld tax that the reopen test reads as 50,00.
			ControladorGui.acionarPainel(PainelImpostoPago.class.getName());
			List<JEditCampo> editores = Robo.procura((PainelImpostoPago) atual(), JEditCampo.class);
			editores.get(0).getInformacao().setConteudo("1000");
			editores.get(2).getInformacao().setConteudo("50");
		});
		assertEquals("1.000,00", dec().getImpostoPago().getImpostoComplementar().formatado());
	}

	@Test
	@Order(5)
	void tudoVoltaAoReabrirADeclaracao() throws Exception {
		Robo.naEdt(() -> {
			try {
				// Closing and reopening re-reads the declaration, so the checks below see only
				// what was kept.
				ControladorGui.fecharDemonstrativo();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			abre();
		});
		DeclaracaoIRPF lida = dec();
		Pagamento escola = lida.getPagamentos().itens().get(0);
		// The school payment is item 0 after the deletion in the first test; its code, type,
		// dependent and non-deductible part are the values typed there.
		assertEquals(List.of("01", "2", CPF_FILHO, "500,00"), List.of(escola.getCodigo().naoFormatado(), escola.getTipo().naoFormatado(),
				escola.getCpfDependenteAlimentando().naoFormatado(), escola.getParcelaNaoDedutivel().naoFormatado()));
		assertEquals("Instituto Cultural", lida.getDoacoes().itens().get(0).getNomeBeneficiario().naoFormatado());
		assertEquals("São Paulo", lida.getColecaoEstatutoCriancaAdolescente().itens().get(0).getNomeMunicipio().naoFormatado());
		// Assets keep insertion order, the apartment with code 14 first and then the car with code
		// 01.
		assertEquals(List.of("14", "01"), lida.getBens().itens().stream().map(b -> b.getCodigo().naoFormatado()).toList());
		assertEquals(CPF_FILHO, lida.getBens().itens().get(1).getCpfDependente().naoFormatado());
		assertEquals("90.000,00", lida.getDividas().itens().get(0).getValorExercicioAtual().formatado());
		assertEquals("50,00", lida.getImpostoPago().getImpostoRetidoFonteLei11033().formatado());
	}
}
