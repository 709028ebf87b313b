/*
 * Exercises the print and export features against two declarations saved in setup without the GUI:
 * an annual adjustment with PJ, PF and rural income, two quotas and an ECA donation, and a
 * departure declaration. A local ServidorBarramento serves the Darf printing; its URL is placed in
 * the program properties before the program starts. Each test starts an action or dialog through
 * Robo.executa with a list of dialog answers, then reads the output back: PDF files with
 * PdfReader, ICEpdf documents through their SwingController, and JasperReports viewers by walking
 * their print pages. The tests run in order and share state, namely which declaration is open and
 * the transmission done in Order 8 that Order 9 expects.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import org.icepdf.ri.common.SwingController;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import barramento.ServidorBarramento;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;
import serpro.ppgd.app.acoes.AbrirDemonstrativoAction;
import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.app.acoes.ImprimirDarfECAAction;
import serpro.ppgd.app.acoes.ImprimirInformeDeRendimentosDePJAction;
import serpro.ppgd.app.acoes.ImprimirRelacaoDeclaracoesAction;
import serpro.ppgd.app.acoes.SalvarImagemDeclaracaoAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarTransmitir;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfECA;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRendimentosRecebidosPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Impressões: a declaração salva em PDF, a relação de declarações do diálogo Abrir, os Darf da quota (com o barramento
 * substituto) e das doações ao ECA, o aviso sem imposto a pagar, a comunicação de saída, os rendimentos de PF e o recibo
 * oferecido após a transmissão.
 */
@TestMethodOrder(OrderAnnotation.class)
class ImpressaoTest {

	private static final String CPF = "52998224725";
	private static final String CPF_SAIDA = "11144477735";
	/**
	 * Application folder prefix; its pdf subfolder receives every file the tests write.
	 */
	private static final String APP = UtilitariosArquivo.getPathAplicacao();
	private static ServidorBarramento servidor;

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		// Saved and transmitted output is removed along with the data, so the lists and the
		// receipt lookup see only this run's declarations.
		for (String pasta : new String[] { IRPFUtil.DIR_DADOS, APP + "gravadas", APP + "transmitidas", APP + "pdf" }) {
			IRPFUtil.deleteDir(pasta);
		}
		// The server gets a fresh temporary directory plus the first declaration's CPF and name;
		// iniciar(0) returns the port, which is built into url_barramento.
		servidor = new ServidorBarramento(Files.createTempDirectory("barramento"), CPF, "Maria Teste");
		FabricaUtilitarios.getProperties().setProperty("url_barramento", "http://localhost:" + servidor.iniciar(0));
		Robo.iniciaPrograma();
		// Declarations are built and saved directly; only later tests open them in the GUI.
		preenche(IRPFFacade.getInstancia().criarNovaDeclaracao(CPF, "Maria Teste", TipoDeclaracaoAES.AJUSTE, true, false), "100.000,00", dec -> {
			dec.getRendPFTitular().getMeses()[0].getPessoaFisica().setConteudo("1.500,00");
			dec.getAtividadeRural().getBrasil().getReceitasDespesas().getMeses()[2].getReceitaBruta().setConteudo("1.000,00");
			// Two quotas, so the Darf test can pick the second one.
			dec.getResumo().getCalculoImposto().getNumQuotas().setConteudo("2");
			EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
			dec.getColecaoEstatutoCriancaAdolescente().itens().add(eca);
			eca.getTipoFundo().setConteudo("M");
			eca.getUf().setConteudo("SP");
			eca.getNomeMunicipio().setConteudo("São Paulo");
			eca.getCnpjFundo().setConteudo("00394460000141");
			eca.getValor().setConteudo("250,00");
		});
		// The departure declaration gets a smaller income plus the condition date that the
		// departure report must show.
		preenche(IRPFFacade.getInstancia().criarNovaDeclaracao(CPF_SAIDA, "José Saída", TipoDeclaracaoAES.SAIDA, true, false), "1.000,00",
				dec -> dec.getSaida().getDtCondicaoNaoResidente().setConteudo("10/11/2023"));
	}

	/** Identificação sem pendências, um rendimento de PJ e o que mais for dado. */
	private static void preenche(IdentificadorDeclaracao id, String rendimento, Consumer<DeclaracaoIRPF> mais) throws Exception {
		// Reads back, by CPF, the declaration just created as an in-progress one; the changes are
		// made on this object and persisted by salvarDeclaracao at the end.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		Robo.preencheIdentificacao(dec.getContribuinte());
		RendPJTitular rend = new RendPJTitular();
		dec.getColecaoRendPJTitular().itens().add(rend);
		rend.getNiFontePagadora().setConteudo("33000167000101");
		rend.getNomeFontePagadora().setConteudo("Empresa Pagadora");
		rend.getRendRecebidoPJ().setConteudo(rendimento);
		// Extra data is applied after the PJ income and before saving.
		mais.accept(dec);
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
	}

	@AfterAll
	static void paraServidor() {
		servidor.parar();
	}

	private static void abre(String cpf) throws Exception {
		Robo.naEdt(() -> {
			try {
				// Looks the declaration up by CPF among those in progress; get throws when none
				// matches.
				ControladorGui.abrirDemonstrativo(IRPFFacade.getListaIdDeclaracoesEmPrenchimento().itens().stream()
						.filter(id -> id.getCpf().naoFormatado().equals(cpf)).findFirst().get(), false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static void executa(Runnable acao, List<Consumer<Window>> respostas) throws Exception {
		Robo.executa(acao, respostas);
	}

	/** O texto das páginas do relatório no visualizador com o título dado, que é fechado. */
	private static String textoDoRelatorio(String titulo) throws Exception {
		// The viewer window is found by its title, and its JasperPrint is reached through the
		// private viewer and viewerContext fields.
		JasperViewer visualizador = (JasperViewer) Robo.janela(titulo);
		Field viewer = JasperViewer.class.getDeclaredField("viewer");
		Field contexto = JRViewer.class.getDeclaredField("viewerContext");
		viewer.setAccessible(true);
		contexto.setAccessible(true);
		StringBuilder texto = new StringBuilder();
		for (JRPrintPage pagina : ((JRViewerController) contexto.get(viewer.get(visualizador))).getJasperPrint().getPages()) {
			texto(pagina.getElements(), texto);
		}
		// Disposed after reading, so each call consumes one viewer window.
		Robo.naEdt(visualizador::dispose);
		return texto.toString();
	}

	private static void texto(List<JRPrintElement> elementos, StringBuilder texto) {
		// Depth-first: each text element adds its full text and a newline, frames are entered
		// recursively, and other elements are skipped; the newline is what lets tests match
		// adjacent cells, such as a month followed by its value.
		for (JRPrintElement e : elementos) {
			if (e instanceof JRPrintText t) {
				texto.append(t.getFullText()).append('\n');
			} else if (e instanceof JRPrintFrame f) {
				texto(f.getElements(), texto);
			}
		}
	}

	@Test
	@Order(1)
	void salvaADeclaracaoAbertaEmPdf() throws Exception {
		abre(CPF);
		File pdf = new File(APP + "pdf", "declaracao.pdf");
		// Three dialogs in turn: an OK, then the file chooser, which gets the target path and is
		// approved, then a final OK.
		executa(() -> new SalvarImagemDeclaracaoAction().actionPerformed(null), List.of(Robo.aperta("OK"), dialogo -> {
			JFileChooser chooser = Robo.procura((Container) dialogo, JFileChooser.class).get(0);
			// Recreates the pdf folder removed in setup before the chooser saves there.
			pdf.getParentFile().mkdirs();
			chooser.setSelectedFile(pdf);
			chooser.approveSelection();
		}, Robo.aperta("OK")));
		PdfReader leitor = new PdfReader(Files.readAllBytes(pdf.toPath()));
		StringBuilder texto = new StringBuilder();
		// PdfReader numbers pages from 1.
		for (int i = 1; i <= leitor.getNumberOfPages(); i++) {
			texto.append(new PdfTextExtractor(leitor).getTextFromPage(i));
		}
		// The expected balance comes from the open declaration, so the check follows whatever the
		// calculation yields.
		String imposto = ControladorGui.getDemonstrativoAberto().getResumo().getCalculoImposto().getSaldoImpostoPagar().formatado();
		assertTrue(texto.toString().contains("Maria Teste") && texto.toString().contains("100.000,00") && texto.toString().contains("Saldo de imposto a pagar: R$ " + imposto)
				&& texto.toString().contains("Janeiro - Trabalho não assalariado") && texto.toString().contains("Março - Receita bruta"), texto.toString());
	}

	@Test
	@Order(2)
	void imprimeARelacaoDeDeclaracoesDoDialogoAbrir() throws Exception {
		// Imprimir in the Abrir dialog produces the list of declarations, and both saved ones must
		// appear, the second as a complete departure.
		executa(() -> new AbrirDemonstrativoAction().actionPerformed(null), List.of(Robo.aperta("Imprimir")));
		String texto = textoDoRelatorio("Declaração");
		assertTrue(texto.contains("Maria Teste") && texto.contains("José Saída") && texto.contains("Imposto a pagar") && texto.contains("Saída - Completa"), texto);
	}

	@Test
	@Order(3)
	void darfDaSegundaQuotaPeloServidor() throws Exception {
		abre(CPF);
		executa(() -> new ImprimirDarfCodBarrasAction().actionPerformed(null), List.of(dialogo -> {
			// Index 1 of the first combo selects the second quota, which is checked below as Quota
			// 2.
			Robo.procura((Container) dialogo, JComboBox.class).get(0).setSelectedIndex(1);
			Robo.aperta("Ok").accept(dialogo);
		}));
		Window darf = Robo.janela("Darf - Quota");
		SwingController controle = null;
		// The ICEpdf controller is found among the action listeners of the window's buttons; the
		// last match wins, and if none is found controle stays null and the next line fails.
		for (AbstractButton b : Robo.procura((Container) darf, AbstractButton.class)) {
			for (ActionListener l : b.getActionListeners()) {
				controle = l instanceof SwingController s ? s : controle;
			}
		}
		// ICEpdf pages start at 0, unlike the PdfReader check below, which reads page 1 of the
		// saved copy.
		String texto = controle.getDocument().getPageText(0).toString();
		File copia = new File(APP + "pdf", "darf.pdf");
		// saveFile opens a file chooser, answered with the copy's path.
		executa(controle::saveFile, List.of(Robo.escolhe(copia)));
		Robo.naEdt(darf::dispose);
		assertTrue(texto.contains("Quota 2") && texto.contains("Segunda quota"), texto);
		assertTrue(new PdfTextExtractor(new PdfReader(Files.readAllBytes(copia.toPath()))).getTextFromPage(1).contains("Quota 2"));
	}

	@Test
	@Order(4)
	void semImpostoAPagarNaoHaDarf() throws Exception {
		abre(CPF_SAIDA);
		// For the departure declaration the action only shows the darf_sem_info message, answered
		// with OK.
		executa(() -> new ImprimirDarfCodBarrasAction().actionPerformed(null), List.of(Robo.aperta("OK")));
		assertEquals(MensagemUtil.getMensagem("darf_sem_info"), Robo.mensagens.get(Robo.mensagens.size() - 1));
	}

	@Test
	@Order(5)
	void darfDaDoacaoAoEcaForaDoPrazoEDentro() throws Exception {
		// The departure declaration is still open from the previous test; the action only shows a
		// deadline message, after which the dialog built directly prints a Darf for the first CPF
		// in a window titled Darf.
		executa(() -> new ImprimirDarfECAAction().actionPerformed(null), List.of(Robo.aperta("OK")));
		assertTrue(Robo.mensagens.get(Robo.mensagens.size() - 1).contains("31/05/2024, fim do prazo de entrega"));
		executa(() -> GuiUtil.exibeDialog(new PainelImprimirDarfECA(false), true, "ECA", false), List.of(Robo.selecionaEAperta("Ok", CPF)));
		Window darf = Robo.janela("Darf");
		Robo.naEdt(darf::dispose);
	}

	@Test
	@Order(6)
	void comunicacaoDeSaidaDefinitiva() throws Exception {
		// The departure CPF is chosen in the dialog, and the report must carry the PJ payer, the
		// condition date set in setup and the taxpayer's name.
		executa(() -> GuiUtil.exibeDialog(new PainelImprimirComunicacaoSaida(), true, "Saída", false), List.of(Robo.selecionaEAperta("Ok", CPF_SAIDA)));
		String texto = textoDoRelatorio("Comunicação");
		assertTrue(texto.contains("Empresa Pagadora") && texto.contains("a partir de 10/11/2023") && texto.contains("José Saída"), texto);
	}

	@Test
	@Order(7)
	void rendimentosRecebidosDePessoaFisica() throws Exception {
		executa(() -> GuiUtil.exibeDialog(new PainelImprimirRendimentosRecebidosPF(), true, "PF", false), List.of(Robo.selecionaEAperta("Ok", CPF)));
		String texto = textoDoRelatorio("Rendimentos Recebidos de PF");
		// The month and its value are separate text elements joined by the newline that texto
		// adds; 1.500,00 is the January PF income set in setup.
		assertTrue(texto.contains("Janeiro\n1.500,00") && texto.contains("Maria Teste"), texto);
	}

	@Test
	@Order(8)
	void reciboOferecidoAposATransmissao() throws Exception {
		// The Receitanet class from the test resources is copied under the application folder, and
		// dir_receitanet points there for the transmission.
		Path pasta = Path.of(APP, "Receitanet");
		Files.createDirectories(pasta.resolve("receitanet"));
		try (InputStream in = ImpressaoTest.class.getResourceAsStream("/receitanet/Receitanet.class")) {
			Files.copy(in, pasta.resolve("receitanet/Receitanet.class"), StandardCopyOption.REPLACE_EXISTING);
		}
		FabricaUtilitarios.getProperties().setProperty("dir_receitanet", pasta.toString());
		// Four dialogs are answered in order, Cancelar, OK, Sim and OK; afterwards the identifier
		// list holds a transmitted declaration whose formatted receipt number the Recibo report
		// must show.
		executa(() -> new PainelGravarTransmitir(CPF, false), List.of(Robo.aperta("Cancelar"), Robo.aperta("OK"), Robo.aperta("Sim"), Robo.aperta("OK")));
		String recibo = IRPFFacade.getListaIdDeclaracoes().itens().stream().filter(IdentificadorDeclaracao::isTransmitida).findFirst().get()
				.getNumReciboTransmitido().naoFormatado();
		String texto = textoDoRelatorio("Recibo");
		assertTrue(texto.contains("Número do recibo: " + IRPFTxtUtil.formataNumeroRecibo(recibo)) && texto.contains("Total do imposto devido"), texto);
	}

	@Test
	@Order(9)
	void relacaoDeDeclaracoesComOReciboDaTransmitida() throws Exception {
		// Depends on Order 8: without a transmitted declaration, findFirst().get() throws.
		String recibo = IRPFFacade.getListaIdDeclaracoes().itens().stream().filter(IdentificadorDeclaracao::isTransmitida).findFirst().get()
				.getNumReciboTransmitido().naoFormatado();
		executa(() -> new ImprimirRelacaoDeclaracoesAction().actionPerformed(null), List.of(Robo.aperta("Ok")));
		String texto = textoDoRelatorio("Declaração");
		assertTrue(texto.contains(IRPFTxtUtil.formataNumeroRecibo(recibo)), texto);
	}

	@Test
	@Order(10)
	void informeDeRendimentosEmXml() throws Exception {
		File informe = new File(APP + "pdf", "informe.xml");
		informe.getParentFile().mkdirs();
		// The XML uses a decimal point, while the report must show the value formatted as
		// 60.000,00.
		Files.writeString(informe.toPath(), "<informeRendimentosFontePagadora><anoCalendario>2023</anoCalendario><fontePagadora><cnpj>11222333000181</cnpj>"
				+ "<nome>Empresa Exemplo</nome></fontePagadora><declarante><cpf>" + CPF + "</cpf><nome>Maria Teste</nome></declarante>"
				+ "<rendPJ><rendRecebidoPJ>60000.00</rendRecebidoPJ><impostoRetidoFonte>6000.00</impostoRetidoFonte></rendPJ></informeRendimentosFontePagadora>");
		// The chooser gets the XML path, then an OK closes the next dialog.
		executa(() -> new ImprimirInformeDeRendimentosDePJAction().actionPerformed(null), List.of(Robo.escolhe(informe), Robo.aperta("OK")));
		String texto = textoDoRelatorio("Informe de Rendimentos de Pessoa Jurídica");
		assertTrue(texto.contains("Empresa Exemplo") && texto.contains("60.000,00"), texto);
	}
}
