/*
 * Drives the Help menu of the running program through Swing: the PDF help opened at the index or
 * at the topic of the screen shown, the per-screen accessibility text, the shortcut sheet, the
 * About dialog with scrolling credits, and the news window. PDF pages are checked by reading the
 * page number shown in the viewer and extracting that page's text from the help file itself.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import serpro.ppgd.infraestrutura.util.PDFHelpUtil;
import serpro.ppgd.irpf.gui.dialogs.PainelCreditos;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Menu Ajuda: a ajuda em PDF no tópico da tela, a ajuda de acessibilidade (F11), os atalhos, o Sobre com os créditos e
 * as novidades.
 */
class AjudaTest {

	/**
	 * Help topic given to the test screens; the viewer title and the page text are both expected
	 * to begin with it.
	 */
	private static final String TOPICO_FICHA = "Fichas da Declaração/Resumo da Declaração/Informações Bancárias";

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Starts the program once; all tests share its windows and menus.
		Robo.iniciaPrograma();
	}


	/**
	 * Shows a throwaway screen, on the event thread, whose title and help id come from the
	 * arguments, so help lookup depends only on them.
	 */
	private static void exibeFicha(String titulo, String helpId) throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(new PainelDemonstrativoAb() {
			@Override
			public String getTituloPainel() {
				return titulo;
			}

			@Override
			public String getHelpID() {
				return helpId;
			}
		}));
	}

	/** O texto da página que o visualizador de PDF com o título dado mostra, lido do arquivo de ajuda. */
	private static String paginaExibida(String titulo) throws Exception {
		Window visualizador = Robo.janela(titulo);
		// Single-element array so the event-thread lambda can store the page number.
		String[] pagina = new String[1];
		// Polls up to 100 times, 50 ms apart, until a page number appears; a page of "1" is waited
		// past too, except for the index window, where page 1 is the expected result.
		for (int i = 0; i < 100 && (pagina[0] == null || pagina[0].equals("1") && !titulo.endsWith("Índice")); i++) {
			Thread.sleep(50);
			Robo.naEdt(() -> pagina[0] = Robo.procura(visualizador, JTextField.class).get(0).getText());
		}
		Robo.naEdt(visualizador::dispose);
		byte[] pdf = Files.readAllBytes(Path.of(UtilitariosArquivo.getPathAplicacao() + PDFHelpUtil.ARQUIVO_AJUDA));
		// Runs of whitespace are collapsed to single spaces so line breaks in the PDF don't
		// disturb the prefix checks.
		return new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(Integer.parseInt(pagina[0].trim())).replaceAll("\\s+", " ");
	}

	@Test
	void ajudaAbreOIndiceEOTopicoDaFicha() throws Exception {
		Robo.naEdt(() -> Robo.itemDeMenu("Ajuda").doClick());
		assertTrue(paginaExibida("Ajuda do IRPF - Índice").startsWith("Índice"));

		exibeFicha(RendPJTitular.FICHA, TOPICO_FICHA);
		Robo.naEdt(() -> Robo.botao(ControladorGui.obterPainelContainer(), "Ajuda").doClick());
		assertTrue(paginaExibida("Ajuda do IRPF - " + TOPICO_FICHA).startsWith(TOPICO_FICHA));
	}

	@Test
	void f11MostraOTextoDeAcessibilidadeDaFichaOuOPadrao() throws Exception {
		String[] texto = new String[1];
		// Reads the dialog's text area and closes the dialog, so executa can go on.
		Consumer<Window> le = dialogo -> {
			texto[0] = Robo.procura(dialogo, JTextArea.class).get(0).getText();
			dialogo.dispose();
		};
		exibeFicha(RendPJTitular.FICHA, TOPICO_FICHA);
		Robo.executa(() -> Robo.itemDeMenu("Ajuda de acessibilidade da ficha").doClick(), List.of(le));
		assertTrue(texto[0].startsWith("Rendimentos recebidos de pessoas jurídicas"));
		// The accessibility text must name the current mnemonic of the toolbar's New button.
		assertTrue(texto[0].contains("Alt+" + (char) new JIRPFToolbar().getBtnNovo().getMnemonic() + " inclui"));

		exibeFicha("Ficha sem texto de acessibilidade", TOPICO_FICHA);
		Robo.executa(() -> Robo.itemDeMenu("Ajuda de acessibilidade da ficha").doClick(), List.of(le));
		// A title with no accessibility text falls back to the default message.
		assertEquals("Não existem informações sobre acessibilidade nesta ficha.", texto[0]);
	}

	@Test
	void atalhosMostraAFolhaDosAtalhos() throws Exception {
		Robo.naEdt(() -> Robo.itemDeMenu("Atalhos do teclado").doClick());
		Window visualizador = Robo.janela("Atalhos do PGD IRPF");
		Robo.naEdt(visualizador::dispose);
		byte[] pdf = Files.readAllBytes(Path.of(UtilitariosArquivo.getPathAplicacao(), "help", "AtalhosIRPF.pdf"));
		String texto = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
		assertTrue(texto.contains("F11"));
		for (MenuElement menu : ControladorGui.getJanelaPrincipal().getJMenuBar().getSubElements()) {
			// Each top-level menu is cast to JMenu; both its Alt shortcut and its label must
			// appear on page 1 of the sheet.
			assertTrue(texto.contains("Alt+" + (char) ((JMenu) menu).getMnemonic()) && texto.contains(((JMenu) menu).getText()), texto);
		}
	}

	@Test
	void sobreMostraAVersaoEAbreOsCreditosQueRolam() throws Exception {
		// Queued with invokeLater instead of naEdt, so the test thread does not wait on the click
		// and can look for the window.
		SwingUtilities.invokeLater(() -> Robo.itemDeMenu("Sobre").doClick());
		Window sobre = Robo.janela("Sobre o IRPF 2024");
		Robo.naEdt(() -> assertTrue(Robo.procura(sobre, JLabel.class).stream()
				.anyMatch(l -> ("Versão " + AplicacaoPropertiesUtil.getVersao()).equals(l.getText()))));
		SwingUtilities.invokeLater(() -> Robo.botao(sobre, "Créditos").doClick());
		JScrollBar barra = Robo.procura(Robo.janela("Créditos"), JScrollPane.class).get(0).getVerticalScrollBar();
		int inicio = barra.getValue();
		Thread.sleep(600);
		// After 600 ms the vertical bar must have moved, so the credits scroll by themselves.
		assertTrue(barra.getValue() > inicio);
		Robo.naEdt(() -> Robo.botao(PainelCreditos.getInstance(), "OK").doClick());
		Robo.naEdt(() -> Robo.botao(sobre, "OK").doClick());
		assertFalse(sobre.isShowing());
	}

	@Test
	void novidadesMostraOsTitulosDasMensagens() throws Exception {
		SwingUtilities.invokeLater(() -> Robo.itemDeMenu("Novidades").doClick());
		Window novidades = Robo.janela("Novidades do IRPF 2024");
		Robo.naEdt(() -> {
			assertTrue(Robo.procura(novidades, JLabel.class).stream()
					.anyMatch(l -> MensagemUtil.getMensagem("msg_novidades_titulo_01").equals(l.getText()) && l.isShowing()));
			Robo.botao(novidades, "Fechar").doClick();
		});
	}
}
