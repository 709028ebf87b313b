package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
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
import serpro.ppgd.app.IRPFPGD;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.irpf.gui.dialogs.PainelAbaBemVindos;
import serpro.ppgd.irpf.gui.nuvem.PainelAvaliacao;
import serpro.ppgd.irpf.gui.nuvem.PainelCaptchaAb;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Avaliação com captcha, login e logout gov.br pelo programa, com o barramento substituto e o xdg-open de stubs/
 * (no PATH dos testes) no papel do navegador. As mensagens são respondidas com Sim/OK.
 */
@TestMethodOrder(OrderAnnotation.class)
class ServicosOnlineTest {

	private static final String[] MORSE = { ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--", "-.",
			"---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..", "-----", ".----", "..---", "...--",
			"....-", ".....", "-....", "--...", "---..", "----." };

	@TempDir
	static Path pasta;
	private static ServidorBarramento servidor;
	private static final List<String> mensagens = new CopyOnWriteArrayList<>();
	private static PainelAbaBemVindos boasVindas;

	@BeforeAll
	static void iniciar() throws Exception {
		servidor = new ServidorBarramento(pasta, "52998224725", "Maria da Silva");
		FabricaUtilitarios.getProperties().setProperty("url_barramento", "http://localhost:" + servidor.iniciar(0));
		IRPFPGD.main(new String[0]);
		Robo.naEdt(() -> boasVindas = Robo.procura(ControladorGui.getJanelaPrincipal().getContentPane(), PainelAbaBemVindos.class).get(0));
		Set<Window> atendidos = ConcurrentHashMap.newKeySet();
		Thread atendente = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					List<JOptionPane> p = w instanceof Dialog && w.isShowing() ? Robo.procura(w, JOptionPane.class) : List.of();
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

	private static void espera(BooleanSupplier condicao) {
		long limite = System.currentTimeMillis() + 20000;
		while (!condicao.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < limite, "condição não atingida");
			dorme();
		}
	}

	private static AbstractButton botaoGov(boolean login) {
		return Robo.procura(boasVindas, AbstractButton.class).stream()
				.filter(b -> b.getText().contains("Sair do") != login && b.getToolTipText() != null == login).findFirst().orElseThrow();
	}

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

	private static String token(PainelAvaliacao painel) {
		try {
			Field campo = PainelCaptchaAb.class.getDeclaredField("captcha");
			campo.setAccessible(true);
			return ((Captcha) campo.get(painel)).getToken();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<PainelAvaliacao> paineisAvaliacao() {
		return List.of(Window.getWindows()).stream().filter(Window::isShowing).flatMap(w -> Robo.procura(w, PainelAvaliacao.class).stream()).toList();
	}

	/** O texto do captcha ouvido no som: traço com 3 unidades de tom, fim de letra com 3 de silêncio. */
	private static String ouvir(byte[] som) throws Exception {
		byte[] amostras = AudioSystem.getAudioInputStream(new ByteArrayInputStream(som)).readAllBytes();
		StringBuilder sinais = new StringBuilder();
		StringBuilder texto = new StringBuilder();
		for (int i = 0, j; i < amostras.length; i = j) {
			boolean tom = amostras[i] != (byte) 128;
			for (j = i; j < amostras.length && (amostras[j] != (byte) 128) == tom; j++) {
			}
			if (tom) {
				sinais.append(j - i > 1440 ? '-' : '.');
			} else if (j - i > 1440) {
				int indice = List.of(MORSE).indexOf(sinais.toString());
				texto.append(indice < 26 ? (char) ('A' + indice) : (char) ('0' + indice - 26));
				sinais.setLength(0);
			}
		}
		return texto.toString();
	}

	private static void responder(PainelAvaliacao painel, String resposta) throws Exception {
		Robo.naEdt(() -> ((JTextComponent) Robo.procura(painel, JEditAlfa.class).get(0).getComponenteFoco()).setText(resposta));
		SwingUtilities.invokeLater(() -> Robo.botao(painel, "OK").doClick());
	}

	@Test
	@Order(1)
	void avaliaDepoisDoCaptchaRecusandoRespostaErrada() throws Exception {
		SwingUtilities.invokeLater(() -> itemDoMenu("Avaliar o Programa").doClick());
		espera(() -> !paineisAvaliacao().isEmpty());
		PainelAvaliacao painel = paineisAvaliacao().get(0);
		espera(() -> Robo.botao(painel, "OK").isEnabled());
		String primeiro = token(painel);

		responder(painel, "ERRADO");
		espera(() -> mensagens.contains("Os caracteres digitados não conferem com os da imagem."));
		espera(() -> Robo.botao(painel, "OK").isEnabled() && !primeiro.equals(token(painel)));

		responder(painel, ouvir(BarramentoIRPFService.obterCaptchaSom(token(painel))));
		espera(() -> !painel.isShowing());
		assertEquals(1, mensagens.size());
	}

	@Test
	@Order(2)
	void loginPeloBotaoDasBoasVindas() throws Exception {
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
}
