/*
 * A GUI test that runs in declared order against one declaration created after the data folder is
 * wiped. It fills the rural activity and variable income sheets through their own panels, checks
 * the totals that the panels and the declaration compute, closes and reopens the declaration to
 * check that the same values return, and finally clicks and types into a table cell with real
 * mouse and key events. The tests depend on each other: the reopen test reads what the first three
 * entered, so the Order annotations cannot be dropped.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.atividaderural.PainelAbaApuracaoResultado;
import serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado;
import serpro.ppgd.irpf.gui.atividaderural.PainelDadosImovel;
import serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho;
import serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas;
import serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade;
import serpro.ppgd.irpf.gui.rendavariavel.PainelMesRV;
import serpro.ppgd.irpf.gui.rendavariavel.PainelMesesRV;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;

/** Atividade rural e renda variável preenchidas pelas suas fichas, e de novo lá depois de fechar e reabrir. */
@TestMethodOrder(OrderAnnotation.class)
class AtividadeRuralRendaVariavelTest {

	/**
	 * Set once in setup and used again by abre, so the reopen test opens the same declaration.
	 */
	private static IdentificadorDeclaracao id;

	@BeforeAll
	static void iniciaProgramaComUmaDeclaracaoAberta() throws Exception {
		// Wiping the data folder first keeps declarations from earlier runs out of the totals
		// checked below.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		id = IRPFFacade.getInstancia().criarNovaDeclaracao("52998224725", "Maria Rural", TipoDeclaracaoAES.AJUSTE, true, false);
		Robo.naEdt(() -> abre());
	}

	/**
	 * Turns the checked exception into an unchecked one so the call fits inside the lambdas given
	 * to Robo.naEdt, here and in the reopen test.
	 */
	private static void abre() {
		try {
			ControladorGui.abrirDemonstrativo(id, true);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Navigates by class name and casts whatever panel is then shown, so a navigation that lands
	 * elsewhere fails with ClassCastException.
	 */
	private static <T extends PainelDemonstrativoAb> T painel(Class<T> classe) {
		ControladorGui.acionarPainel(classe.getName());
		return classe.cast(ControladorGui.getPainelAtualmenteExibido());
	}

	/**
	 * The edit must start (asserted), and stopCellEditing commits the typed text to the model;
	 * without it the value would stay in the editor and nothing would be recalculated.
	 */
	private static void digita(TabelaValores tabela, int linha, int coluna, String texto) {
		assertTrue(tabela.editCellAt(linha, coluna));
		((JTextComponent) tabela.getEditorComponent()).setText(texto);
		tabela.getCellEditor().stopCellEditing();
	}

	/**
	 * Uses the model's display string, so values compare in their formatted form, e.g.
	 * "80.000,00".
	 */
	private static String celula(IRPFTableAb tabela, int linha, int coluna) {
		return ((IRPFTableModelAb) tabela.getModel()).getValorExibir(linha, coluna);
	}

	/** Novo na aba Brasil da lista, preenche a tela do item (texto, ou a linha do código) e volta com OK. */
	private static void incluiItem(Class<? extends PainelDemonstrativoAb> classe, String... valores) {
		PainelAbaLista lista = (PainelAbaLista) painel(classe).getAbas()[0];
		lista.onBtnNovoClick(null);
		PainelDemonstrativoAb item = (PainelDemonstrativoAb) ControladorGui.getPainelAtualmenteExibido();
		// Values go to the editors in the order Robo.procura finds them; a combo gets the value
		// parsed as an index ("1" selects the second entry), and editors past the last value are
		// left alone.
		List<JEditCampo> editores = Robo.procura(item, JEditCampo.class);
		for (int i = 0; i < valores.length; i++) {
			if (editores.get(i).getComponenteFoco() instanceof JComboBox<?> combo) {
				combo.setSelectedIndex(Integer.parseInt(valores[i]));
			} else {
				((JTextComponent) editores.get(i).getComponenteFoco()).setText(valores[i]);
			}
		}
		item.executaVoltar();
		// If validation kept the item screen open, the current panel would not be the list's
		// parent and the test would fail here.
		assertSame(lista.getPainelPai(), ControladorGui.getPainelAtualmenteExibido());
	}

	/**
	 * Reads field number campo of the result tab as displayed text.
	 */
	private static String apuracao(int campo) {
		PainelAbaApuracaoResultado aba = (PainelAbaApuracaoResultado) painel(PainelApuracaoResultado.class).getAbas()[0];
		return ((JTextComponent) Robo.procura(aba, JEditCampo.class).get(campo).getComponenteFoco()).getText();
	}

	private static PainelMesRV mes(int mes) {
		// Month tabs of the holder's panel, with index 0 as January.
		PainelMesesRV titular = (PainelMesesRV) painel(PainelDadosRendaVariavelOpComunsDayTrade.class).getAbas()[0];
		return (PainelMesRV) titular.getAbas()[mes];
	}

	private static IRPFTableAb tabela(Class<? extends PainelDemonstrativoAb> classe) {
		return ((PainelDemonstrativoAb) painel(classe).getAbas()[0]).getTabela();
	}

	private static DeclaracaoIRPF dec() {
		return ControladorGui.getDemonstrativoAberto();
	}

	@Test
	@Order(1)
	void imovelReceitasEDespesasDeDoisMesesDaoOResultadoDaApuracao() throws Exception {
		Robo.naEdt(() -> {
			incluiItem(PainelDadosImovel.class, "1", "Fazenda Boa Vista", "Uberaba/MG", "120,5", "100", "0");
			assertEquals("Fazenda Boa Vista", celula(tabela(PainelDadosImovel.class), 0, 1));
			TabelaValores receitas = (TabelaValores) tabela(PainelReceitasDespesas.class);
			assertTrue(receitas.editCellAt(0, 1));
			// Resizing and validating the main window while the cell is being edited forces a
			// relayout mid-edit, which the next assertion checks.
			ControladorGui.getJanelaPrincipal().setSize(ControladorGui.getJanelaPrincipal().getWidth() - 100, 900);
			ControladorGui.getJanelaPrincipal().validate();
			assertTrue(receitas.isEditing(), "o layout refeito durante a digitação não para a edição");
			digita(receitas, 0, 1, "50.000,00");
			digita(receitas, 0, 2, "20.000,00");
			digita(receitas, 1, 1, "30.000,00");
			digita(receitas, 1, 2, "45.000,50");
			// Row 12, below the twelve months, holds the totals: 50.000,00 + 30.000,00 = 80.000,00
			// in revenue, and 20.000,00 + 45.000,50 = 65.000,50 in expenses, which leaves
			// 14.999,50 as the result.
			assertEquals("80.000,00", celula(receitas, 12, 1));
			assertEquals("14.999,50", apuracao(5));
			assertEquals("14999,50", dec().getAtividadeRural().getResultadoTributavel().naoFormatado());
		});
	}

	@Test
	@Order(2)
	void linhaDoRebanhoCalculaOEstoqueFinal() throws Exception {
		Robo.naEdt(() -> {
			incluiItem(PainelMovimentacaoRebanho.class, "0", "100", "20", "30", "5", "40");
			// 105 matches 100 + 20 + 30 - 5 - 40.
			assertEquals("105", celula(tabela(PainelMovimentacaoRebanho.class), 0, 6));
		});
	}

	@Test
	@Order(3)
	void impostoDeCadaMesComOPrejuizoPassandoAoMesSeguinteETotalDoAno() throws Exception {
		Robo.naEdt(() -> {
			PainelMesRV jan = mes(0);
			digita(jan.getTabelaMercados(), 0, 1, "10.000,00");
			digita(jan.getTabelaMercados(), 0, 2, "-2.000,00");
			// 1.500,00 is 15% of 10.000,00, and the 2.000,00 loss shows in row 3 to be carried
			// into February.
			assertEquals("1.500,00", celula(jan.getTabelaResultados(), 5, 1));
			assertEquals("2.000,00", celula(jan.getTabelaResultados(), 3, 2));
			PainelMesRV fev = mes(1);
			digita(fev.getTabelaMercados(), 0, 2, "5.000,00");
			// February shows the carried 2.000,00, and its 600,00 equals 20% of 5.000,00 -
			// 2.000,00.
			assertEquals("2.000,00", celula(fev.getTabelaResultados(), 1, 2));
			assertEquals("600,00", celula(fev.getTabelaResultados(), 5, 2));
			assertEquals("600,00", ((JTextComponent) Robo.procura(fev.getConsolidacao(), JEditCampo.class).get(4).getComponenteFoco()).getText());
			// Yearly totals: 10.000,00 + 5.000,00 - 2.000,00 = 13.000,00 in gains, and 1.500,00 +
			// 600,00 = 2.100,00 in tax.
			assertEquals("13000,00", dec().getRendaVariavel().getTotalGanhosLiquidos().naoFormatado());
			assertEquals("2100,00", dec().getRendaVariavel().getTotalImpostoDevido().naoFormatado());
		});
	}

	@Test
	@Order(4)
	void tudoContinuaNasFichasDepoisDeFecharEReabrir() throws Exception {
		Robo.naEdt(() -> {
			DeclaracaoIRPF antes = dec();
			try {
				ControladorGui.fecharDemonstrativo();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			abre();
			// A new object shows the values below were read back from storage, not taken from the
			// old object in memory.
			assertTrue(antes != dec());
			assertEquals("Fazenda Boa Vista", celula(tabela(PainelDadosImovel.class), 0, 1));
			assertEquals("65.000,50", celula(tabela(PainelReceitasDespesas.class), 12, 2));
			assertEquals("14.999,50", apuracao(5));
			assertEquals("105", celula(tabela(PainelMovimentacaoRebanho.class), 0, 6));
			assertEquals("600,00", celula(mes(1).getTabelaResultados(), 5, 2));
			assertEquals("2100,00", dec().getRendaVariavel().getTotalImpostoDevido().naoFormatado());
		});
	}

	@Test
	@Order(5)
	void teclasDigitadasNaCelulaSelecionadaComUmCliqueFicamTodas() throws Exception {
		// One-element arrays let the EDT lambda pass the table and the click point out to this
		// thread.
		IRPFTableAb[] receitas = new IRPFTableAb[1];
		Point[] centro = new Point[1];
		Robo.naEdt(() -> {
			receitas[0] = tabela(PainelReceitasDespesas.class);
			// Cell geometry is read inside Robo.naEdt, while the Robot runs on the test thread,
			// because Robot.waitForIdle cannot be called from the event dispatch thread.
			Rectangle celula = receitas[0].getCellRect(11, 1, false);
			Point tabela = receitas[0].getLocationOnScreen();
			centro[0] = new Point(tabela.x + (int) celula.getCenterX(), tabela.y + (int) celula.getCenterY());
		});
		Robot teclado = new Robot();
		teclado.setAutoDelay(50);
		teclado.mouseMove(centro[0].x, centro[0].y);
		teclado.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		teclado.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		teclado.waitForIdle();
		// A espera vem depois de soltar a tecla: com ela presa, o X a repete.
		for (int tecla : new int[] { KeyEvent.VK_7, KeyEvent.VK_5, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_0, KeyEvent.VK_ENTER }) {
			teclado.keyPress(tecla);
			teclado.keyRelease(tecla);
			teclado.waitForIdle();
			if (tecla == KeyEvent.VK_7) {
				// After the first key opens the editor, focus moves into it so the remaining
				// digits land there. The keys 7, 5, 0, 0, 0 then give 75.000,00.
				Robo.naEdt(() -> receitas[0].getEditorComponent().requestFocusInWindow());
			}
		}
		Robo.naEdt(() -> assertEquals("75.000,00", celula(receitas[0], 11, 1)));
	}
}
