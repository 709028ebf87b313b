/*
 * Tests navigation inside an open declaration through the real main window. A one-time setup
 * creates three declarations of different types and saves data into them. Six ordered tests then
 * share the running GUI and the panel left open by the previous test. Each test opens a
 * declaration, clicks through the Início grid, the side bar, tabs, favourites or the pendency
 * list, and checks which panel `ControladorGui` reports as shown. Test 6 expects the `ajuste`
 * declaration that test 5 left open.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jdesktop.swingx.JXTaskPaneContainer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.favoritos.Favoritos;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista;
import serpro.ppgd.irpf.gui.bens.PainelBensLista;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.dashboard.fichas.ButtonFicha2;
import serpro.ppgd.irpf.gui.dependentes.PainelDependente;
import serpro.ppgd.irpf.gui.dependentes.PainelDependentesLista;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel;
import serpro.ppgd.irpf.gui.pendencias.EditTablePendenciasIRPF;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosItemRendPJ;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosRendPJ;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Pendencia;

/**
 * Navegação pela declaração aberta: a grade do Início, a barra lateral (por tipo de declaração e em abas), os
 * favoritos e a verificação de pendências, que leva à tela do que falta.
 */
@TestMethodOrder(OrderAnnotation.class)
class NavegacaoTest {

	/**
	 * Identifiers returned when the declarations are created. `abre` uses them to switch the open
	 * declaration between tests.
	 */
	private static IdentificadorDeclaracao ajuste;
	private static IdentificadorDeclaracao espolio;
	private static IdentificadorDeclaracao saida;

	/**
	 * Clears the data directory first, so the lists and favourites only see what this setup
	 * creates. The espólio declaration gets one alimentando and one property sale, which is what
	 * makes test 1 find "Alimentandos" and "Ganhos de Capital - Bens Imóveis" on its Início grid.
	 */
	@BeforeAll
	static void iniciaPrograma() throws Exception {
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		IRPFFacade facade = IRPFFacade.getInstancia();
		ajuste = facade.criarNovaDeclaracao("52998224725", "Maria Ajuste", TipoDeclaracaoAES.AJUSTE, true, false);
		espolio = facade.criarNovaDeclaracao("11144477735", "José Espólio", TipoDeclaracaoAES.ESPOLIO, true, false);
		saida = facade.criarNovaDeclaracao("39053344705", "Ana Saída", TipoDeclaracaoAES.SAIDA, true, false);
		// Each declaration is read back by CPF in the "em preenchimento" state, changed, and
		// written with `salvarDeclaracao` before any test opens it through the GUI.
		DeclaracaoIRPF dec = facade.recuperarDeclaracaoIRPF("52998224725", IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		Robo.preencheIdentificacao(dec.getContribuinte());
		facade.salvarDeclaracao(dec);
		dec = facade.recuperarDeclaracaoIRPF("11144477735", IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		Alimentando alimentando = new Alimentando();
		alimentando.getNome().setConteudo("Pedro");
		dec.getAlimentandos().itens().add(alimentando);
		AlienacaoBemImovel imovel = new AlienacaoBemImovel();
		imovel.getValorAlienacao().setConteudo("100000,00");
		dec.getGCAP().getBensImoveis().itens().add(imovel);
		facade.salvarDeclaracao(dec);
	}

	private static JanelaPrincipalIRPF janela() {
		return ControladorGui.getJanelaPrincipal();
	}

	/**
	 * Turns the checked exception of `abrirDemonstrativo` into an unchecked one, so this can be
	 * called inside the lambdas given to `Robo.naEdt`.
	 */
	private static void abre(IdentificadorDeclaracao id) {
		try {
			ControladorGui.abrirDemonstrativo(id, true);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** As fichas da barra lateral, fora os favoritos. */
	private static List<JTaskAction> barraLateral() {
		// Uses the first task-pane container found under the content pane. Actions nested in a
		// `JTaskPaneFavoritos` are dropped, so each ficha is visited once and not again through
		// its favourite copy.
		JXTaskPaneContainer barra = Robo.procura(janela().getContentPane(), JXTaskPaneContainer.class).get(0);
		return Robo.procura(barra, JTaskAction.class).stream().filter(t -> SwingUtilities.getAncestorOfClass(JTaskPaneFavoritos.class, t) == null).toList();
	}

	/** O clique do mouse na ficha da barra lateral, com ou sem Ctrl. */
	private static void clica(JTaskAction ficha, boolean ctrl) {
		// Sends a single MOUSE_PRESSED at (5, 5) straight to the component. With `ctrl` true the
		// event carries CTRL_DOWN_MASK, which test 3 relies on to open the ficha in another tab.
		ficha.dispatchEvent(new MouseEvent(ficha, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), ctrl ? InputEvent.CTRL_DOWN_MASK : 0, 5, 5, 1, false));
	}

	/**
	 * Collects tab titles in index order, so they can be compared with `List.of` as exact
	 * sequences.
	 */
	private static List<String> titulos(JTabbedPane abas) {
		List<String> titulos = new ArrayList<>();
		for (int i = 0; i < abas.getTabCount(); i++) {
			titulos.add(abas.getTitleAt(i));
		}
		return titulos;
	}

	private static Object atual() {
		return ControladorGui.getPainelAtualmenteExibido();
	}

	/**
	 * With espólio just opened, the only tab is the dashboard. The first grid click turns the
	 * current panel into the list, so tab 0 must be reselected before the second click, because
	 * `botaoDaGrade` searches `atual()`. Each grid click adds a tab, and the tab is titled "Bens
	 * Imóveis" even though the grid label is longer.
	 */
	@Test
	@Order(1)
	void inicioMostraAsFichasPreenchidasEAbreCadaUma() throws Exception {
		Robo.naEdt(() -> {
			abre(espolio);
			assertInstanceOf(PainelDashboard.class, atual());
			assertEquals(List.of(JTaskTabs.TITULO_ABA_DASHBOARD), titulos(janela().getAbas().getTabbedPane()));
			List<String> fichas = Robo.procura((Container) atual(), ButtonFicha2.class).stream().map(NavegacaoTest::titulo).toList();
			assertTrue(fichas.contains("Alimentandos"), fichas.toString());
			assertTrue(fichas.contains("Ganhos de Capital - Bens Imóveis"), fichas.toString());
			botaoDaGrade("Alimentandos").doClick();
			assertInstanceOf(PainelAlimentandosLista.class, atual());
			janela().getAbas().getTabbedPane().setSelectedIndex(0);
			botaoDaGrade("Ganhos de Capital - Bens Imóveis").doClick();
			assertInstanceOf(PainelListaBemImovel.class, atual());
			assertEquals(List.of("Início", "Alimentandos", "Bens Imóveis"), titulos(janela().getAbas().getTabbedPane()));
		});
	}

	/** O título do botão da grade, sem as marcas de HTML que o quebram em linhas. */
	private static String titulo(ButtonFicha2 botao) {
		// Removes HTML tags and collapses whitespace. For example, "<html>Ganhos de Capital
		// -<br>Bens Imóveis</html>" becomes "Ganhos de Capital - Bens Imóveis", which matches the
		// literal names used in the tests.
		return Robo.procura(botao, JLabel.class).get(0).getText().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
	}

	private static JButton botaoDaGrade(String ficha) {
		// Returns the first `JButton` inside the first grid item whose cleaned title matches.
		// `orElseThrow` fails the test with NoSuchElementException when no title matches.
		return Robo.procura((Container) atual(), ButtonFicha2.class).stream().filter(b -> titulo(b).equals(ficha)).map(b -> Robo.procura(b, JButton.class).get(0))
				.findFirst().orElseThrow();
	}

	@Test
	@Order(2)
	void chegaACadaFichaPelaBarraLateralConformeOTipoDaDeclaracao() throws Exception {
		// `todas` gathers every panel class reached across the three declaration types. It is
		// checked against the constants of `NavegacaoIf` at the end.
		Set<String> todas = new HashSet<>();
		for (IdentificadorDeclaracao id : List.of(ajuste, espolio, saida)) {
			List<String> paineis = new ArrayList<>();
			Robo.naEdt(() -> {
				abre(id);
				for (JTaskAction ficha : barraLateral()) {
					clica(ficha, false);
					// Each side-bar action's command is the class name of the panel it opens.
					// After a plain click that panel must be the one shown, and the action must be
					// marked as last accessed.
					assertEquals(ficha.getActionCommand(), atual().getClass().getName());
					assertTrue(ficha.isLastAccessed());
					paineis.add(ficha.getActionCommand());
				}
			});
			// Comparing booleans checks both directions. The espólio and herdeiros panels must
			// appear only for espólio, and the saída panel only for saída.
			assertEquals(id.isEspolio(), paineis.contains(NavegacaoIf.PAINEL_ESPOLIO));
			assertEquals(id.isEspolio(), paineis.contains(NavegacaoIf.PAINEL_HERDEIROS));
			assertEquals(id.isSaida(), paineis.contains(NavegacaoIf.PAINEL_SAIDA));
			todas.addAll(paineis);
		}
		// Reads the public constants of `NavegacaoIf` by reflection, where `f.get(null)` works
		// because interface fields are static. Every PAINEL_ constant must have been reached by at
		// least one declaration type, except the new-declaration and welcome panels.
		for (Field f : NavegacaoIf.class.getFields()) {
			if (f.getName().startsWith("PAINEL_") && !f.getName().equals("PAINEL_NOVA_DECLARACAO") && !f.getName().equals("PAINEL_BEM_VINDOS")) {
				assertTrue(todas.contains(f.get(null)), f.getName());
			}
		}
	}

	@Test
	@Order(3)
	void abreDuasFichasEmAbasComCtrl() throws Exception {
		Robo.naEdt(() -> {
			abre(ajuste);
			// Two Ctrl clicks each add a tab after Início without dropping the earlier one, which
			// gives the three titles checked next.
			clica(janela().getTaskActionDoPainel(NavegacaoIf.PAINEL_BENS_DIREITOS), true);
			clica(janela().getTaskActionDoPainel(NavegacaoIf.PAINEL_DEPENDENTES), true);
			JTabbedPane abas = janela().getAbas().getTabbedPane();
			assertEquals(List.of("Início", "Bens e Direitos", "Dependentes"), titulos(abas));
			// Selecting a tab changes the shown panel and marks the matching side-bar action as
			// last accessed. Going back to index 0 shows the dashboard again.
			abas.setSelectedIndex(1);
			assertInstanceOf(PainelBensLista.class, atual());
			assertTrue(janela().getTaskActionDoPainel(NavegacaoIf.PAINEL_BENS_DIREITOS).isLastAccessed());
			abas.setSelectedIndex(0);
			assertInstanceOf(PainelDashboard.class, atual());
		});
	}

	@Test
	@Order(4)
	void fichaFavoritaFicaNosFavoritosAoReabrir() throws Exception {
		// Removes any earlier Dependentes favourite for this CPF, so the favourite seen later is
		// the one this test adds.
		Favoritos.removerFavorito("52998224725", PainelDependentesLista.class.getName());
		Robo.naEdt(() -> {
			abre(ajuste);
			clica(janela().getTaskActionDoPainel(NavegacaoIf.PAINEL_DEPENDENTES), false);
			Robo.botao(ControladorGui.obterPainelContainer(), "☆ Favorita").doClick();
		});
		// Opening espólio must leave every favourites pane hidden. Back on `ajuste`, the pane
		// lists only Dependentes, and clicking it opens the dependents list.
		Robo.naEdt(() -> {
			abre(espolio);
			assertTrue(Robo.procura(janela().getContentPane(), JTaskPaneFavoritos.class).stream().noneMatch(JTaskPaneFavoritos::isVisible));
			abre(ajuste);
			JTaskPaneFavoritos favoritos = Robo.procura(janela().getContentPane(), JTaskPaneFavoritos.class).get(0);
			List<JTaskAction> fichas = Robo.procura(favoritos, JTaskAction.class);
			// The action's component name holds the ficha title, so this compares the favourite
			// entries by title.
			assertEquals(List.of("Dependentes"), fichas.stream().map(JTaskAction::getName).toList());
			clica(fichas.get(0), false);
			assertInstanceOf(PainelDependentesLista.class, atual());
		});
	}

	@Test
	@Order(5)
	void declaracaoSemPendenciasMostraAMensagem() throws Exception {
		// With only identification filled, the check ends in a message dialog. The response
		// presses OK, and the last recorded message must be the "no pendencies" text.
		Robo.naEdt(() -> abre(ajuste));
		Robo.executa(() -> Robo.itemDeMenu("Verificar pendências").doClick(), List.of(Robo.aperta("OK")));
		assertEquals("Não há pendências na declaração.", Robo.mensagens.get(Robo.mensagens.size() - 1));
	}

	@Test
	@Order(6)
	void cliqueNaPendenciaLevaATelaDoItem() throws Exception {
		Robo.naEdt(() -> {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			Dependente filho = new Dependente(dec);
			filho.getTipo().setConteudo("21");
			filho.getNome().setConteudo("João Filho");
			filho.getCpfDependente().setConteudo("11144477735");
			dec.getDependentes().itens().add(filho);
			RendPJDependente rendimento = new RendPJDependente();
			rendimento.getNomeFontePagadora().setConteudo("Empresa");
			dec.getRendPJ().getColecaoRendPJDependente().itens().add(rendimento);

			// This time the check opens the pendency panel in its own tab instead of a message.
			// Clicking the birth-date pendency opens the dependent's screen filled with "João
			// Filho".
			Robo.itemDeMenu("Verificar pendências").doClick();
			assertInstanceOf(PainelPendencias.class, atual());
			clicaNaPendencia(filho.getDataNascimento());
			assertInstanceOf(PainelDependente.class, atual());
			assertTrue(Robo.procura((Container) atual(), JTextComponent.class).stream().anyMatch(t -> "João Filho".equals(t.getText())));
			assertEquals(List.of("Início", "Verificar Pendências", "Dependentes"), titulos(janela().getAbas().getTabbedPane()));

			// Goes back to the pendency tab, because `clicaNaPendencia` searches the table inside
			// the shown panel.
			janela().getAbas().getTabbedPane().setSelectedIndex(1);
			clicaNaPendencia(rendimento.getNiFontePagadora());
			assertInstanceOf(PainelDadosItemRendPJ.class, atual());
			// The PJ income item opens with the ficha's Dependentes tab selected. The ficha panel
			// is taken from `PainelCacher` to read which tab is selected.
			PainelDadosRendPJ ficha = (PainelDadosRendPJ) PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PJ);
			assertEquals(NavegacaoIf.ABA_DEPENDENTES, ficha.getTabbedPane().getTitleAt(ficha.getTabbedPane().getSelectedIndex()));
		});
	}

	/** Clica na linha da tabela de pendências que aponta o campo. */
	private static void clicaNaPendencia(Informacao campo) {
		// Finds the row by identity (`==`) with the given field, skipping rows whose pendency is
		// null. It selects the row, then sends a click at y = i × row height + 5 so the click
		// falls inside row i; for example, row 2 at height 16 gives y = 37. It throws
		// AssertionError naming the field when no row matches.
		EditTablePendenciasIRPF tabela = Robo.procura((Container) atual(), EditTablePendenciasIRPF.class).get(0);
		for (int i = 0; i < tabela.getRowCount(); i++) {
			Pendencia p = ((TableModelPendencia) tabela.getModel()).getPendenciaAt(i);
			if (p != null && p.getCampoInformacao() == campo) {
				tabela.setRowSelectionInterval(i, i);
				tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, i * tabela.getRowHeight() + 5, 1, false));
				return;
			}
		}
		throw new AssertionError("Pendência não encontrada: " + campo.getNomeCampo());
	}
}
