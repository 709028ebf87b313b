package serpro.ppgd.irpf.nuvem;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Recuperação da declaração on-line contra um barramento local (propriedade url_barramento).
 */
class BarramentoIRPFServiceTest {

	private static HttpServer servidor;
	private static int status;
	private static String resposta;
	private static String caminhoPedido;
	private static String exercicioPedido;

	@BeforeAll
	static void iniciarServidor() throws IOException {
		InetAddress local = InetAddress.getLoopbackAddress();
		servidor = HttpServer.create(new InetSocketAddress(local, 0), 0);
		servidor.createContext("/rest", troca -> {
			caminhoPedido = troca.getRequestMethod() + " " + troca.getRequestURI().getPath();
			exercicioPedido = troca.getRequestHeaders().getFirst("exercicio");
			byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
			troca.sendResponseHeaders(status, corpo.length);
			try (OutputStream out = troca.getResponseBody()) {
				out.write(corpo);
			}
		});
		servidor.start();
		FabricaUtilitarios.getProperties().setProperty("url_barramento", "http://" + local.getHostAddress() + ":" + servidor.getAddress().getPort() + "/rest");
	}

	@AfterAll
	static void pararServidor() {
		servidor.stop(0);
	}

	@Test
	void recuperaDeclaracaoCompactada() throws Exception {
		String texto = "IRPF    2024 declaração salva on-line";
		status = 200;
		resposta = "{\"codigoRetorno\":\"00\",\"conteudo\":\"" + BarramentoIRPFUtil.compactarDeclaracao(texto) + "\"}";

		String compactada = BarramentoIRPFService.recuperarDecOnline("2024", "12345678909");

		assertEquals("GET /rest/recuperar/declaracao/12345678909/2024", caminhoPedido);
		assertEquals("2024", exercicioPedido);
		assertArrayEquals(texto.getBytes(StandardCharsets.ISO_8859_1), BarramentoIRPFUtil.descompactarDeclaracao(compactada));
	}

	@Test
	void codigoDeErroOuFalhaDoServicoViramBarramentoException() {
		status = 200;
		resposta = "{\"codigoRetorno\":\"94\",\"mensagemRetorno\":\"CPF sem declaração salva.\"}";
		BarramentoException e = assertThrows(BarramentoException.class, () -> BarramentoIRPFService.recuperarDecOnline("2024", "12345678909"));
		assertEquals("94", e.getCodigoRetorno());
		assertEquals("CPF sem declaração salva.", e.getMessage());

		status = 503;
		resposta = "manutenção";
		e = assertThrows(BarramentoException.class, () -> BarramentoIRPFService.recuperarDecOnline("2024", "12345678909"));
		assertEquals(BarramentoIRPFService.RETORNO_ERRO, e.getCodigoRetorno());
		assertEquals(MensagemUtil.getMensagem("nuvem.erro.servico_indisponivel"), e.getMessage());
	}
}
