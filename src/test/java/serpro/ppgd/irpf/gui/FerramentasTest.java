/*
 * Drives two Tools features of the live program. A calculator result is transported into a field
 * by clicking through the main window's glass pane, and the value is checked on the field's data
 * object, including the refusal of negatives. The update check is served by a local HTTP server
 * whose release file lists the current version and the hash of a changed bank table, so the first
 * check downloads the table and the second finds nothing new.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import servidorarquivos.ServidorArquivos;

/**
 * Ferramentas: a calculadora com o transporte do resultado para um campo da ficha e a verificação de atualizações.
 */
class FerramentasTest {

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Removes tables left in the application folder by earlier runs before the program starts.
		IRPFUtil.deleteDir(UtilitariosArquivo.getPathAplicacao() + "tabelas");
		Robo.iniciaPrograma();
	}


	private static String ultimaMensagem() {
		return Robo.mensagens.get(Robo.mensagens.size() - 1);
	}

	/**
	 * All keys are pressed in order within one event-thread task.
	 */
	private static void teclas(Window calculadora, String... teclas) throws Exception {
		Robo.naEdt(() -> {
			for (String tecla : teclas) {
				Robo.botao(calculadora, tecla).doClick();
			}
		});
	}

	/** Move o mouse sobre o campo e clica, pelo painel de vidro da janela principal, como no transporte. */
	private static void clicaPeloVidro(Component campo) {
		Component vidro = ControladorGui.getJanelaPrincipal().getGlassPane();
		// A point 5 pixels inside the field's corner, in glass-pane coordinates, so the click
		// lands on the field.
		Point p = SwingUtilities.convertPoint(campo, 5, 5, vidro);
		long agora = System.currentTimeMillis();
		vidro.dispatchEvent(new MouseEvent(vidro, MouseEvent.MOUSE_MOVED, agora, 0, p.x, p.y, 0, false));
		vidro.dispatchEvent(new MouseEvent(vidro, MouseEvent.MOUSE_CLICKED, agora, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void calculadoraSomaETransportaParaRendimentoPJRecusandoNegativo() throws Exception {
		RendPJTitular rendimento = new RendPJTitular();
		JEditValor campo = new JEditValor();
		Robo.naEdt(() -> {
			// The editor is bound to the income value of a new object, which the assertions then
			// read.
			campo.setInformacao(rendimento.getRendRecebidoPJ());
			PainelDemonstrativoAb ficha = new PainelDemonstrativoAb() {
				@Override
				public String getTituloPainel() {
					return RendPJTitular.FICHA;
				}
			};
			ficha.add(campo);
			ControladorGui.acionarPainel(ficha);
			// Lays out the screen so the field has a position for the coordinate conversion.
			ControladorGui.getJanelaPrincipal().validate();
			Robo.itemDeMenu("Calculadora").doClick();
		});
		Window calculadora = Robo.janela(MensagemUtil.getMensagem("TituloCalculadora"));

		// 1250 + 34,5 = 1.284,50, then transported into the field.
		teclas(calculadora, "1", "2", "5", "0", "+", "3", "4", ",", "5", "=", "Transportar");
		Robo.naEdt(() -> clicaPeloVidro(campo.getComponenteEditor()));
		assertEquals("1.284,50", rendimento.getRendRecebidoPJ().formatado());

		// 5 − 9 = −4; the transport is refused with a dialog and the previous value stays.
		teclas(calculadora, "AC", "5", "-", "9", "=", "Transportar");
		Robo.executa(() -> clicaPeloVidro(campo.getComponenteEditor()), List.of(Robo.aperta("OK")));
		assertEquals(MensagemUtil.getMensagem("ErroDeTentativaDeTrasnporteDeValorNegativo"), ultimaMensagem());
		assertEquals("1.284,50", rendimento.getRendRecebidoPJ().formatado());

		ImpostoPago imposto = new ImpostoPago();
		// Rebinds the same editor to another object and transports again; after the dialog the new
		// value is still empty.
		Robo.naEdt(() -> campo.setInformacao(imposto.getImpostoPagoExterior()));
		teclas(calculadora, "Transportar");
		Robo.executa(() -> clicaPeloVidro(campo.getComponenteEditor()), List.of(Robo.aperta("OK")));
		assertTrue(imposto.getImpostoPagoExterior().isVazio());
	}

	@Test
	void verificarAtualizacoesBaixaTabelaNovaEDepoisNaoHaNovidade(@TempDir Path servidor) throws Exception {
		byte[] bancos;
		try (InputStream in = CadastroTabelasIRPF.class.getResourceAsStream("/tabelas/bancos.txt")) {
			// Appends a row with code 999 to the bundled table, so the bytes served, and their
			// hash, differ from the bundled copy.
			bancos = (new String(in.readAllBytes(), "UTF-8") + "999;Banco da Atualização\n").getBytes("UTF-8");
		}
		Files.createDirectories(servidor.resolve("tabelas"));
		Files.write(servidor.resolve("tabelas/bancos.txt"), bancos);
		Properties release = new Properties();
		// Same version as the running program, so only the table is new.
		release.setProperty("versao", AplicacaoPropertiesUtil.getVersao());
		// Keyed by the table's file name, the SHA-256 of exactly the bytes written above.
		release.setProperty("bancos.txt", DigestUtils.sha256Hex(bancos));
		try (OutputStream out = Files.newOutputStream(servidor.resolve("release_properties.xml"))) {
			release.storeToXML(out, null);
		}
		// Port 0 lets the system pick a free port, which is read back for the URL.
		HttpServer http = ServidorArquivos.iniciar(servidor, 0);
		FabricaUtilitarios.getProperties().setProperty("url_atualizacao", "http://localhost:" + http.getAddress().getPort());
		try {
			Robo.executa(() -> Robo.itemDeMenu("Verificar atualizações").doClick(), List.of(Robo.aperta("OK")));
			assertEquals(MensagemUtil.getMensagem("atualizar.info.atualizacaoTabelasSucesso"), ultimaMensagem());
			assertTrue(CadastroTabelasIRPF.recuperarTabela("bancos").stream().anyMatch(b -> b.getConteudo(0).equals("999")));

			// The second check finds the local table already matching and reports no new version
			// for the exercise.
			Robo.executa(() -> Robo.itemDeMenu("Verificar atualizações").doClick(), List.of(Robo.aperta("OK")));
			assertEquals(MensagemUtil.getMensagem("atualizar.aviso.semNovaVersao", new String[] { ConstantesGlobais.EXERCICIO }),
					ultimaMensagem());
		} finally {
			// Stops the server even when an assertion fails.
			http.stop(0);
		}
	}
}
