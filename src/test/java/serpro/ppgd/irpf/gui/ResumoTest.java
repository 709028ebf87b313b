/*
 * Runs one live program session for a single declaration and checks, in the fixed @Order sequence,
 * what the tax calculation shows and keeps. The @BeforeAll setup wipes stored data, starts the
 * program, then creates, opens and fills the declaration on the event thread. The tests share the
 * static id and rendPJ, and later tests build on the state earlier ones leave. The sequence
 * compares both options, then picks the simplified option and reloads it, then zeroes the
 * withholding to get quotas, then restores it to get a refund and a saved delivery file. Run alone
 * or out of order, a test loses the state it expects.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * O resumo e o comparativo de uma declaração com rendimento de PJ de 60.000,00 (6.000,00 retidos), um dependente, uma
 * despesa médica de 2.000,00 e uma de instrução de 5.000,00. À mão: deduções 2.275,08 + 2.000,00 + 3.561,50 (limite) =
 * 7.836,58; base 52.163,42; imposto 52.163,42 x 22,5% - 7.758,32 = 3.978,45; restituição 2.021,55. Simplificada:
 * desconto 12.000,00, base 48.000,00, imposto 3.041,68, restituição 2.958,32.
 */
@TestMethodOrder(OrderAnnotation.class)
class ResumoTest {

	/**
	 * Also selects the declaration in the delivery dialog and names the expected delivery file.
	 */
	private static final String CPF = "52998224725";
	/**
	 * Wiped before the program starts, so the file checked by the last test can only come from
	 * this run.
	 */
	private static final String GRAVADAS = UtilitariosArquivo.getPathAplicacao() + "gravadas";

	private static IdentificadorDeclaracao id;
	private static RendPJTitular rendPJ;

	@BeforeAll
	static void abreDeclaracaoPreenchida() throws Exception {
		// Removing stored declarations and delivery files first means nothing from an earlier run
		// is listed or found.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		IRPFUtil.deleteDir(GRAVADAS);
		Robo.iniciaPrograma();
		// The declaration is created through the facade and only then opened in the GUI by abre.
		id = IRPFFacade.getInstancia().criarNovaDeclaracao(CPF, "Maria Teste", TipoDeclaracaoAES.AJUSTE, true, false);
		// All model edits run on the event thread and wait for it to finish, since the open
		// screens react to them; each item is added to its collection before its fields are set.
		Robo.naEdt(() -> {
			abre();
			Robo.preencheIdentificacao(dec().getContribuinte());
			rendPJ = new RendPJTitular();
			dec().getColecaoRendPJTitular().itens().add(rendPJ);
			rendPJ.getNiFontePagadora().setConteudo("33000167000101");
			rendPJ.getNomeFontePagadora().setConteudo("Empresa");
			rendPJ.getRendRecebidoPJ().setConteudo("60.000,00");
			rendPJ.getImpostoRetidoFonte().setConteudo("6.000,00");
			Dependente filho = new Dependente();
			dec().getDependentes().itens().add(filho);
			filho.getTipo().setConteudo("21");
			filho.getNome().setConteudo("João Teste");
			filho.getDataNascimento().setConteudo("01/01/2015");
			filho.getCpfDependente().setConteudo("98765432100");
			pagamento("10", "11144477735", "2.000,00");
			pagamento("01", "33000167000101", "5.000,00");
		});
	}

	private static void pagamento(String codigo, String ni, String valor) {
		Pagamento p = new Pagamento();
		dec().getPagamentos().itens().add(p);
		p.getCodigo().setConteudo(codigo);
		p.getNiBeneficiario().setConteudo(ni);
		p.getNomeBeneficiario().setConteudo("Beneficiário");
		p.getValorPago().setConteudo(valor);
	}

	/**
	 * Wraps the checked exception so the call can run inside the Runnable given to Robo.naEdt.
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

	/** Os valores mostrados pelos editores de valor, na ordem da tela. */
	private static List<String> valores(Container raiz) {
		List<String> valores = new ArrayList<>();
		for (JEditValor editor : Robo.procura(raiz, JEditValor.class)) {
			valores.add(editor.getInformacao().formatado());
		}
		return valores;
	}

	/**
	 * The panel is activated on the event thread and read only after invokeAndWait returns, so the
	 * panel returned is the one that activation shows.
	 */
	private static PainelCalculoImposto calculoImposto() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelCalculoImposto.class.getName()));
		return (PainelCalculoImposto) ControladorGui.getPainelAtualmenteExibido();
	}

	@Test
	@Order(1)
	void impostoDasDuasOpcoesNoResumoENoComparativo() throws Exception {
		// Only the first 14 value editors are compared, in screen order. The base 52.163,42 is
		// 60.000,00 - 7.836,58, the refund 2.021,55 is 6.000,00 - 3.978,45, and 6,63 equals
		// 3.978,45 / 60.000,00 as a percentage.
		assertEquals(List.of("12.000,00", "52.163,42", "3.978,45", "0,00", "3.978,45", "6.000,00", "0,00", "0,00", "0,00", "0,00", "6.000,00",
				"2.021,55", "0,00", "6,63"), valores(calculoImposto()).subList(0, 14));
		List<String> comparativo = new ArrayList<>();
		// The comparative is a modal dialog, so doClick inside naEdt blocks until this responder,
		// run in that dialog's event loop, has copied its values and pressed Fechar; the list is
		// full by the time naEdt returns.
		Thread robo = Robo.responder(List.<Consumer<Window>>of(janela -> {
			comparativo.addAll(valores(janela));
			Robo.aperta("Fechar").accept(janela);
		}));
		Robo.naEdt(() -> Robo.procura(ControladorGui.getJanelaPrincipal(), AbstractButton.class).stream()
				.filter(b -> "Comparativo".equals(b.getToolTipText())).findFirst().orElseThrow().doClick());
		robo.join(20000);
		// containsAll ignores order and position, so this only checks that both options' figures
		// appear: 60.000,00 - 12.000,00 = 48.000,00 and 6.000,00 - 3.041,68 = 2.958,32.
		assertTrue(comparativo.containsAll(List.of("60.000,00", "7.836,58", "52.163,42", "2.021,55", "12.000,00", "48.000,00", "2.958,32")),
				comparativo.toString());
	}

	@Test
	@Order(2)
	void simplificadaMudaOResultadoEFicaGravada() throws Exception {
		Robo.naEdt(() -> Robo.botao(ControladorGui.getJanelaPrincipal(), "Por Desconto Simplificado").doClick());
		assertEquals(List.of("12.000,00", "48.000,00", "3.041,68"), valores(calculoImposto()).subList(0, 3));
		// Closing and reopening reloads the declaration, so the checks after it see what was saved
		// rather than the in-memory state.
		Robo.naEdt(() -> {
			try {
				ControladorGui.fecharDemonstrativo();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			abre();
		});
		assertFalse(dec().getIdentificadorDeclaracao().isCompleta());
		assertEquals("2.958,32", dec().getResumo().getCalculoImposto().getImpostoRestituir().formatado());
		Robo.naEdt(() -> assertTrue(Robo.botao(ControladorGui.getJanelaPrincipal(), "Por Desconto Simplificado").isSelected()));
		// dec() now returns the reopened declaration, so the shared rendPJ is re-read from it;
		// otherwise later tests would edit an item of the closed one.
		rendPJ = dec().getColecaoRendPJTitular().itens().get(0);
	}

	@Test
	@Order(3)
	void saldoAPagarMostraAsQuotas() throws Exception {
		PainelCalculoImposto painel = calculoImposto();
		Robo.naEdt(() -> {
			// Zeroing the withholding turns the simplified result into 3.041,68 to pay, and the
			// flip panel switches to the quota subpanel within this same event-thread task.
			rendPJ.getImpostoRetidoFonte().setConteudo("0");
			SubPainelParcelamentoInfoBancarias quotas = assertInstanceOf(SubPainelParcelamentoInfoBancarias.class,
					painel.getFlipParcelamentoInfoBancarias().getAtivo());
			JComboBox<?> numero = Robo.procura(quotas, JComboBox.class).get(0);
			// Eight choices are offered and index 7 picks the last one; 3.041,68 / 8 = 380,21 is
			// the expected quota value.
			assertEquals(8, numero.getItemCount());
			numero.setSelectedIndex(7);
		});
		assertEquals("380,21", dec().getResumo().getCalculoImposto().getValorQuota().formatado());
	}

	@Test
	@Order(4)
	void restituicaoPedeAContaERecusaDigitosDemais() throws Exception {
		PainelCalculoImposto painel = calculoImposto();
		Robo.naEdt(() -> {
			// Restoring the 6.000,00 withholding brings back the 2.958,32 refund, which shows the
			// bank data subpanel instead of quotas.
			rendPJ.getImpostoRetidoFonte().setConteudo("6.000,00");
			assertInstanceOf(SubPainelDadosBancarios.class, painel.getFlipParcelamentoInfoBancarias().getAtivo());
		});
		List<String> recusas = new ArrayList<>();
		// Three dialogs are answered in order: first the declaration table, where this CPF is
		// selected before Gravar, then the bank data dialog, then a last message closed with OK.
		Thread robo = Robo.responder(List.of(Robo.selecionaEAperta("Gravar", CPF), janela -> {
			List<JEditCampo> campos = Robo.procura(Robo.procura(janela, SubPainelDadosBancarios.class).get(0), JEditCampo.class);
			campos.get(0).getInformacao().setConteudo("033");
			campos.get(2).getInformacao().setConteudo("1234");
			campos.get(3).getInformacao().setConteudo("1234567890123");
			campos.get(4).getInformacao().setConteudo("4");
			// The message of the most severe validation is read while the 13-digit account is set,
			// then an 8-digit account replaces it so saving can go on.
			recusas.add(campos.get(3).getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
			campos.get(3).getInformacao().setConteudo("12345678");
			Robo.aperta("Ok").accept(janela);
		}, Robo.aperta("OK")));
		Robo.naEdt(() -> Robo.itemDeMenu("Gravar para entrega...").doClick());
		robo.join(20000);
		assertEquals(List.of("Conta para crédito: informe o número da conta com o dígito verificador, com até 13 dígitos."), recusas);
		// Robo.mensagens, the text of every JOptionPane answered, is shown on failure to explain
		// why no file was written.
		assertTrue(new File(GRAVADAS, CPF + "-IRPF-A-2024-2023-ORIGI.DEC").isFile(), Robo.mensagens.toString());
		assertEquals("12345678", dec().getResumo().getCalculoImposto().getConta().naoFormatado());
	}
}
