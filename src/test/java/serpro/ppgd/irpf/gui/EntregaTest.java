/*
 * Runs the delivery workflow against the live program in a fixed order, each test relying on the
 * files and declaration states left by the tests before it. The first declaration is saved for
 * delivery, transmitted, opened read-only and rectified. The second fails transmission because of
 * a bad birth date and is later deleted and restored from a backup copy. Dialogs are answered by a
 * responder thread while the action runs on the event thread, and the recorded messages are
 * checked afterwards.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.app.acoes.RestaurarCopiaSegurancaAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Entrega e cópias da declaração pelos menus e pela barra lateral: gravar para entrega, transmitir pelo Receitanet
 * (sem ele, com erros e completa), retificar, gravar cópias de segurança e restaurá-las.
 */
@TestMethodOrder(OrderAnnotation.class)
class EntregaTest {

	private static final String CPF_1 = "52998224725";
	private static final String CPF_2 = "11144477735";
	/**
	 * Application folder, the base of the output folders checked below.
	 */
	private static final String APP = UtilitariosArquivo.getPathAplicacao();

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Removes data and output folders from earlier runs, so the file and declaration lists
		// start empty.
		for (String pasta : new String[] { IRPFUtil.DIR_DADOS, APP + "gravadas", APP + "transmitidas", APP + "copias" }) {
			IRPFUtil.deleteDir(pasta);
		}
		Robo.iniciaPrograma();
		IRPFFacade.getInstancia().criarNovaDeclaracao(CPF_1, "Maria Teste", TipoDeclaracaoAES.AJUSTE, true, false);
		IRPFFacade.getInstancia().criarNovaDeclaracao(CPF_2, "José Teste", TipoDeclaracaoAES.AJUSTE, false, false);
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_1, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		// Only the first declaration gets its identification filled in and saved here.
		Robo.preencheIdentificacao(dec.getContribuinte());
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
	}

	private static void executa(Runnable acao, List<Consumer<Window>> respostas) throws Exception {
		// Started before the action so it is already waiting when the dialogs appear.
		Thread robo = Robo.responder(respostas);
		Robo.naEdt(acao);
		robo.join(30000);
		// A responder still alive after 30 s means not every expected dialog was seen.
		assertFalse(robo.isAlive(), "diálogo esperado não apareceu");
	}

	private static void menu(String texto, List<Consumer<Window>> respostas) throws Exception {
		executa(() -> {
			// Only the first menu of the bar is searched, and only an item whose text matches
			// exactly is clicked.
			for (Component c : ControladorGui.getJanelaPrincipal().getJMenuBar().getMenu(0).getMenuComponents()) {
				if (c instanceof JMenuItem item && texto.equals(item.getText())) {
					item.doClick();
				}
			}
		}, respostas);
	}

	private static String ultimaMensagem() {
		return Robo.mensagens.get(Robo.mensagens.size() - 1);
	}

	/**
	 * Null when no listed declaration has these digits and this transmitted state, which the tests
	 * use to check that one is absent.
	 */
	private static IdentificadorDeclaracao id(String cpf, boolean transmitida) {
		return IRPFFacade.getListaIdDeclaracoes().itens().stream()
				.filter(id -> id.getCpf().naoFormatado().equals(cpf) && id.isTransmitida() == transmitida).findFirst().orElse(null);
	}

	@Test
	@Order(1)
	void gravaParaEntregaELeODec() throws Exception {
		menu("Gravar para entrega...", List.of(Robo.selecionaEAperta("Gravar", CPF_1), Robo.aperta("OK")));
		// Expected file name for an original declaration; after rectification the backup test
		// expects RETIF instead.
		File dec = new File(APP + "gravadas", CPF_1 + "-IRPF-A-2024-2023-ORIGI.DEC");
		assertTrue(ultimaMensagem().endsWith(dec.getName()), ultimaMensagem());
		// Reads the file back two ways: the CPF of the raw first record and the name in the
		// imported declaration.
		assertEquals(CPF_1, new RepositorioDeclaracaoCentralTxt("IRPF", dec).getRegistros().get(0).get("cpf"));
		assertEquals("Maria Teste", new ImportadorTxt().lerDeclaracao(dec).getIdentificadorDeclaracao().getNome().naoFormatado());
	}

	@Test
	@Order(2)
	void semReceitanetAvisaQueNaoEstaInstalado() throws Exception {
		// An empty folder property makes the transmitter count as not installed.
		FabricaUtilitarios.getProperties().setProperty("dir_receitanet", "");
		menu("Transmitir...", List.of(Robo.aperta("OK")));
		assertTrue(ultimaMensagem().startsWith("Receitanet não instalado"), ultimaMensagem());
	}

	@Test
	@Order(3)
	void recusaTransmitirDeclaracaoComErros() throws Exception {
		Path pasta = Path.of(APP, "Receitanet");
		Files.createDirectories(pasta.resolve("receitanet"));
		// Copies the class bundled with the tests into the folder that the property points to
		// next.
		try (InputStream in = EntregaTest.class.getResourceAsStream("/receitanet/Receitanet.class")) {
			Files.copy(in, pasta.resolve("receitanet/Receitanet.class"), StandardCopyOption.REPLACE_EXISTING);
		}
		FabricaUtilitarios.getProperties().setProperty("dir_receitanet", pasta.toString());
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_2, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		// An impossible date makes validation report an error that blocks transmission.
		dec.getContribuinte().getDataNascimento().setConteudo("31/02/1990");
		IRPFFacade.getInstancia().salvarDeclaracao(dec);

		menu("Transmitir...", List.of(Robo.selecionaEAperta("Transmitir", CPF_2), Robo.aperta("OK")));
		assertTrue(ultimaMensagem().contains("pendência(s) de erro") && ultimaMensagem().contains("Data de nascimento"), ultimaMensagem());
		assertEquals(null, id(CPF_2, true));
	}

	@Test
	@Order(4)
	void transmitePeloBotaoEntregarDaBarraLateral() throws Exception {
		Robo.naEdt(() -> {
			try {
				ControladorGui.abrirDemonstrativo(id(CPF_1, false), true);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// Answers OK to the result and "Não" to the dialog that follows.
		executa(() -> Robo.botao(ControladorGui.getJanelaPrincipal().getContentPane(), "Entregar Declaração").doClick(), List.of(Robo.aperta("OK"), Robo.aperta("Não")));
		IdentificadorDeclaracao transmitida = id(CPF_1, true);
		String recibo = transmitida.getNumReciboTransmitido().naoFormatado();
		// The receipt message is the second-to-last; the last belongs to the dialog answered with
		// "Não".
		assertEquals("Declaração transmitida. Número do recibo: " + IRPFTxtUtil.formataNumeroRecibo(recibo), Robo.mensagens.get(Robo.mensagens.size() - 2));
		assertEquals(recibo, IRPFTxtUtil.declaracaoFoiTransmitida(transmitida, UtilitariosArquivo.getPathTransmitidas()));
		// Transmitting replaces the in-progress entry rather than keeping both.
		assertEquals(null, id(CPF_1, false));
		Robo.naEdt(() -> {
			IRPFBemVindos bemVindos = (IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido();
			assertEquals(IRPFBemVindos.TAB_NAME_TRANSMITIDAS, bemVindos.getTabbedPane().getTitleAt(bemVindos.getTabbedPane().getSelectedIndex()));
			PainelDeclaracoesTransmitidas aba = Robo.procura(bemVindos, PainelDeclaracoesTransmitidas.class).get(0);
			JTextField pesquisa = Robo.procura(aba, JTextField.class).get(0);
			pesquisa.setText("José");
			// The other declaration was never transmitted, so searching for its holder's name must
			// leave no rows.
			assertEquals(0, Robo.procura(aba, JTable.class).get(0).getRowCount(), "a pesquisa por nome filtra a lista atualizada");
			// Clears the search so later tests see the full list.
			pesquisa.setText("");
		});
	}

	@Test
	@Order(5)
	void soATransmitidaAbreSoParaLeitura() throws Exception {
		Robo.naEdt(() -> {
			for (IdentificadorDeclaracao id : List.of(id(CPF_1, true), id(CPF_2, false))) {
				try {
					ControladorGui.abrirDemonstrativo(id, false);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				ControladorGui.acionarPainel(NavegacaoIf.PAINEL_DEPENDENTES);
				// The dependents table is enabled exactly when the declaration was not
				// transmitted.
				assertEquals(!id.isTransmitida(), Robo.procura((Container) ControladorGui.getPainelAtualmenteExibido(), JTable.class).get(0).isEnabled());
			}
		});
	}

	@Test
	@Order(6)
	void retificaATransmitida() throws Exception {
		String recibo = id(CPF_1, true).getNumReciboTransmitido().naoFormatado();
		menu("Retificar...", List.of(Robo.selecionaEAperta("Retificar", CPF_1)));
		Robo.naEdt(() -> {
			DeclaracaoIRPF aberta = ControladorGui.getDemonstrativoAberto();
			assertTrue(aberta.getIdentificadorDeclaracao().isRetificadora());
			assertFalse(aberta.getIdentificadorDeclaracao().isTransmitida());
			// The rectification starts untransmitted and carries the transmitted receipt as the
			// previous one.
			assertEquals(recibo, aberta.getContribuinte().getNumReciboAnterior().naoFormatado());
		});
	}

	@Test
	@Order(7)
	void gravaCopiasExcluiUmaERestaura() throws Exception {
		menu("Gravar cópia de segurança...", List.of(dialogo -> {
			List<JTextField> campos = Robo.procura((Container) dialogo, JTextField.class);
			// The last text field of the dialog is taken as the destination folder.
			campos.get(campos.size() - 1).setText(APP + "copias");
			Robo.selecionaEAperta("Gravar", CPF_1, CPF_2).accept(dialogo);
		}, Robo.aperta("OK")));
		String copia2 = APP + "copias/" + CPF_2 + "-IRPF-A-2024-2023-ORIGI.DBK";
		// The first declaration was rectified in the previous test, so its copy is named RETIF.
		assertTrue(new File(APP + "copias/" + CPF_1 + "-IRPF-A-2024-2023-RETIF.DBK").isFile());

		// Deleting the in-progress second declaration lets the restore below bring it back.
		IRPFFacade.getInstancia().excluirDeclaracoes(List.of(id(CPF_2, false)), false);
		executa(() -> new RestaurarCopiaSegurancaAction(copia2).actionPerformed(null), List.of(Robo.aperta("OK")));
		// The restored data keeps the impossible date set earlier, so the copy holds the saved
		// contents.
		assertEquals("31/02/1990", IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_2, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)
				.getContribuinte().getDataNascimento().naoFormatado());

		// Restoring again while the declaration exists: refusing the prompt restores nothing.
		executa(() -> new RestaurarCopiaSegurancaAction(copia2).actionPerformed(null), List.of(Robo.aperta("Não"), Robo.aperta("OK")));
		assertEquals("0 declaração(ões) restaurada(s).", ultimaMensagem());
	}
}
