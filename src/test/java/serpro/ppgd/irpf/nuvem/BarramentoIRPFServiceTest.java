/*
 * Exercises the online services of BarramentoIRPFService against a ServidorBarramento that serves
 * files from a temporary folder. The @BeforeAll setup starts that server on a free port and points
 * the url_barramento property at it. It then starts the program's local login callback and fetches
 * the login redirect URL itself, doing the browser's part, so the tests run with the user the
 * server reports. The server, the folder and the login are shared by the tests, and the tests that
 * need server data write it into the folder first.
 */
package serpro.ppgd.irpf.nuvem;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import barramento.ServidorBarramento;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Os serviços on-line pelo BarramentoIRPFService contra o barramento substituto, com o login gov.br pela chamada
 * local do programa (o teste faz o papel do navegador).
 */
class BarramentoIRPFServiceTest {

	private static final String CPF = "52998224725";

	@TempDir
	static Path pasta;
	private static ServidorBarramento servidor;

	@BeforeAll
	static void iniciarBarramentoELogar() throws Exception {
		servidor = new ServidorBarramento(pasta, CPF, "Maria da Silva");
		// Port 0 lets the server take any free port, and the port it returns builds the base URL.
		String base = "http://localhost:" + servidor.iniciar(0);
		FabricaUtilitarios.getProperties().setProperty("url_barramento", base);
		// The same state string is sent in the redirect request below; the callback server has to
		// be running before that request for the login to finish locally.
		BarramentoIRPFService.initHTTPLocalhostServer(BarramentoIRPFService::stopHTTPLocalhostServer, () -> {}, "estado");
		// The page text confirms the login finished before any test runs.
		try (InputStream pagina = new URL(base + "/login/redirect?exercicio=2024&state=estado").openStream()) {
			assertTrue(new String(pagina.readAllBytes(), StandardCharsets.UTF_8).contains("Login concluído"));
		}
	}

	@AfterAll
	static void pararBarramento() {
		servidor.parar();
	}

	@Test
	void loginDaOUsuarioDoToken() {
		assertEquals(CPF, BarramentoIRPFService.getUsuarioLogado().getCpf());
		assertEquals("Maria da Silva", BarramentoIRPFService.getUsuarioLogado().getNome());
	}

	@Test
	void declaracaoSalvaOnlineERecuperada() throws Exception {
		String texto = "IRPF    2024 declaração salva on-line";
		// The text is compressed before saving and the recovered string is decompressed, so the
		// check covers the whole round trip; comparing ISO-8859-1 bytes also checks the accented
		// characters.
		BarramentoIRPFService.salvarDecOnline(BarramentoIRPFUtil.compactarDeclaracao(texto), false, "2024", CPF);

		String compactada = BarramentoIRPFService.recuperarDecOnline("2024", CPF);

		assertArrayEquals(texto.getBytes(StandardCharsets.ISO_8859_1), BarramentoIRPFUtil.descompactarDeclaracao(compactada));
	}

	@Test
	void recuperarSemDeclaracaoSalvaDaErro() {
		// A CPF with nothing saved gets an exception with RETORNO_CPF_NAO_EXISTE and its message,
		// not an empty result.
		BarramentoException e = assertThrows(BarramentoException.class, () -> BarramentoIRPFService.recuperarDecOnline("2024", "11144477735"));
		assertEquals(BarramentoIRPFService.RETORNO_CPF_NAO_EXISTE, e.getCodigoRetorno());
		assertEquals("Não há declaração salva on-line para este CPF e exercício.", e.getMessage());
	}

	@Test
	void prePreenchidaECarneLeaoVemDaPastaDoBarramento() throws Exception {
		// The pre-filled declaration is served from a file named by CPF and exercise in the
		// prepreenchidas folder.
		Files.createDirectories(pasta.resolve("prepreenchidas"));
		Files.writeString(pasta.resolve("prepreenchidas/" + CPF + "-2024.txt"), "pré-preenchida", StandardCharsets.ISO_8859_1);
		assertEquals("pré-preenchida", BarramentoIRPFService.obterPrePreenchida(CPF).getConteudo());

		// A new declaration for the CPF is created and opened on a wiped data folder before
		// importing. With no carneleao file the import fails with RETORNO_CPF_NAO_EXISTE, and once
		// a file holding an empty JSON object exists it returns a result.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		IRPFFacade facade = IRPFFacade.getInstancia();
		facade.abrirDeclaracao(facade.criarNovaDeclaracao(CPF, "Maria da Silva", TipoDeclaracaoAES.AJUSTE, true, false));
		BarramentoException e = assertThrows(BarramentoException.class, () -> BarramentoIRPFService.importarCarneLeaoComLoginGovBr(CPF));
		assertEquals(BarramentoIRPFService.RETORNO_CPF_NAO_EXISTE, e.getCodigoRetorno());
		Files.createDirectories(pasta.resolve("carneleao"));
		Files.writeString(pasta.resolve("carneleao/" + CPF + "-2023.json"), "{}");
		assertNotNull(BarramentoIRPFService.importarCarneLeaoComLoginGovBr(CPF));
	}

	@Test
	void darfsEmPdfComOsValoresEnviados() throws Exception {
		Date hoje = new Date();
		// The amount 1234.5f must appear as 1.234,50, and the quota number 2 as Quota 2, on the
		// first page.
		byte[] quota = BarramentoIRPFService.obterPdfDarfQuota(CPF, "José Conceição", "", "Imposto de Renda", "", hoje, 2, hoje, null, hoje, 1234.5f);
		String texto = new PdfTextExtractor(new PdfReader(quota)).getTextFromPage(1);
		assertTrue(texto.contains("José Conceição") && texto.contains("Quota 2") && texto.contains("1.234,50"), texto);

		byte[] eca = BarramentoIRPFService.obterPdfDarfECA(CPF, "José", "", "Doação", "", hoje, hoje, hoje, 50f, "00000000000191");
		texto = new PdfTextExtractor(new PdfReader(eca)).getTextFromPage(1);
		assertTrue(texto.contains("Criança e do Adolescente") && texto.contains("00000000000191"), texto);

		// A zero principal is refused with an exception instead of a PDF.
		BarramentoException e = assertThrows(BarramentoException.class, () -> BarramentoIRPFService.obterPdfDarfMaed(CPF, "José", "", "Multa", "", hoje, hoje, 0f));
		assertEquals("O valor do principal deve ser maior que zero.", e.getMessage());
	}

	@Test
	void multaEJurosDoAuxilioEmergencialPagoDepoisDoVencimento() throws Exception {
		// For 1.000,00 the fine is 200.00, a fifth of the amount, and the total is 1.000,00 +
		// 200,00 plus whatever interest the server reports.
		RetornoDarf darf = BarramentoIRPFService.calcularMultaJurosDarfAuxilio("2022", new Valor("1.000,00"));
		assertEquals("31052022", darf.getDataVencimento());
		assertEquals("200.00", darf.getValorMulta());
		assertEquals(new BigDecimal(darf.getValorJuros()).add(new BigDecimal("1200.00")).toPlainString(), darf.getValorTotal());
	}

	@Test
	void dataHoraDoServidor() throws Exception {
		// The server time must be within five seconds of the local clock.
		assertTrue(Math.abs(BarramentoIRPFService.obterDataServidor().getTime() - System.currentTimeMillis()) < 5000);
	}
}
