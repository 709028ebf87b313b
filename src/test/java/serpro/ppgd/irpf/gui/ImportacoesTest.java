/*
 * Builds a source declaration in memory and writes it with GravadorTXT to origem.txt. Each import
 * file is then made from that text by keeping the lines with a given prefix, renaming that prefix,
 * adding a header, and usually appending a control line with a SHA-256 of the content. XML
 * informes are written directly. The ordered tests share the declaration that the first test
 * opens, drive menus, buttons and dialogs through Robo, with one window handler per dialog in
 * turn, and read error texts from Robo.mensagens. Later assertions count on earlier imports, such
 * as the two PJ incomes kept after test 5, so order matters.
 */
package serpro.ppgd.irpf.gui;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.importacao.carneleao.ProcessoImportacaoCarneLeao;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Importações em uma declaração criada a partir da do ano anterior: arquivos do GCAP, da Atividade Rural e do
 * Carnê-Leão (feitos aqui do texto que GravadorTXT grava de uma declaração), informes de rendimentos e de plano de
 * saúde em XML, e a tela Importações.
 */
@TestMethodOrder(OrderAnnotation.class)
class ImportacoesTest {

	private static final String CPF = "52998224725";
	/**
	 * A second CPF, used for the dependent and as the "other CPF" in the refusal tests.
	 */
	private static final String CPF_DEPENDENTE = "11144477735";
	private static final File PASTA = new File(UtilitariosArquivo.getPathAplicacao(), "importacoes");
	/**
	 * Full text of the source declaration, from which arquivo derives every TXT import.
	 */
	private static final File ORIGEM = new File(PASTA, "origem.txt");
	/**
	 * Set by the first test and read by all the others.
	 */
	private static DeclaracaoIRPF dec;

	@BeforeAll
	static void iniciaPrograma() throws Exception {
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		IdentificadorDeclaracao id = new IdentificadorDeclaracao();
		id.getCpf().setConteudo(CPF);
		id.getNome().setConteudo("Maria");
		// Values are picked for later checks: the asset's 300.000,00 becomes last year's value in
		// test 1, and the property's 500.000,00 - 300.000,00 = 200.000,00 capital gain is checked
		// in test 2.
		DeclaracaoIRPF origem = new DeclaracaoIRPF(id);
		Dependente dependente = new Dependente(origem);
		dependente.getNome().setConteudo("João");
		dependente.getCpfDependente().setConteudo(CPF_DEPENDENTE);
		origem.getDependentes().itens().add(dependente);
		Bem bem = new Bem();
		bem.getDiscriminacao().setConteudo("Apartamento");
		bem.getValorExercicioAtual().setConteudo("300000,00");
		origem.getBens().itens().add(bem);
		Divida divida = new Divida();
		divida.getValorExercicioAtual().setConteudo("80000,00");
		divida.getValorPagoAnoBase().setConteudo("10000,00");
		origem.getDividas().itens().add(divida);
		AlienacaoBemImovel imovel = new AlienacaoBemImovel();
		imovel.getIdentificacao().setConteudo("Casa");
		imovel.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
		imovel.getValorAlienacao().setConteudo("500000,00");
		imovel.getCustoAquisicao().setConteudo("300000,00");
		origem.getGCAP().getBensImoveis().itens().add(imovel);
		AlienacaoBemMovel barco = new AlienacaoBemMovel();
		barco.getIdentificacao().setConteudo("Barco");
		origem.getGCAP().getBensMoveis().itens().add(barco);
		// Revenue in months 0 and 5 gives 50.000,00 + 70.000,00 = 120.000,00, the total expected
		// after the rural import in test 3.
		origem.getAtividadeRural().getBrasil().getReceitasDespesas().getMeses()[0].getReceitaBruta().setConteudo("50000,00");
		origem.getAtividadeRural().getBrasil().getReceitasDespesas().getMeses()[5].getReceitaBruta().setConteudo("70000,00");
		GravadorTXT.gravar(origem, ORIGEM, null);
	}

	/** Um arquivo com o cabeçalho dado e os registros da origem que começam pelo prefixo, com o prefixo trocado. */
	private static File arquivo(String nome, String cabecalho, String prefixo, String novo) throws Exception {
		// Example: prefix "declaracao.gcap" with novo "gcap" turns a line "declaracao.gcap…" into
		// "gcap…". Passing the same string for both copies the matching lines unchanged.
		StringBuilder texto = new StringBuilder(cabecalho + "\n");
		for (String linha : Files.readAllLines(ORIGEM.toPath(), ISO_8859_1)) {
			if (linha.startsWith(prefixo)) {
				texto.append(novo).append(linha.substring(prefixo.length())).append('\n');
			}
		}
		return grava(nome, texto.toString());
	}

	/** O texto com o CONTROLE do fim, como GravadorTXT o grava. */
	private static File grava(String nome, String texto) throws Exception {
		// The hash covers the ISO-8859-1 bytes of everything before the control line, so editing
		// the file afterwards, as test 8 does, makes the control check fail.
		return xml(nome, texto + "CONTROLE|sha256=" + DigestUtils.sha256Hex(texto.getBytes(ISO_8859_1)) + "\n");
	}

	/**
	 * Writes the text as is with no control line; grava uses it too, despite the name.
	 */
	private static File xml(String nome, String texto) throws Exception {
		File arquivo = new File(PASTA, nome);
		Files.write(arquivo.toPath(), texto.getBytes(ISO_8859_1));
		return arquivo;
	}

	private static File informe(String nome, String cpf, String rendPJ2) throws Exception {
		return xml(nome, "<informeRendimentosFontePagadora><anoCalendario>2023</anoCalendario>"
				+ "<fontePagadora><cnpj>11222333000181</cnpj><nome>Empresa</nome></fontePagadora><declarante><cpf>" + cpf + "</cpf><nome>Maria</nome></declarante>\n"
				+ "<rendPJ><rendRecebidoPJ>60000.00</rendRecebidoPJ><impostoRetidoFonte>6000.00</impostoRetidoFonte></rendPJ>\n"
				+ "<rendPJ><rendRecebidoPJ>" + rendPJ2 + "</rendRecebidoPJ></rendPJ>\n"
				+ "<pagamento><niPrestadorServico>33444555000172</niPrestadorServico><nomePrestadorServico>Plano</nomePrestadorServico>"
				+ "<valorPago>100.00</valorPago></pagamento></informeRendimentosFontePagadora>\n");
	}

	private static void menu(String item, List<Consumer<Window>> respostas) throws Exception {
		Robo.executa(() -> Robo.itemDeMenu(item).doClick(), respostas);
	}

	@Test
	@Order(1)
	void novaDeclaracaoAPartirDoAnoAnteriorTrazDependentesBensEDividas() throws Exception {
		// Both files share the same records but differ in the header's exercise. Only the one with
		// the previous exercise is accepted, and the other is reported first.
		File deste = arquivo("deste.DEC", "IRPF|exercicio=2024|cpf=" + CPF + "|nome=Maria", "declaracao.", "declaracao.");
		File anterior = arquivo("anterior.DEC", "IRPF|exercicio=2023|cpf=" + CPF + "|nome=Maria|completa=S", "declaracao.", "declaracao.");
		Robo.executa(() -> {
			IRPFBemVindos bemVindos = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(IRPFBemVindos.class.getName());
			ControladorGui.acionarPainel(bemVindos);
			bemVindos.selecionarAbaNovaDeclaracaoAnoAnterior();
			Robo.botao(Robo.procura(bemVindos, PainelCriarNovaDeclaracao.class).get(0), "Criar declaração").doClick();
		}, List.of(Robo.escolhe(deste, anterior), Robo.aperta("OK")));
		assertTrue(Robo.mensagens.get(0).contains("deste.DEC: O arquivo não é uma declaração do exercício 2023"), Robo.mensagens.get(0));
		dec = ControladorGui.getDemonstrativoAberto();
		assertEquals(CPF, dec.getIdentificadorDeclaracao().getCpf().naoFormatado());
		assertEquals("João", dec.getDependentes().itens().get(0).getNome().naoFormatado());
		Bem bem = dec.getBens().itens().get(0);
		// The asset's current value moves to the previous-year column and the current value resets
		// to zero; the debt's paid amount also resets.
		assertEquals("300.000,00 0,00", bem.getValorExercicioAnterior().formatado() + " " + bem.getValorExercicioAtual().formatado());
		Divida divida = dec.getDividas().itens().get(0);
		assertEquals("80.000,00 0,00", divida.getValorExercicioAnterior().formatado() + " " + divida.getValorPagoAnoBase().formatado());
	}

	@Test
	@Order(2)
	void gcapPeloBotaoImportarDaListaRecusaOutroCpf() throws Exception {
		File demonstrativos = arquivo("maria.gcap", "GCAP|exercicio=2024|cpf=" + CPF, "declaracao.gcap", "gcap");
		File outro = arquivo("outro.gcap", "GCAP|exercicio=2024|cpf=" + CPF_DEPENDENTE, "declaracao.gcap", "gcap");
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelListaBemImovel.class.getName()));
		PainelListaAb lista = (PainelListaAb) ControladorGui.getPainelAtualmenteExibido();
		Robo.mensagens.clear();
		// Choosing the holder's file and the dependent's file at once imports the first and
		// refuses the second. Since the prefix covers all of gcap, the movable asset comes in as
		// well.
		Robo.executa(() -> lista.getIrpfToolbar().getBtnNovo().doClick(), List.of(Robo.escolhe(demonstrativos, outro), Robo.aperta("OK")));
		assertEquals("outro.gcap ==> O demonstrativo é do CPF 111.444.777-35, que não é o do titular da declaração aberta.", Robo.mensagens.get(0));
		assertEquals(1, lista.getTabela().getModel().getRowCount());
		assertEquals("200.000,00", dec.getGCAP().getBensImoveis().itens().get(0).getGanhoCapital().formatado());
		assertEquals("Barco", dec.getGCAP().getBensMoveis().itens().get(0).getIdentificacao().naoFormatado());
	}

	@Test
	@Order(3)
	void atividadeRuralPeloMenu() throws Exception {
		File rural = arquivo("maria.rural", "ATIVIDADERURAL|exercicio=2024|cpf=" + CPF, "declaracao.atividadeRural.brasil.receitasDespesas.j",
				"atividadeRural.brasil.receitasDespesas.j");
		// A manual value in month 1 must disappear: the import clears the demonstrativo, so the
		// total is only 120.000,00 from the file.
		dec.getAtividadeRural().getBrasil().getReceitasDespesas().getMeses()[1].getReceitaBruta().setConteudo("9999,99");
		menu("Atividade rural...", List.of(Robo.escolhe(rural), Robo.aperta("OK")));
		assertEquals("120.000,00", dec.getAtividadeRural().getBrasil().getReceitasDespesas().getTotalReceitaBruta().formatado());

		// A property record with only its class line cannot be rebuilt. Because the import fills a
		// fresh demonstrativo first, the declaration's total stays 120.000,00.
		File quebrado = grava("quebrado.rural", "ATIVIDADERURAL|exercicio=2024|cpf=" + CPF
				+ "\natividadeRural.brasil.imoveis[0]|@classe=serpro.ppgd.irpf.atividaderural.ImovelRural\n");
		Robo.mensagens.clear();
		menu("Atividade rural...", List.of(Robo.escolhe(quebrado), Robo.aperta("OK")));
		assertTrue(Robo.mensagens.get(0).startsWith("quebrado.rural ==> Não foi possível recriar"), Robo.mensagens.get(0));
		assertEquals("120.000,00", dec.getAtividadeRural().getBrasil().getReceitasDespesas().getTotalReceitaBruta().formatado());
	}

	@Test
	@Order(4)
	void informeDeRendimentosComDoisRendimentosPJEscolhidos() throws Exception {
		File informe = informe("informe.xml", CPF, "12000.00");
		Consumer<Window> escolheRendimentos = dialogo -> {
			JTable tabela = Robo.procura((Container) dialogo, JTable.class).get(0);
			// Three rows: the two rendPJ and the pagamento. Only the first two are ticked, so no
			// payment is created.
			assertEquals(3, tabela.getRowCount());
			tabela.setValueAt(true, 0, 0);
			tabela.setValueAt(true, 1, 0);
			Robo.aperta("OK").accept(dialogo);
		};
		// After the file and the table, the next two dialogs are answered with OK.
		menu("Informe de rendimentos...", List.of(Robo.escolhe(informe), escolheRendimentos, Robo.aperta("OK"), Robo.aperta("OK")));
		List<RendPJTitular> rendimentos = dec.getRendPJ().getColecaoRendPJTitular().itens();
		assertEquals(2, rendimentos.size());
		assertEquals("11222333000181 60.000,00 6.000,00", rendimentos.get(0).getNiFontePagadora().naoFormatado() + " "
				+ rendimentos.get(0).getRendRecebidoPJ().formatado() + " " + rendimentos.get(0).getImpostoRetidoFonte().formatado());
		assertEquals("12.000,00", rendimentos.get(1).getRendRecebidoPJ().formatado());
		assertTrue(dec.getPagamentos().itens().isEmpty());
	}

	@Test
	@Order(5)
	void informeForaDoXsdMostraLinhaEColunaEOutroCpfERecusado() throws Exception {
		StringBuilder detalhe = new StringBuilder();
		Consumer<Window> leDetalhe = dialogo -> {
			Robo.procura((Container) dialogo, JLabel.class).forEach(l -> detalhe.append(l.getText()));
			Robo.aperta("Fechar").accept(dialogo);
		};
		// "12.000,00" is not in the decimal form the other values use, so XSD validation rejects
		// the file, and the detail must show its position, the value and the button that saves the
		// report.
		menu("Informe de rendimentos...", List.of(Robo.escolhe(informe("invalido.xml", CPF, "12.000,00")), leDetalhe));
		assertTrue(detalhe.toString().contains("(Linha 3, Coluna 51)") && detalhe.toString().contains("12.000,00") && detalhe.toString().contains("Salvar relatório de erros"),
				detalhe.toString());
		Robo.mensagens.clear();
		menu("Informe de rendimentos...", List.of(Robo.escolhe(informe("outro.xml", CPF_DEPENDENTE, "1.00")), Robo.aperta("OK")));
		assertEquals("O informe é do CPF 111.444.777-35, que não é o do titular da declaração aberta.", Robo.mensagens.get(0));
		// Neither refused file added anything, so the two incomes from test 4 remain.
		assertEquals(2, dec.getRendPJ().getColecaoRendPJTitular().itens().size());
	}

	@Test
	@Order(6)
	void informeDePlanoDeSaudeComDoisPagamentos() throws Exception {
		File informe = xml("plano.xml", "<informePlanoSaude><anoCalendario>2023</anoCalendario><operadora><cnpj>33444555000172</cnpj><nome>Plano</nome>"
				+ "</operadora><declarante><cpf>" + CPF + "</cpf><nome>Maria</nome></declarante>"
				+ "<pagamento><cpfBeneficiario>" + CPF + "</cpfBeneficiario><nomeBeneficiario>Maria</nomeBeneficiario><valorPago>4800.00</valorPago></pagamento>"
				+ "<pagamento><cpfBeneficiario>" + CPF_DEPENDENTE + "</cpfBeneficiario><nomeBeneficiario>Joao</nomeBeneficiario><valorPago>2400.00</valorPago>"
				+ "</pagamento></informePlanoSaude>");
		menu("Informe de plano de saúde...", List.of(Robo.escolhe(informe), dialogo -> {
			Robo.aperta("Selecionar Tudo").accept(dialogo);
			Robo.aperta("OK").accept(dialogo);
		}, Robo.aperta("OK"), Robo.aperta("OK")));
		List<Pagamento> pagamentos = dec.getPagamentos().itens();
		assertEquals(2, pagamentos.size());
		// The expected text has two spaces because the holder's own payment leaves the dependent
		// CPF empty.
		assertEquals("26 1  4.800,00", pagamentos.get(0).getCodigo().naoFormatado() + " " + pagamentos.get(0).getTipo().naoFormatado() + " "
				+ pagamentos.get(0).getCpfDependenteAlimentando().naoFormatado() + " " + pagamentos.get(0).getValorPago().formatado());
		// The second payment carries the dependent's CPF, and the operator's CNPJ as the
		// beneficiary NI.
		assertEquals("2 " + CPF_DEPENDENTE + " 33444555000172", pagamentos.get(1).getTipo().naoFormatado() + " "
				+ pagamentos.get(1).getCpfDependenteAlimentando().naoFormatado() + " " + pagamentos.get(1).getNiBeneficiario().naoFormatado());
	}

	@Test
	@Order(7)
	void carneLeaoDeUmDependenteNaImportacaoCombinada() throws Exception {
		// A carnê-leão file under the dependent's CPF, with March rent that should land in month
		// index 2 of that dependent's records.
		File leao = grava("joao.leao", "CARNELEAO|exercicio=2024|cpf=" + CPF_DEPENDENTE + "\nrendPF.marco|alugueis=1500,00\n");
		ProcessoImportacaoCarneLeao processo = new ProcessoImportacaoCarneLeao();
		processo.setImportacaoCombinada(true);
		processo.setArquivosImportacao(new File[] { leao });
		processo.setExibirContabilizarSucessosErros(true);
		Robo.naEdt(processo::importar);
		assertEquals(1, processo.getQuantidadeSucessos());
		assertEquals("1.500,00", dec.getRendPFDependente().itens().get(0).getMeses()[2].getAlugueis().formatado());
	}

	@Test
	@Order(8)
	void telaImportacoesMostraSucessosEErrosDaImportacaoCombinada() throws Exception {
		File gcap = arquivo("casa.gcap", "GCAP|exercicio=2024|cpf=" + CPF, "declaracao.gcap.bensImoveis", "gcap.bensImoveis");
		File antigo = arquivo("antigo.gcap", "GCAP|exercicio=2023|cpf=" + CPF, "declaracao.gcap", "gcap");
		File alterado = grava("alterado.rural", "ATIVIDADERURAL|exercicio=2024|cpf=" + CPF + "\n");
		// The exercise is changed after the hash was computed, so the control line no longer
		// matches the content.
		Files.writeString(alterado.toPath(), Files.readString(alterado.toPath(), ISO_8859_1).replace("exercicio=2024", "exercicio=2025"), ISO_8859_1);
		Robo.naEdt(() -> ControladorGui.acionarPainel(NavegacaoIf.PAINEL_IMPORTAR_PROGRAMAS_IRPF));
		Container tela = (Container) ControladorGui.getPainelAtualmenteExibido();
		// The screen's buttons are found by accessible name, and the import button by its mnemonic
		// 'I'.
		AbstractButton gcapBotao = Robo.procura(tela, AbstractButton.class).stream()
				.filter(b -> "Escolher arquivo para importação dos Ganhos de Capital".equals(b.getAccessibleContext().getAccessibleName())).findFirst().get();
		AbstractButton ruralBotao = Robo.procura(tela, AbstractButton.class).stream()
				.filter(b -> "Escolher arquivo para importação da Atividade Rural".equals(b.getAccessibleContext().getAccessibleName())).findFirst().get();
		Robo.executa(gcapBotao::doClick, List.of(Robo.escolhe(gcap, antigo)));
		Robo.executa(ruralBotao::doClick, List.of(Robo.escolhe(alterado)));
		StringBuilder relatorio = new StringBuilder();
		Consumer<Window> le = dialogo -> {
			// Labels are joined with '|', so each file's "1 arquivo(s)." line follows a separator;
			// the split below counts three of them.
			Robo.procura((Container) dialogo, JLabel.class).forEach(l -> relatorio.append(l.getText()).append('|'));
			Robo.procura((Container) dialogo, javax.swing.JTextArea.class).forEach(t -> relatorio.append(t.getText()));
			Robo.aperta("Ok").accept(dialogo);
		};
		Robo.executa(() -> Robo.procura(tela, AbstractButton.class).stream().filter(b -> b.getMnemonic() == 'I').findFirst().get().doClick(), List.of(le));
		String texto = relatorio.toString();
		assertEquals(3, texto.split("\\|1 arquivo\\(s\\)\\.").length - 1, texto);
		assertTrue(texto.contains("antigo.gcap ==> O demonstrativo não é do exercício 2024.") && texto.contains("o controle não confere"), texto);
		// Only casa.gcap is imported, which adds one property to the one from test 2.
		assertEquals(2, dec.getGCAP().getBensImoveis().itens().size());
	}
}
