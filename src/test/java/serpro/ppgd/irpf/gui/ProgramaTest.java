/*
 * Runs the whole program from its `main` method, with a throw-away local file server acting as the
 * update site. The tests go in order: startup, welcome tabs, creating, closing, opening, deleting
 * and finally exiting, sharing the welcome panel and the declarations each step leaves behind.
 * Dialogs are answered by a responder thread started before each action, and the action runs
 * through `Robo.naEdt`. Exiting comes last because it disposes the main window.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.app.IRPFPGD;
import serpro.ppgd.app.acoes.AbrirDemonstrativoAction;
import serpro.ppgd.app.acoes.ExcluirDemonstrativoAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import servidorarquivos.ServidorArquivos;

/**
 * Os trabalhos do programa a partir da sua partida: boas-vindas, nova declaração, fechar, abrir, excluir e sair.
 */
@TestMethodOrder(OrderAnnotation.class)
class ProgramaTest {

	/**
	 * CPF_1 is created in test 2 and kept through test 5. CPF_2 exists only to be deleted in test
	 * 5.
	 */
	private static final String CPF_1 = "52998224725";
	private static final String CPF_2 = "11144477735";
	/**
	 * One line of the links table, whose first field "LinkNovo" test 0 looks for after the startup
	 * update. Its SHA-256 is what the release file lists for links.txt.
	 */
	private static final String LINKS_NOVOS = "LinkNovo;Link da atualização;https://www.gov.br/\n";

	/**
	 * The welcome panel captured right after startup. Test 4 and `criaDeclaracao` search inside it
	 * for their sub-panels and tables.
	 */
	private static IRPFBemVindos bemVindos;

	/**
	 * A class-wide temporary directory created by JUnit, used as the document root of the local
	 * update server.
	 */
	@TempDir
	static Path servidor;

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Removes these preferences so values from earlier runs don't change startup. Test 0
		// expects the Novidades window to appear and the name cache to be on.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		for (String preferencia : new String[] { ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, "CacheNIMsgInicial", CacheNI.PREF_LIGADO }) {
			ControladorGui.getIRPFPreferences().remove(preferencia);
		}
		Files.writeString(Files.createDirectories(servidor.resolve("tabelas")).resolve("links.txt"), LINKS_NOVOS);
		// The release file carries the running version and the hash of `LINKS_NOVOS`. This makes
		// the served links table the only difference the update can bring in.
		Properties release = new Properties();
		release.setProperty("versao", AplicacaoPropertiesUtil.getVersao());
		release.setProperty("links.txt", DigestUtils.sha256Hex(LINKS_NOVOS));
		try (OutputStream out = Files.newOutputStream(servidor.resolve("release_properties.xml"))) {
			release.storeToXML(out, null);
		}
		// The server is started on port 0. The port actually bound is read back from its address
		// and set as the update URL before `main` runs, so the startup update talks to this
		// server.
		FabricaUtilitarios.getProperties().setProperty("url_atualizacao", "http://localhost:" + ServidorArquivos.iniciar(servidor, 0).getAddress().getPort());
		IRPFPGD.main(new String[0]);
		// Assumes the panel shown right after startup is the welcome screen; the cast fails the
		// setup otherwise.
		Robo.naEdt(() -> bemVindos = (IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido());
	}

	/**
	 * The responder starts before the action, because the action may block until its dialogs are
	 * answered. The join waits at most 20 s, and a thread still alive means an expected dialog
	 * never came.
	 */
	private static void executa(Runnable acao, List<Consumer<Window>> respostas) throws Exception {
		Thread robo = Robo.responder(respostas);
		Robo.naEdt(acao);
		robo.join(20000);
		assertFalse(robo.isAlive(), "diálogo esperado não apareceu");
	}

	/**
	 * Switches to the Nova tab, types CPF and name into the first CPF and text editors through
	 * their focus components, and clicks "Criar declaração". `respostas` handles whatever dialogs
	 * follow.
	 */
	private static void criaDeclaracao(String cpf, String nome, List<Consumer<Window>> respostas) throws Exception {
		Robo.naEdt(bemVindos::selecionarAbaNovaDeclaracao);
		PainelCriarNovaDeclaracao nova = Robo.procura(bemVindos, PainelCriarNovaDeclaracao.class).get(0);
		executa(() -> {
			((JTextComponent) Robo.procura(nova, JEditCPF.class).get(0).getComponenteFoco()).setText(cpf);
			((JTextComponent) Robo.procura(nova, JEditAlfa.class).get(0).getComponenteFoco()).setText(nome);
			Robo.botao(nova, "Criar declaração").doClick();
		}, respostas);
	}

	/**
	 * Converts each view row to its model index before asking for its identifier, so a sorted
	 * table still maps rows correctly. If several rows match, the last one stays selected. If none
	 * match, the button is still pressed with no selection.
	 */
	private static Consumer<Window> selecionaCpfEAperta(String cpf, String botao) {
		return dialogo -> {
			TableSelecionaDeclaracao tabela = Robo.procura(dialogo, TableSelecionaDeclaracao.class).get(0);
			for (int i = 0; i < tabela.getRowCount(); i++) {
				if (tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado().equals(cpf)) {
					tabela.setRowSelectionInterval(i, i);
				}
			}
			Robo.aperta(botao).accept(dialogo);
		};
	}

	private static String cpfAberto() {
		return ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado();
	}

	@Test
	@Order(0)
	void partidaMostraAsNovidadesLigaOCacheDeNomesEAtualizaAsTabelasEmSilencio() throws Exception {
		// The Novidades window is closed first. The test then polls every 100 ms, at most 100
		// times (about 10 s), until the links table holds "LinkNovo". The downloaded file is
		// deleted before the final assert, which still expects the line in the table already
		// loaded.
		Window novidades = Robo.janela("Novidades do IRPF 2024");
		Robo.naEdt(() -> Robo.botao(novidades, "Fechar").doClick());
		assertTrue(CacheNI.getInstancia().isLigado());
		for (int i = 0; i < 100 && CadastroTabelasIRPF.recuperarTabela("links").stream().noneMatch(l -> l.getConteudo(0).equals("LinkNovo")); i++) {
			Thread.sleep(100);
		}
		Files.deleteIfExists(Path.of(UtilitariosArquivo.getPathAplicacao(), "tabelas", "links.txt"));
		assertTrue(CadastroTabelasIRPF.recuperarTabela("links").stream().anyMatch(l -> l.getConteudo(0).equals("LinkNovo")));
	}

	@Test
	@Order(1)
	void criteriosDaDeclaracaoDeAjusteCabemNaTela() throws Exception {
		PainelCriarNovaDeclaracao nova = Robo.procura(bemVindos, PainelCriarNovaDeclaracao.class).get(0);
		// The click is queued with `invokeLater` instead of run through `Robo.naEdt`, so this
		// thread is not held while the criteria window is up and can go on to find and close it.
		SwingUtilities.invokeLater(() -> Robo.botao(nova, "?").doClick());
		Window criterios = Robo.janela("Critérios de Obrigatoriedade");
		Robo.naEdt(() -> Robo.botao(criterios, "Fechar").doClick());
		assertTrue(criterios.getWidth() < 800, "largura " + criterios.getWidth());
	}

	@Test
	@Order(1)
	void abreNasBoasVindasComQuatroAbas() throws Exception {
		Robo.naEdt(() -> {
			assertTrue(ControladorGui.getJanelaPrincipal().isShowing());
			assertTrue(bemVindos.isShowing());
			JTabbedPane abas = bemVindos.getTabbedPane();
			List<String> titulos = new ArrayList<>();
			for (int i = 0; i < abas.getTabCount(); i++) {
				titulos.add(abas.getTitleAt(i));
			}
			assertEquals(List.of("Boas-vindas", "Nova", "Em Preenchimento", "Transmitidas"), titulos);
			assertEquals(0, abas.getSelectedIndex());
		});
	}

	@Test
	@Order(2)
	void criaDeclaracaoRecusandoCpfInvalidoENomeVazio() throws Exception {
		// An invalid CPF and then an empty name each raise one message that is answered with OK,
		// and neither opens a declaration. The third attempt succeeds and leaves CPF_1 open with
		// its name in the window title.
		criaDeclaracao("12345678900", "Maria Teste", List.of(Robo.aperta("OK")));
		assertEquals("CPF inválido.", Robo.mensagens.get(Robo.mensagens.size() - 1));
		criaDeclaracao(CPF_1, "", List.of(Robo.aperta("OK")));
		assertTrue(Robo.mensagens.get(Robo.mensagens.size() - 1).startsWith("Nome"));
		assertFalse(ControladorGui.isDemonstrativoAberto());

		criaDeclaracao(CPF_1, "Maria Teste", List.of(Robo.aperta("OK")));
		Robo.naEdt(() -> {
			assertEquals(CPF_1, cpfAberto());
			assertTrue(ControladorGui.getJanelaPrincipal().getTitle().contains("Maria Teste"));
		});
	}

	@Test
	@Order(3)
	void acaoQueExigeFecharGravaAvisaEFecha() throws Exception {
		// Runs while test 2's declaration is open. Opening another declaration first saves and
		// closes the current one, then shows the open dialog, which is cancelled. A visible
		// `Toast` with the "Informações salvas às" text must be showing, and the stored
		// declaration must carry a save timestamp.
		executa(() -> new AbrirDemonstrativoAction().actionPerformed(null), List.of(Robo.aperta("Cancelar")));
		Robo.naEdt(() -> {
			assertFalse(ControladorGui.isDemonstrativoAberto());
			boolean aviso = false;
			for (Window w : Window.getWindows()) {
				// `|=` keeps the flag true once any window matches, so the loop checks every
				// window before asserting.
				aviso |= w instanceof Toast && w.isShowing()
						&& Robo.procura(w, JLabel.class).get(0).getText().startsWith("Informações salvas às");
			}
			assertTrue(aviso);
		});
		assertFalse(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_1, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)
				.getDataHoraSalvamento().isVazio());
	}

	@Test
	@Order(4)
	void abrePeloDialogoAbrirEPelaAbaEmPreenchimento() throws Exception {
		// Opens CPF_1 from the open dialog, then closes it again inside the next block before
		// trying the Em Preenchimento tab.
		executa(() -> new AbrirDemonstrativoAction().actionPerformed(null), List.of(selecionaCpfEAperta(CPF_1, "Ok")));
		Robo.naEdt(() -> assertEquals(CPF_1, cpfAberto()));
		Robo.naEdt(() -> {
			try {
				ControladorGui.fecharDemonstrativo();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			bemVindos.acionarAba(IRPFBemVindos.TAB_NAME_EM_PREENCHIMENTO, true);
			PainelDeclaracoesPreenchimento emPreenchimento = Robo.procura(bemVindos, PainelDeclaracoesPreenchimento.class).get(0);
			// The Em Preenchimento panel sits in the main window, so its window ancestor is passed
			// to the same selector used for dialogs, and the selector presses "Abrir" there.
			selecionaCpfEAperta(CPF_1, "Abrir").accept(javax.swing.SwingUtilities.getWindowAncestor(emPreenchimento));
			assertEquals(CPF_1, cpfAberto());
		});
	}

	@Test
	@Order(5)
	void excluiUmaDeDuasDeclaracoes() throws Exception {
		// A second declaration is created so there is one to delete while CPF_1 stays. The delete
		// dialog chooses CPF_2, and the confirmation is answered by "Sim" or "Yes".
		criaDeclaracao(CPF_2, "José Teste", List.of(Robo.aperta("OK")));
		executa(() -> new ExcluirDemonstrativoAction().actionPerformed(null), List.of(selecionaCpfEAperta(CPF_2, "Ok"), Robo.aperta("Sim", "Yes")));
		List<String> cpfs = new ArrayList<>();
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens()) {
			cpfs.add(id.getCpf().naoFormatado());
		}
		assertEquals(List.of(CPF_1), cpfs);
	}

	@Test
	@Order(6)
	@SuppressWarnings("removal")
	void saiDepoisDeConfirmar() throws Exception {
		// Carries the exit status out of `System.exit`. Being an `Error`, it passes through
		// handlers that only catch `Exception`.
		class SaidaSolicitada extends Error {
			final int status;

			SaidaSolicitada(int status) {
				this.status = status;
			}
		}
		// This security manager grants every permission but turns `System.exit` into a throw, so
		// the JVM keeps running and the status can be checked. The API is marked for removal,
		// hence the suppressed warning.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SaidaSolicitada(status);
			}
		});
		try {
			// Answers the exit confirmation with "Sim". The responder is started before the
			// action, which waits for that answer.
			Thread robo = Robo.responder(List.of(Robo.aperta("Sim")));
			InvocationTargetException saida = null;
			try {
				// The throw from `checkExit` reaches this thread wrapped in
				// `InvocationTargetException`, and that wrapper is how the test sees that exit was
				// requested.
				Robo.naEdt(() -> new SairAction().actionPerformed(null));
			} catch (InvocationTargetException e) {
				saida = e;
			}
			robo.join(20000);
			assertNotNull(saida);
			// Exit must request status 0, and the main window must no longer be displayable by
			// then.
			assertEquals(0, assertInstanceOf(SaidaSolicitada.class, saida.getCause()).status);
			assertFalse(ControladorGui.getJanelaPrincipal().isDisplayable());
		} finally {
			// Removes the manager in every case, so later code in the same JVM can exit normally.
			System.setSecurityManager(null);
		}
	}
}
