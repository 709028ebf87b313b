/*
 * Checks the capital-gains list screens and the movable-asset detail panel against a declaration
 * whose two operations, one real estate and one movable, are added straight to the GCAP
 * collections in setup rather than through the screens. The tests run in order and share the
 * static gcap: first the listing, then the detail panel opened from the movable list, then the
 * deletion of that movable operation. After the deletion only the real-estate figures remain in
 * the declaration totals.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import serpro.ppgd.gui.xbeans.ComboElementoTabela;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelDadosBensMoveis;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelListaBemMovel;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.Logico;

/**
 * Fichas de ganhos de capital com dois demonstrativos (um imóvel, um bem móvel) postos na declaração aberta: as listas,
 * o demonstrativo do bem móvel aberto na aba Operação e a exclusão, que atualiza o total da declaração.
 */
@TestMethodOrder(OrderAnnotation.class)
class GanhosCapitalTest {

	/**
	 * Set in setup on the event thread and read by later tests to check the declaration totals
	 * after the GUI changes them.
	 */
	private static GCAP gcap;

	@BeforeAll
	static void declaracaoComDoisDemonstrativos() throws Exception {
		// An empty data directory makes the new declaration the only one.
		IRPFUtil.deleteDir(IRPFUtil.DIR_DADOS);
		Robo.iniciaPrograma();
		Robo.naEdt(() -> {
			try {
				ControladorGui.abrirDemonstrativo(IRPFFacade.getInstancia().criarNovaDeclaracao("52998224725", "Maria", TipoDeclaracaoAES.AJUSTE, true, false), false);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			gcap = ControladorGui.getDemonstrativoAberto().getGCAP();
			// Real estate: a sale of 800000 minus a cost of 500000 minus 20000 brokerage gives the
			// 280.000,00 gain the list shows.
			AlienacaoBemImovel imovel = new AlienacaoBemImovel();
			imovel.getIdentificacao().setConteudo("Apartamento");
			imovel.getBemImovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
			imovel.getValorAlienacao().setConteudo("800000,00");
			imovel.getCustoAquisicao().setConteudo("500000,00");
			imovel.getCustoCorretagem().setConteudo("20000,00");
			gcap.getBensImoveis().itens().add(imovel);
			// Movable: 120000 minus 80000 adds 40.000,00, so the declaration total starts at
			// 320.000,00.
			AlienacaoBemMovel carro = new AlienacaoBemMovel();
			carro.getIdentificacao().setConteudo("Automóvel");
			carro.getBemMovel().getAdquiridoNoBrasil().setConteudo(Logico.SIM);
			carro.getNatureza().setConteudo("1");
			carro.getValorAlienacao().setConteudo("120000,00");
			carro.getCustoAquisicao().setConteudo("80000,00");
			gcap.getBensMoveis().itens().add(carro);
		});
	}

	private static PainelListaAb exibeLista(Class<?> lista) throws Exception {
		Robo.naEdt(() -> ControladorGui.acionarPainel(lista.getName()));
		// Read after naEdt returns, so this is the panel just activated; the cast fails if the
		// class given is not a list panel.
		return (PainelListaAb) ControladorGui.getPainelAtualmenteExibido();
	}

	private static boolean exibido(PainelDemonstrativoAb painel, String texto) {
		// Only labels currently showing count, so labels hidden by the chosen natureza do not
		// match, and a label with null text is skipped.
		return Robo.procura(painel, JLabel.class).stream().anyMatch(l -> l.getText() != null && l.getText().contains(texto) && l.isShowing());
	}

	@Test
	@Order(1)
	void listasMostramGanhoEImpostoDeCadaDemonstrativo() throws Exception {
		PainelListaAb imoveis = exibeLista(PainelListaBemImovel.class);
		Robo.naEdt(() -> {
			TableListaModel modelo = (TableListaModel) imoveis.getTabela().getModel();
			assertEquals(1, modelo.getRowCount());
			assertEquals("Apartamento", modelo.getValorExibir(0, 1));
			// Column 4 is the gain and column 5 the tax; 42.000,00 is 15% of 280.000,00.
			assertEquals("280.000,00", modelo.getValorExibir(0, 4));
			assertEquals("42.000,00", modelo.getValorExibir(0, 5));
			// On this list the Novo button reads Importar.
			assertEquals("Importar", imoveis.getIrpfToolbar().getBtnNovo().getText());
		});
	}

	@Test
	@Order(2)
	void bemMovelAbreNaOperacaoQueSegueANatureza() throws Exception {
		PainelListaAb moveis = exibeLista(PainelListaBemMovel.class);
		Robo.naEdt(() -> {
			moveis.getTabela().setRowSelectionInterval(0, 0);
			// Opens the selected row; null is passed in place of an event.
			moveis.onBtnAbrirClick(null);
			PainelDadosBensMoveis dados = assertInstanceOf(PainelDadosBensMoveis.class, ControladorGui.getPainelAtualmenteExibido());
			// The panel opens on the Operação tab, where, with the natureza set in setup, the
			// Dados sobre block is hidden and the partial-alienation text is shown.
			assertEquals("Operação", dados.getTabbedPane().getTitleAt(dados.getTabbedPane().getSelectedIndex()));
			assertFalse(exibido(dados, "Dados sobre"));
			assertTrue(exibido(dados, "alienação parcial"));
			ComboElementoTabela natureza = (ComboElementoTabela) Robo.procura(dados, JEditAlfa.class).stream()
					.filter(e -> "Natureza da operação".equals(e.getInformacao().getNomeCampo())).findFirst().get().getComponenteFoco();
			// These are combo indexes, not natureza codes: index 5 shows the Dados sobre block and
			// the lavratura date, and index 10 hides both it and the partial-alienation text.
			natureza.setSelectedIndex(5);
			assertTrue(exibido(dados, "Dados sobre"));
			assertTrue(exibido(dados, "Data da Lavratura"));
			natureza.setSelectedIndex(10);
			assertFalse(exibido(dados, "Dados sobre"));
			assertFalse(exibido(dados, "alienação parcial"));
			dados.executaVoltar();
			// executaVoltar must return to the very same list panel instance.
			assertTrue(ControladorGui.getPainelAtualmenteExibido() == moveis);
		});
	}

	@Test
	@Order(3)
	void excluirDemonstrativoAtualizaOTotalDaDeclaracao() throws Exception {
		PainelListaAb moveis = exibeLista(PainelListaBemMovel.class);
		// Before the deletion the total holds both gains, 280000 plus 40000.
		assertEquals("320.000,00", gcap.getTotalGanhoCapital().formatado());
		// The responder answers the modal confirmation with Sim, so it must be running before the
		// click.
		Thread robo = Robo.responder(List.of(Robo.aperta("Sim")));
		Robo.naEdt(() -> {
			moveis.getTabela().setRowSelectionInterval(0, 0);
			moveis.onBtnExcluirClick(null);
		});
		// Waits up to 20 seconds for the confirmation to be answered before the checks.
		robo.join(20000);
		Robo.naEdt(() -> {
			assertEquals(0, moveis.getTabela().getRowCount());
			// Only the real-estate operation is left, so the totals match its own gain and tax.
			assertEquals("280.000,00", gcap.getTotalGanhoCapital().formatado());
			assertEquals("42.000,00", gcap.getTotalImpostoDevido().formatado());
		});
	}
}
