/*
 * Fills the income fichas of one adjustment declaration the way a user would. Steps go through
 * panel button handlers, typed editors and table cells, and dialogs are answered by a responder
 * thread. Ordered tests share the open declaration and its panels, and each checks the values that
 * reach the declaration model. The last test closes and reopens the declaration and checks that
 * those values were kept. Test 1 needs the dependent that the setup adds to the open declaration.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;
import serpro.ppgd.irpf.gui.rendIsentos.PainelAbaRendIsentosLista;
import serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos;
import serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva;
import serpro.ppgd.irpf.gui.rendacm.PainelDadosRendAcm;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosDependentesLista;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpj.PainelAbaRendimentosLista;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosItemRendPJ;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ;
import serpro.ppgd.irpf.gui.rendpjexigsuspensa.PainelDadosRendPJComExigibilidade;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * As fichas de rendimentos como o usuário as preenche: listas com a tela do item, a escrituração mensal, as linhas
 * com quadros auxiliares; tudo continua lá depois de fechar e reabrir a declaração.
 */
@TestMethodOrder(OrderAnnotation.class)
class RendimentosTest {

	/**
	 * Identifier of the only declaration, kept so test 5 can reopen it.
	 */
	private static IdentificadorDeclaracao id;

	@BeforeAll
	static void abreDeclaracao() throws Exception {
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		id = IRPFFacade.getInstancia().criarNovaDeclaracao("52998224725", "Ana Teste", TipoDeclaracaoAES.AJUSTE, true, false);
		// The dependent is added to the open declaration object and not saved explicitly.
		// Dependent tabs then have this CPF to offer, and option 0 of their CPF combo picks it, as
		// test 1's final assert confirms.
		Robo.naEdt(() -> {
			try {
				ControladorGui.abrirDemonstrativo(id, false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			Dependente filho = new Dependente();
			filho.getCpfDependente().setConteudo("11144477735");
			filho.getNome().setConteudo("João Filho");
			dec().getDependentes().itens().add(filho);
		});
	}

	private static DeclaracaoIRPF dec() {
		return ControladorGui.getDemonstrativoAberto();
	}

	@SuppressWarnings("unchecked")
	private static <T> T atual() {
		return (T) ControladorGui.getPainelAtualmenteExibido();
	}

	/**
	 * Starts the responder before the action, which may wait on a dialog. A thread still alive
	 * after 20 s means an expected dialog never appeared.
	 */
	private static void executa(Runnable acao, List<Consumer<Window>> respostas) throws Exception {
		Thread robo = Robo.responder(respostas);
		Robo.naEdt(acao);
		robo.join(20000);
		assertFalse(robo.isAlive(), "diálogo esperado não apareceu");
	}

	/** Digita no editor de número indice da classe dada (a classe exata). */
	private static void digita(Container tela, Class<? extends JEditCampo> tipo, int indice, String texto) {
		// Keeps only editors of exactly `tipo` before indexing, so editors of subclasses don't
		// shift the count. `indice` counts among those in the order `Robo.procura` returns them.
		JEditCampo edit = Robo.procura(tela, tipo).stream().filter(e -> e.getClass() == tipo).toList().get(indice);
		((JTextComponent) edit.getComponenteFoco()).setText(texto);
	}

	/**
	 * Unlike `digita`, this indexes every editor `procura` returns for `tipo`, and sets the
	 * selected index of that editor's combo box.
	 */
	private static void escolhe(Container tela, Class<? extends JEditCampo> tipo, int indice, int opcao) {
		((JComboBox<?>) Robo.procura(tela, tipo).get(indice).getComponenteEditor()).setSelectedIndex(opcao);
	}

	/**
	 * Fails if the cell can't be edited. `stopCellEditing` commits the typed text to the model,
	 * which is what the later asserts read.
	 */
	private static void celula(JTable tabela, int linha, int coluna, String texto) {
		assertTrue(tabela.editCellAt(linha, coluna));
		((JTextComponent) tabela.getEditorComponent()).setText(texto);
		tabela.getCellEditor().stopCellEditing();
	}

	/** Preenche o editor de item de quadro auxiliar: beneficiário titular, fonte e valores, e dá OK. */
	private static Consumer<Window> itemQuadro(String ni, String nome, String... valores) {
		// Picks option 0 in the first code combo (the titular beneficiary) and types the NI into
		// the first CPF/CNPJ editor if there is one. It then types the name and fills the value
		// editors 0..n-1 in order before pressing the HTML-labelled OK.
		return janela -> {
			Container tela = (Container) janela;
			escolhe(tela, JEditCodigo.class, 0, 0);
			Robo.procura(tela, JEditCampo.class).stream().filter(e -> e instanceof JEditNI || e instanceof JEditCNPJ).findFirst()
					.ifPresent(e -> ((JTextComponent) e.getComponenteFoco()).setText(ni));
			digita(tela, JEditAlfa.class, 0, nome);
			for (int i = 0; i < valores.length; i++) {
				digita(tela, JEditValor.class, i, valores[i]);
			}
			Robo.aperta("<HTML>OK</HTML>").accept(janela);
		};
	}

	/** Abre o quadro auxiliar da linha, inclui um item por editor dado e fecha com Ok. */
	private static void preencheQuadro(PainelAbaRendIsentosLista aba, int linha, List<Consumer<Window>> itens) throws Exception {
		// Selects the row before opening its auxiliary table. In the response list the quadro's
		// handler comes first and the item editors follow, in the order their windows come up. The
		// quadro handler clicks "new" once per item, and each click raises one editor that the
		// next response fills, before it presses Ok.
		Robo.naEdt(() -> aba.getTabela().setRowSelectionInterval(linha, linha));
		Consumer<Window> quadro = janela -> {
			PainelQuadroAuxiliarListaAb<?> q = Robo.procura((Container) janela, PainelQuadroAuxiliarListaAb.class).get(0);
			itens.forEach(i -> q.onBtnNovoClick(null));
			Robo.aperta("Ok").accept(janela);
		};
		executa(() -> aba.onBtnAbrirClick(null), Stream.concat(Stream.of(quadro), itens.stream()).toList());
	}

	/**
	 * "11.222.333/0001-00" is refused when going back, and the item screen stays open until a
	 * valid CNPJ is typed. The titular tab ends with two rows, the dependents tab with one. Row 0
	 * is then edited to 55.000,00 and row 1 deleted, leaving a single titular row.
	 */
	@Test
	@Order(1)
	void rendimentosDePJRecusaCnpjInvalidoEditaEExclui() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDadosRendPJ.class.getName()));
		PainelDadosRendPJ ficha = atual();
		PainelAbaRendimentosLista<?> titular = (PainelAbaRendimentosLista<?>) ficha.getAbas()[0];
		Robo.naEdt(() -> {
			titular.onBtnNovoClick(null);
			digita(atual(), JEditNI.class, 0, "11.222.333/0001-00");
			digita(atual(), JEditAlfa.class, 0, "Empresa Um");
			digita(atual(), JEditValor.class, 0, "50.000,00");
		});
		// Going back with the invalid CNPJ raises a message dialog, so it runs through `executa`
		// with an OK response.
		executa(() -> ((PainelDemonstrativoIf) atual()).executaVoltar(), List.of(Robo.aperta("OK")));
		assertEquals("CPF/CNPJ da fonte pagadora inválido.", Robo.mensagens.get(Robo.mensagens.size() - 1));
		Robo.naEdt(() -> {
			PainelDadosItemRendPJ tela = assertInstanceOf(PainelDadosItemRendPJ.class, atual());
			digita(tela, JEditNI.class, 0, "11222333000181");
			tela.executaVoltar();
			assertSame(ficha, atual());
			titular.onBtnNovoClick(null);
			digita(atual(), JEditNI.class, 0, "11144477735");
			digita(atual(), JEditAlfa.class, 0, "Pessoa Dois");
			digita(atual(), JEditValor.class, 0, "1.000,00");
			((PainelDemonstrativoIf) atual()).executaVoltar();

			((PainelAbaRendimentosLista<?>) ficha.getAbas()[1]).onBtnNovoClick(null);
			escolhe(atual(), JAutoCompleteEditCPF.class, 0, 0);
			digita(atual(), JEditNI.class, 0, "11222333000181");
			digita(atual(), JEditAlfa.class, 0, "Empresa Um");
			digita(atual(), JEditValor.class, 0, "12.000,00");
			digita(atual(), JEditValor.class, 3, "1.000,00");
			((PainelDemonstrativoIf) atual()).executaVoltar();
			// Returning from a dependent item keeps the Dependentes tab of the ficha selected.
			assertEquals("Dependentes", ficha.getTabbedPane().getTitleAt(ficha.getTabbedPane().getSelectedIndex()));

			ficha.acionarAba("Titular", true);
			titular.getTabela().setRowSelectionInterval(0, 0);
			titular.onBtnAbrirClick(null);
			digita(atual(), JEditValor.class, 0, "55.000,00");
			((PainelDemonstrativoIf) atual()).executaVoltar();
			titular.getTabela().setRowSelectionInterval(1, 1);
		});
		// Deleting asks for confirmation, answered with "Sim".
		executa(() -> titular.onBtnExcluirClick(null), List.of(Robo.aperta("Sim")));
		assertEquals(1, dec().getColecaoRendPJTitular().itens().size());
		// `naoFormatado` drops the thousands separator and keeps the decimal comma: "55.000,00" is
		// read as "55000,00".
		assertEquals("55000,00", dec().getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().naoFormatado());
		assertEquals("11144477735", dec().getColecaoRendPJDependente().itens().get(0).getCpfDependente().naoFormatado());
	}

	/**
	 * Typing in rows 0 and 2 of the monthly table makes row 12 the total: 5.000 + 3.000 = 8.000 in
	 * column 1, and 300 + 100 = 400 in column 9. Column 8 can't be edited; it takes the 800,00
	 * entered as a cash-book entry on the first month's tab. The dependent's 2.000,00 in row 1
	 * shows as 2000,00 in column 3 of the dependents list.
	 */
	@Test
	@Order(2)
	void rendimentosDePFEmDoisMesesComCarneLeaoETotaisDoAno() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDadosEscrituracao.class.getName()));
		PainelDadosEscrituracao ficha = atual();
		PainelDemonstrativoIf titular = (PainelDemonstrativoIf) ficha.getAbas()[0];
		// The monthly table is the titular's second sub-tab, and `janeiro` is the first panel of
		// its first sub-tab. These index paths break if the tab layout changes.
		JTable mensal = ((PainelDemonstrativoAb) titular.getAbas()[1]).getTabela();
		PainelDemonstrativoAb janeiro = (PainelDemonstrativoAb) ((PainelDemonstrativoIf) titular.getAbas()[0]).getAbas()[0];
		Robo.naEdt(() -> {
			celula(mensal, 0, 1, "5.000,00");
			celula(mensal, 0, 9, "300,00");
			celula(mensal, 2, 1, "3.000,00");
			celula(mensal, 2, 9, "100,00");
			assertFalse(mensal.isCellEditable(0, 8));
			((ToolBarListener) janeiro).onBtnNovoClick(null);
		});
		Robo.naEdt(() -> {
			celula(janeiro.getTabela(), 0, 1, "Aluguel do consultório");
			celula(janeiro.getTabela(), 0, 2, "800,00");
			assertEquals("8.000,00", ((Informacao) mensal.getValueAt(12, 1)).formatado());
			assertEquals("400,00", ((Informacao) mensal.getValueAt(12, 9)).formatado());
			assertEquals("800,00", ((Informacao) mensal.getValueAt(0, 8)).formatado());

			PainelDadosDependentesLista dependentes = (PainelDadosDependentesLista) ficha.getAbas()[1];
			dependentes.onBtnNovoClick(null);
			PainelAbaEscrituracaoDependente tela = atual();
			escolhe(tela, JAutoCompleteEditCPF.class, 0, 0);
			celula(((PainelDemonstrativoAb) tela.getPainelDadosEscrituracaoDependente().getAbas()[1]).getTabela(), 1, 1, "2.000,00");
			tela.executaVoltar();
			assertEquals("2000,00", ((Informacao) dependentes.getTabela().getValueAt(0, 3)).naoFormatado());
		});
	}

	@Test
	@Order(3)
	void rendimentosIsentosComQuadrosAuxiliares() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDadosRendIsentos.class.getName()));
		PainelAbaRendIsentosLista aba = (PainelAbaRendIsentosLista) ((PainelDadosRendIsentos) atual()).getAbas()[0];
		preencheQuadro(aba, 9, List.of(itemQuadro("11144477735", "Avó", "10.000,00"), itemQuadro("11222333000181", "Espólio do Tio", "5.000,00")));
		preencheQuadro(aba, 6, List.of(itemQuadro("11222333000181", "Instituto", "24.000,00", "2.000,00")));
		Robo.naEdt(() -> {
			assertFalse(aba.getTabela().isCellEditable(9, 2));
			celula(aba.getTabela(), 0, 2, "3.000,00");
		});
		Valor[] linhas = dec().getRendIsentos().getLinhas();
		assertEquals("15000,00", linhas[9].naoFormatado());
		assertEquals("26000,00", linhas[6].naoFormatado());
		assertEquals("3000,00", linhas[0].naoFormatado());
	}

	/**
	 * Row 4 is filled through a quadro with 800,00, and row 1 can't be edited directly. The
	 * suspended-income item gets 9.000,00 as value 0 and 1.500,00 as value 2. The
	 * accumulated-income item gets 40.000,00, which shows up in row 6 of the exclusive-taxation
	 * lines.
	 */
	@Test
	@Order(4)
	void tributacaoExclusivaPorQuadroEAcumuladosEExigibilidadeSuspensa() throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(PainelDadosRendTributExclusiva.class.getName()));
		PainelAbaRendIsentosLista aba = (PainelAbaRendIsentosLista) ((PainelDadosRendTributExclusiva) atual()).getAbas()[0];
		preencheQuadro(aba, 4, List.of(itemQuadro("11222333000181", "Banco", "800,00")));
		Robo.naEdt(() -> {
			assertFalse(aba.getTabela().isCellEditable(1, 2));
			ControladorGui.acionarPainel(PainelDadosRendPJComExigibilidade.class.getName());
			((PainelAbaRendimentosLista<?>) ((PainelDemonstrativoIf) atual()).getAbas()[0]).onBtnNovoClick(null);
			digita(atual(), JEditNI.class, 0, "11222333000181");
			digita(atual(), JEditAlfa.class, 0, "Empresa Dois");
			digita(atual(), JEditValor.class, 0, "9.000,00");
			digita(atual(), JEditValor.class, 2, "1.500,00");
			((PainelDemonstrativoIf) atual()).executaVoltar();

			ControladorGui.acionarPainel(PainelDadosRendAcm.class.getName());
			((PainelAbaRendimentosLista<?>) ((PainelDemonstrativoIf) atual()).getAbas()[0]).onBtnNovoClick(null);
			digita(atual(), JEditNI.class, 0, "11222333000181");
			digita(atual(), JEditAlfa.class, 0, "Justiça Federal");
			digita(atual(), JEditValor.class, 0, "40.000,00");
			digita(atual(), JEditValor.class, 4, "24,0");
			escolhe(atual(), JEditCodigo.class, 0, 3);
			escolhe(atual(), JEditCodigo.class, 1, 1);
			((PainelDemonstrativoIf) atual()).executaVoltar();
			// After going back from the accumulated-income item, the ficha must be shown again.
			assertInstanceOf(PainelDadosRendAcm.class, atual());
		});
		Valor[] linhas = dec().getRendTributacaoExclusiva().getLinhas();
		assertEquals("800,00", linhas[4].naoFormatado());
		assertEquals("40000,00", linhas[6].naoFormatado());
		assertEquals("1000,00", linhas[7].naoFormatado());
	}

	/**
	 * Every value is read from the declaration obtained after reopening, so it must have been kept
	 * when the declaration closed. The figures repeat those built in tests 1 to 4, including the
	 * two items of the row 9 quadro.
	 */
	@Test
	@Order(5)
	void tudoContinuaDepoisDeFecharEReabrir() throws Exception {
		Robo.naEdt(() -> {
			try {
				ControladorGui.fecharDemonstrativo();
				ControladorGui.abrirDemonstrativo(id, false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		DeclaracaoIRPF dec = dec();
		assertEquals("55000,00", dec.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().naoFormatado());
		assertEquals(1, dec.getColecaoRendPJDependente().itens().size());
		RendPF pf = dec.getRendPFTitular();
		assertEquals("8000,00", pf.getTotalPessoaFisica().naoFormatado());
		assertEquals("400,00", pf.getTotalDarf().naoFormatado());
		assertEquals("Aluguel do consultório", pf.getMeses()[0].getContas().itens().get(0).getHistorico().naoFormatado());
		assertEquals("800,00", pf.getTotalLivroCaixa().naoFormatado());
		assertEquals("2000,00", dec.getRendPFDependente().getTotalPessoaFisica().naoFormatado());
		// The row 9 `Valor` is also the key used to fetch its quadro, which must still hold both
		// items.
		Valor transferencias = dec.getRendIsentos().getLinhas()[9];
		assertEquals("15000,00", transferencias.naoFormatado());
		assertEquals(2, dec.getRendIsentos().getQuadro(transferencias).itens().size());
		assertEquals("800,00", dec.getRendTributacaoExclusiva().getLinhas()[4].naoFormatado());
		assertEquals("40000,00", dec.getRendTributacaoExclusiva().getLinhas()[6].naoFormatado());
		assertEquals("1500,00", dec.getRendPJComExigibilidadeTitular().itens().get(0).getDepositoJudicial().naoFormatado());
		assertEquals("4", dec.getRendAcmTitular().itens().get(0).getMesRecebimento().naoFormatado());
	}
}
