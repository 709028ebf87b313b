/*
 * End-to-end GUI tests that drive the IRPF program against a local substitute bus server, covering
 * six services in a fixed order: captcha-checked evaluation, login and logout, saving and
 * recovering a declaration on-line, creating a pre-filled declaration, and importing Carnê-Leão. A
 * daemon thread answers every message dialog and records its text in mensagens, which the tests
 * poll through espera. Later tests rely on state left by earlier ones: logging out in test 3
 * forces a login when saving in test 4, and the declaration recovered in test 4 is reopened in
 * test 7.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import barramento.ServidorBarramento;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelAbaBemVindos;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelInformaRegimeTributacao;
import serpro.ppgd.irpf.gui.nuvem.PainelAvaliacao;
import serpro.ppgd.irpf.gui.nuvem.PainelCaptchaAb;
import serpro.ppgd.irpf.gui.nuvem.PainelRecuperarDeclaracaoOnline;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosDependentesLista;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Avaliação com captcha, login e logout gov.br, declaração salva e recuperada on-line, pré-preenchida e Carnê-Leão pelo programa, com o barramento substituto e o xdg-open de stubs/
 * (no PATH dos testes) no papel do navegador. As mensagens são respondidas com Sim/OK.
 */
@TestMethodOrder(OrderAnnotation.class)
class ServicosOnlineTest {

	/**
	 * Morse patterns indexed as ouvir reads them: positions 0 to 25 stand for A to Z and 26 to 35
	 * for 0 to 9.
	 */
	private static final String[] MORSE = { ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--", "-.",
			"---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..", "-----", ".----", "..---", "...--",
			"....-", ".....", "-....", "--...", "---..", "----." };

	/**
	 * The server's data folder; the tests drop pre-filled declarations and Carnê-Leão files into
	 * its subfolders.
	 */
	@TempDir
	static Path pasta;
	private static ServidorBarramento servidor;
	/**
	 * Texts of every answered dialog, appended from the EDT and read from the test thread, hence
	 * the copy-on-write list.
	 */
	private static final List<String> mensagens = new CopyOnWriteArrayList<>();
	private static PainelAbaBemVindos boasVindas;

	@BeforeAll
	static void iniciar() throws Exception {
		// Clears declarations left by earlier runs, since test 4 asserts that none exists after
		// deletion.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		servidor = new ServidorBarramento(pasta, "52998224725", "Maria da Silva");
		// Port 0 lets the server pick a free port; the value iniciar returns becomes the port in
		// the bus URL.
		FabricaUtilitarios.getProperties().setProperty("url_barramento", "http://localhost:" + servidor.iniciar(0));
		Robo.iniciaPrograma();
		Robo.naEdt(() -> boasVindas = Robo.procura(ControladorGui.getJanelaPrincipal().getContentPane(), PainelAbaBemVindos.class).get(0));
		// Windows already answered, so a dialog still showing on the next 50 ms pass is not
		// recorded or clicked twice.
		Set<Window> atendidos = ConcurrentHashMap.newKeySet();
		Thread atendente = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					List<JOptionPane> p = w instanceof Dialog && w.isShowing() ? Robo.procura(w, JOptionPane.class) : List.of();
					// Set.add returns false for a known window, so each dialog window yields one
					// entry in mensagens.
					if (!p.isEmpty() && atendidos.add(w)) {
						SwingUtilities.invokeLater(() -> {
							mensagens.add(String.valueOf(p.get(0).getMessage()));
							Robo.aperta("Sim", "OK").accept(w);
						});
					}
				}
				dorme();
			}
		});
		// As a daemon, the endless polling loop does not keep the JVM alive after the tests.
		atendente.setDaemon(true);
		atendente.start();
	}

	@AfterAll
	static void parar() {
		servidor.parar();
	}

	private static void dorme() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Polls every 50 ms and fails the test once 20 seconds pass without the condition holding.
	 */
	private static void espera(BooleanSupplier condicao) {
		long limite = System.currentTimeMillis() + 20000;
		while (!condicao.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < limite, "condição não atingida");
			dorme();
		}
	}

	/**
	 * With login true, picks the first button whose text lacks "Sair do" and has a tooltip; with
	 * login false, one whose text has "Sair do" and no tooltip.
	 */
	private static AbstractButton botaoGov(boolean login) {
		return Robo.procura(boasVindas, AbstractButton.class).stream()
				.filter(b -> b.getText().contains("Sair do") != login && b.getToolTipText() != null == login).findFirst().orElseThrow();
	}

	/**
	 * Searches only the direct items of each menu in the main menu bar, matching the exact text;
	 * fails with the text as its message if none matches.
	 */
	private static JMenuItem itemDoMenu(String texto) {
		for (JMenu menu : Robo.procura(ControladorGui.getJanelaPrincipal().getJMenuBar(), JMenu.class)) {
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && texto.equals(menu.getItem(i).getText())) {
					return menu.getItem(i);
				}
			}
		}
		throw new AssertionError(texto);
	}

	/**
	 * Reads the captcha field declared in PainelCaptchaAb from the evaluation panel by reflection,
	 * as the tests need its token and sound.
	 */
	private static Captcha captcha(PainelAvaliacao painel) {
		try {
			Field campo = PainelCaptchaAb.class.getDeclaredField("captcha");
			campo.setAccessible(true);
			return (Captcha) campo.get(painel);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Collects matching components from every showing window, in the order Window.getWindows
	 * returns them.
	 */
	private static <T extends Component> List<T> mostrados(Class<T> tipo) {
		return List.of(Window.getWindows()).stream().filter(Window::isShowing).flatMap(w -> Robo.procura(w, tipo).stream()).toList();
	}

	private static <T extends Component> T mostrado(Class<T> tipo) {
		espera(() -> !mostrados(tipo).isEmpty());
		return mostrados(tipo).get(0);
	}

	/** O texto do captcha ouvido no som: traço com 3 unidades de tom, fim de letra com 3 de silêncio. */
	private static String ouvir(byte[] som) throws Exception {
		// The decoded samples are compared with byte 128, which counts as silence; any other byte
		// counts as tone.
		byte[] amostras = AudioSystem.getAudioInputStream(new ByteArrayInputStream(som)).readAllBytes();
		StringBuilder sinais = new StringBuilder();
		StringBuilder texto = new StringBuilder();
		// Each pass measures one run of equal tone or silence from i to j, then continues from j.
		for (int i = 0, j; i < amostras.length; i = j) {
			boolean tom = amostras[i] != (byte) 128;
			for (j = i; j < amostras.length && (amostras[j] != (byte) 128) == tom; j++) {
			}
			// A tone run over 1440 samples is a dash, otherwise a dot, so a run of 2000 gives '-'
			// and one of exactly 1440 gives '.'; silence over 1440 samples ends the letter.
			if (tom) {
				sinais.append(j - i > 1440 ? '-' : '.');
			} else if (j - i > 1440) {
				int indice = List.of(MORSE).indexOf(sinais.toString());
				// An index below 26 is a letter, so index 2 gives 'C'; index 27 gives '0' + 1,
				// that is '1'.
				texto.append(indice < 26 ? (char) ('A' + indice) : (char) ('0' + indice - 26));
				sinais.setLength(0);
			}
		}
		return texto.toString();
	}

	/**
	 * The text is set and awaited first, so the answer is in the field before OK reads it.
	 */
	private static void responder(PainelAvaliacao painel, String resposta) throws Exception {
		Robo.naEdt(() -> ((JTextComponent) Robo.procura(painel, JEditAlfa.class).get(0).getComponenteFoco()).setText(resposta));
		// Queued rather than awaited, so a modal message opened by OK cannot block the test
		// thread, which must keep polling.
		SwingUtilities.invokeLater(() -> Robo.botao(painel, "OK").doClick());
	}

	@Test
	@Order(1)
	void avaliaDepoisDoCaptchaRecusandoRespostaErrada() throws Exception {
		List<String> foraDaEdt = new CopyOnWriteArrayList<>();
		// Records each captcha-panel component marked for repaint outside the EDT; the test ends
		// by asserting that there were none.
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				if (!SwingUtilities.isEventDispatchThread() && SwingUtilities.getAncestorOfClass(PainelCaptchaAb.class, c) != null) {
					foraDaEdt.add(c.getClass().getSimpleName());
				}
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		SwingUtilities.invokeLater(() -> itemDoMenu("Avaliar o Programa").doClick());
		espera(() -> !mostrados(PainelAvaliacao.class).isEmpty());
		PainelAvaliacao painel = mostrados(PainelAvaliacao.class).get(0);
		// OK enabled with a token present means the first captcha has been loaded.
		espera(() -> captcha(painel).getToken() != null && Robo.botao(painel, "OK").isEnabled());
		String primeiro = captcha(painel).getToken();

		// Sem saída de som, o áudio baixado dá uma mensagem de erro, que não conta.
		Robo.naEdt(() -> Robo.botao(painel, "Ouvir").doClick());
		espera(() -> captcha(painel).getSom() != null && Robo.botao(painel, "Ouvir").isEnabled());
		// Cleared after the sound request, so only the answers given below are counted.
		mensagens.clear();

		responder(painel, "ERRADO");
		espera(() -> mensagens.contains("Os caracteres digitados não conferem com os da imagem."));
		// A refused answer must bring a new token, which the correct answer below is then decoded
		// from.
		espera(() -> Robo.botao(painel, "OK").isEnabled() && !primeiro.equals(captcha(painel).getToken()));

		// The correct answer is obtained by fetching the sound for the current token from the
		// service and decoding its Morse.
		responder(painel, ouvir(BarramentoIRPFService.obterCaptchaSom(captcha(painel).getToken())));
		espera(() -> !painel.isShowing());
		// Only the wrong-answer message is expected; the accepted answer closes the panel without
		// a dialog.
		assertEquals(1, mensagens.size());
		// Restores the default manager before the assertion so that a failure does not leave the
		// recorder installed.
		RepaintManager.setCurrentManager(null);
		assertEquals(List.of(), foraDaEdt);
	}

	@Test
	@Order(2)
	void loginPeloBotaoDasBoasVindas() throws Exception {
		// Queued on the EDT without waiting, since the click opens dialogs that the answering
		// thread has to close.
		SwingUtilities.invokeLater(() -> botaoGov(true).doClick());
		espera(() -> BarramentoIRPFService.getUsuarioLogado() != null && mensagens.stream().anyMatch(m -> m.startsWith("Login realizado")));
		assertEquals("Maria da Silva", BarramentoIRPFService.getUsuarioLogado().getNome());
		Robo.naEdt(() -> {
			assertTrue(botaoGov(false).isVisible() && !botaoGov(true).isVisible());
			assertTrue(itemDoMenu("Sair do gov.br (529.982.247-25 - Maria da Silva)").isVisible());
		});
	}

	@Test
	@Order(3)
	void logoutPeloBotaoDasBoasVindas() throws Exception {
		SwingUtilities.invokeLater(() -> botaoGov(false).doClick());
		espera(() -> BarramentoIRPFService.getUsuarioLogado() == null);
		Robo.naEdt(() -> assertTrue(botaoGov(true).isVisible() && itemDoMenu("Entrar com gov.br").isVisible()));
		assertNull(BarramentoIRPFService.getUsuarioLogado());
	}

	private static final String CPF = "52998224725";
	private static final String CPF_TERCEIRO = "11144477735";

	/** As fichas da declaração, sem a hora do salvamento e o controle. */
	private static String fichas(DeclaracaoIRPF dec) throws Exception {
		// Strips the save timestamp up to the next pipe or line end, and everything from CONTROLE
		// to the end of its line, so two saves of the same data compare equal.
		return GravadorTXT.criarArquivoPersistenciaOnline(dec).replaceAll("dataHoraSalvamento=[^|\n]*|CONTROLE.*", "");
	}

	/**
	 * With a null CPF the user's own declaration is requested; otherwise the third-party option is
	 * chosen and the CPF typed in.
	 */
	private static void recuperarOnline(String cpfTerceiro) throws Exception {
		SwingUtilities.invokeLater(() -> itemDoMenu("Recuperar declaração on-line...").doClick());
		PainelRecuperarDeclaracaoOnline painel = mostrado(PainelRecuperarDeclaracaoOnline.class);
		Robo.naEdt(() -> {
			if (cpfTerceiro != null) {
				Robo.botao(painel, "Declaração de terceiro").doClick();
				Robo.procura(painel, JEditCPF.class).get(0).getInformacao().setConteudo(cpfTerceiro);
			}
		});
		SwingUtilities.invokeLater(() -> Robo.botao(painel, "Ok").doClick());
	}

	@Test
	@Order(4)
	void salvaOnlineExcluiERecuperaComAsMesmasFichas() throws Exception {
		IdentificadorDeclaracao id = IRPFFacade.getInstancia().criarNovaDeclaracao(CPF, "Maria da Silva", TipoDeclaracaoAES.AJUSTE, true, false);
		Robo.naEdt(() -> {
			try {
				ControladorGui.abrirDemonstrativo(id, false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			dec.getContribuinte().getDataNascimento().setConteudo("10/05/1980");
			// The street value contains a pipe, the character fichas treats as a field end, so the
			// round trip must keep it intact.
			dec.getContribuinte().getLogradouro().setConteudo("Rua das Flores | 1");
			dec.getRendPFTitular().getMeses()[2].getAlugueis().setConteudo("1.500,00");
			itemDoMenu("Salvar declaração on-line").doClick();
		});
		espera(() -> mensagens.contains("Declaração salva on-line com sucesso."));
		// The user logged out in test 3, so saving had to log in again first.
		assertTrue(mensagens.stream().anyMatch(m -> m.startsWith("Login realizado")));
		String salvas = fichas(ControladorGui.getDemonstrativoAberto());
		Robo.naEdt(() -> {
			try {
				ControladorGui.fecharDemonstrativo();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			ControladorGui.excluirDemonstrativo(List.of(id));
		});
		// After deletion nothing exists locally, so the declaration compared below can only come
		// from the on-line copy.
		assertTrue(!IRPFFacade.existeDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO));

		recuperarOnline(null);
		espera(() -> mensagens.contains("Declaração recuperada com sucesso."));
		assertEquals(salvas, fichas(IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)));
	}

	@Test
	@Order(5)
	void recuperarCpfSemDeclaracaoSalvaMostraOErro() throws Exception {
		recuperarOnline(CPF_TERCEIRO);
		espera(() -> mensagens.contains("Não há declaração salva on-line para este CPF e exercício."));
		// The failed recovery must not create a local declaration for that CPF.
		assertTrue(!IRPFFacade.existeDeclaracao(CPF_TERCEIRO, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO));
	}

	@Test
	@Order(6)
	void criaDeclaracaoPrePreenchidaDoServico() throws Exception {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(CPF_TERCEIRO);
		id.getNome().setConteudo("José Pré-preenchido");
		DeclaracaoIRPF origem = new DeclaracaoIRPF(id);
		origem.getContribuinte().getMunicipio().setConteudo("Brasília");
		// The pre-filled source is written as <cpf>-2024.txt in the persistence text format,
		// inside the server's folder.
		Files.createDirectories(pasta.resolve("prepreenchidas"));
		Files.write(pasta.resolve("prepreenchidas/" + CPF_TERCEIRO + "-2024.txt"), GravadorTXT.criarArquivoPersistenciaOnline(origem).getBytes(GravadorTXT.CHARSET));

		Robo.naEdt(() -> ((IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(IRPFBemVindos.class.getName())).selecionarAbaNovaDeclaracaoPrePreenchida());
		PainelCriarNovaDeclaracao painel = mostrado(PainelCriarNovaDeclaracao.class);
		Robo.naEdt(() -> {
			Robo.procura(painel, JEditCPF.class).get(0).getInformacao().setConteudo(CPF_TERCEIRO);
			Robo.botao(painel, "Por Desconto Simplificado").doClick();
		});
		SwingUtilities.invokeLater(() -> Robo.botao(painel, "Criar declaração").doClick());
		PainelInformaRegimeTributacao regime = mostrado(PainelInformaRegimeTributacao.class);
		SwingUtilities.invokeLater(() -> Robo.botao(regime, "OK").doClick());
		espera(() -> ControladorGui.getDemonstrativoAberto() != null);

		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		assertEquals(CPF_TERCEIRO, dec.getIdentificadorDeclaracao().getCpf().naoFormatado());
		assertEquals("José Pré-preenchido", dec.getIdentificadorDeclaracao().getNome().naoFormatado());
		assertEquals("Brasília", dec.getContribuinte().getMunicipio().naoFormatado());
		// A declaration built from pre-filled data is expected to be left incomplete.
		assertTrue(!dec.getIdentificadorDeclaracao().isCompleta());
	}

	@Test
	@Order(7)
	void importaCarneLeaoDoTitularEDeUmDependente() throws Exception {
		Files.createDirectories(pasta.resolve("carneleao"));
		// Titular file: month 1 has 5000.00 of self-employed income, a DARF, and two cash-book
		// entries totalling 1500.00 + 230.50 = 1730.50.
		Files.writeString(pasta.resolve("carneleao/" + CPF + "-2023.json"), "{\"meses\": [{\"mes\": 1, \"trabalhoNaoAssalariado\": 5000.00, \"darf\": 320.15, "
				+ "\"livroCaixa\": [{\"historico\": \"Aluguel do consultório\", \"valor\": 1500.00}, {\"historico\": \"Material\", \"valor\": 230.50}]}]}");
		Files.writeString(pasta.resolve("carneleao/" + CPF_TERCEIRO + "-2023.json"), "{\"meses\": [{\"mes\": 12, \"alugueis\": 900.00}]}");
		Robo.naEdt(() -> {
			try {
				// Reopens the titular declaration that test 4 recovered.
				ControladorGui.abrirDemonstrativo(IRPFFacade.getListaIdDeclaracoes().itens().stream().filter(i -> i.getCpf().naoFormatado().equals(CPF)).findFirst().get(), false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			itemDoMenu("Importar Carnê-Leão on-line").doClick();
		});
		espera(() -> mensagens.contains("Carnê-Leão do CPF 529.982.247-25 importado."));
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// Month 1 of the file maps to index 0 of the month array.
		MesRendPF janeiro = dec.getRendPFTitular().getMeses()[0];
		assertEquals("5.000,00", janeiro.getPessoaFisica().formatado());
		assertEquals("1.730,50", janeiro.getLivroCaixa().formatado());
		assertEquals(CPF, janeiro.getContas().itens().get(0).getCpfContribuinte().naoFormatado());
		// The March rent set in test 4 must survive an import that only brings January.
		assertEquals("1.500,00", dec.getRendPFTitular().getMeses()[2].getAlugueis().formatado());

		ItemRendPFDependente dependente = new ItemRendPFDependente();
		dependente.getCpf().setConteudo(CPF_TERCEIRO);
		// The dependent is added directly to the model, and row 0 is selected below so the list's
		// import button acts on it.
		dec.getRendPFDependente().itens().add(dependente);
		Robo.naEdt(() -> ControladorGui.acionarPainel("serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao"));
		PainelDadosDependentesLista lista = mostrado(PainelDadosDependentesLista.class);
		Robo.naEdt(() -> lista.getTabela().setRowSelectionInterval(0, 0));
		SwingUtilities.invokeLater(() -> Robo.botao(lista, "Importar Carnê-Leão").doClick());
		espera(() -> mensagens.contains("Carnê-Leão do CPF 111.444.777-35 importado."));
		// The dependent's December rent gives 900,00, and the titular's income total stays
		// 5.000,00, so the import touched only the selected dependent.
		assertEquals("900,00", dependente.getTotalAlugueis().formatado());
		assertEquals("5.000,00", dec.getRendPFTitular().getTotalPessoaFisica().formatado());
	}
}
