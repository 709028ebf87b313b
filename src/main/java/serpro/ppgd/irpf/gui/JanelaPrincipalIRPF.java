/*
 * Builds the application's main frame and keeps it in step with the open declaration through the
 * controller's listener callbacks. The constructor assembles four menus, hides the side bar,
 * places the tab strip above the shared PainelContainer and registers the frame for declaration,
 * favourite, gov.br login and evaluation events. Opening a declaration rebuilds the side bar for
 * that declaration's type and refills taskActions, a map from panel class name (the action
 * command) to its side-bar shortcut. Favourites, last-accessed marking and getTaskActionDoPainel
 * all look panels up in that map. Closing the declaration hides the bar, disables the import
 * submenu and removes the comparison panel.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTaskPaneContainer;

import serpro.ppgd.app.acoes.AbrirCalculadoraAction;
import serpro.ppgd.app.acoes.AbrirDemonstrativoAction;
import serpro.ppgd.app.acoes.AjudaAcessibilidadeAction;
import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.app.acoes.AtivarRecuperarNomesAction;
import serpro.ppgd.app.acoes.AvaliarProgramaAction;
import serpro.ppgd.app.acoes.ExcluirDemonstrativoAction;
import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.GravarEntregaAction;
import serpro.ppgd.app.acoes.HabilitarAvaliacaoAction;
import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.app.acoes.ImportarAtividadeRuralAction;
import serpro.ppgd.app.acoes.ImportarGCAPAction;
import serpro.ppgd.app.acoes.ImportarInformePlanoSaudeAction;
import serpro.ppgd.app.acoes.ImportarInformeRendimentosAction;
import serpro.ppgd.app.acoes.ExibirAtalhosPGDIRPFAction;
import serpro.ppgd.app.acoes.NovoDemonstrativoAction;
import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.app.acoes.ImportarPrepreenchidaAction;
import serpro.ppgd.app.acoes.SugereImportacaoAction;
import serpro.ppgd.app.acoes.ImprimirComunicacaoSaidaAction;
import serpro.ppgd.app.acoes.ImprimirDarfAuxilioEmergencialAction;
import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.app.acoes.ImprimirDarfECAAction;
import serpro.ppgd.app.acoes.ImprimirDarfEstatutoIdosoAction;
import serpro.ppgd.app.acoes.ImprimirDarfMultaAction;
import serpro.ppgd.app.acoes.ImprimirDeclaracaoAction;
import serpro.ppgd.app.acoes.ImprimirInformeDePlanoDeSaudeAction;
import serpro.ppgd.app.acoes.ImprimirInformeDeRendimentosDePJAction;
import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.app.acoes.ImprimirRelacaoDeclaracoesAction;
import serpro.ppgd.app.acoes.ImprimirRendimentosRecebidosPFAction;
import serpro.ppgd.app.acoes.LeaozinhoAction;
import serpro.ppgd.app.acoes.LimparCacheNomesAction;
import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.app.acoes.LogoutGovAction;
import serpro.ppgd.app.acoes.MemoriaIRPFAction;
import serpro.ppgd.app.acoes.NovidadesAction;
import serpro.ppgd.app.acoes.PaginaDTEAction;
import serpro.ppgd.app.acoes.PaginaIRPFAction;
import serpro.ppgd.app.acoes.RecuperarDecOnlineAction;
import serpro.ppgd.app.acoes.RestaurarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.RetificarDemonstrativoAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.app.acoes.SalvarImagemComunicacaoSaidaAction;
import serpro.ppgd.app.acoes.SalvarImagemDarfCodBarrasAction;
import serpro.ppgd.app.acoes.SalvarImagemDarfECAAction;
import serpro.ppgd.app.acoes.SalvarImagemDarfMultaAction;
import serpro.ppgd.app.acoes.SalvarImagemDeclaracaoAction;
import serpro.ppgd.app.acoes.SalvarImagemReciboAction;
import serpro.ppgd.app.acoes.SalvarImagemRelacaoDeclaracoesAction;
import serpro.ppgd.app.acoes.SalvarOnlineAction;
import serpro.ppgd.app.acoes.TransmitirDeclaracaoAction;
import serpro.ppgd.app.acoes.SobreAction;
import serpro.ppgd.app.acoes.TutorialAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.app.acoes.VerificarPendenciasAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.favoritos.Favoritos;
import serpro.ppgd.irpf.gui.comparativo.PainelComparativoAuxiliar;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.listener.HabilitacaoAvaliacaoListener;
import serpro.ppgd.irpf.gui.listener.LoginGovListener;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.CPFUtil;

/**
 * Janela principal: menus, barra lateral de fichas e favoritos, abas das fichas e o PainelContainer.
 */
public class JanelaPrincipalIRPF extends JFrame implements DemonstrativoListener, FavoritoListener, LoginGovListener, HabilitacaoAvaliacaoListener {

	private final JMenu menuDeclaracao = new JMenu("Declaração");
	private final JMenu menuImprimir = new JMenu("Imprimir");
	private final JMenu menuFerramentas = new JMenu("Ferramentas");
	private final JMenu menuAjuda = new JMenu("Ajuda");
	/**
	 * Nested inside the Declaração menu; it starts disabled and is enabled by demonstrativoAberto
	 * and disabled again by demonstrativoFechado.
	 */
	private final JMenu menuImportar = new JMenu("Importar");
	private final JTaskTabs abas = new JTaskTabs();
	private final JXTaskPaneContainer barraLateral = new JXTaskPaneContainer();
	private final JTaskPaneFavoritos favoritos = new JTaskPaneFavoritos();
	/**
	 * Keyed by action command, which is the panel class name; it is cleared and refilled by every
	 * montarBarraLateral, so it stays empty until the first declaration opens. A later put with
	 * the same key replaces the earlier shortcut.
	 */
	private final Map<String, JTaskAction> taskActions = new HashMap<>();
	/**
	 * Wraps barraLateral and stays hidden while no declaration is open, so the side bar never
	 * shows stale fichas.
	 */
	private final JScrollPane rolagemLateral = new JScrollPane(barraLateral);
	/**
	 * These four items are kept so the login and evaluation callbacks can toggle their visibility;
	 * they are assigned in the constructor before atualizarMenusGov and atualizarMenusAvaliacao
	 * first run.
	 */
	private JMenuItem itemLoginGov;
	private JMenuItem itemLogoutGov;
	private JMenuItem itemAvaliar;
	private JMenuItem itemHabilitarAvaliacao;
	private final JPanel lateral = new JPanel(new BorderLayout());
	/**
	 * Null while no declaration is open; it is recreated on each opening, and
	 * alterouOpcaoTributacao and demonstrativoFechado both check it for null first.
	 */
	private PainelComparativoAuxiliar comparativo;
	/**
	 * The dashboard shortcut is not placed in any side-bar group, but montarBarraLateral registers
	 * it in taskActions under PainelDashboard's class name so lookups and last-accessed marking
	 * still find it.
	 */
	private final JTaskAction inicio = new JTaskAction(JTaskTabs.TITULO_ABA_DASHBOARD, PainelDashboard.class.getName(), null, false);
	/**
	 * One instance serves both the Declaração menu item and the taskActions entry for
	 * PainelPendencias, so both reach the same Action.
	 */
	private final JTaskAction verificarPendencias = new JTaskAction("Verificar Pendências", new VerificarPendenciasAction());

	public JanelaPrincipalIRPF() {
		super(AplicacaoPropertiesUtil.getNomeAplicacao());
		setIconImage(GuiUtil.getImage("/icones/png16px/Icon_barraTitulo_16px.png").getImage());
		// Swing neither hides nor disposes the frame on the close button; closing runs SairAction
		// instead, the same path as the Sair menu item.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// The action is given a null event because no menu item triggered it.
				new SairAction().actionPerformed(null);
			}
		});

		menuDeclaracao.setMnemonic('D');
		adicionaItem(menuDeclaracao, "Nova...", new NovoDemonstrativoAction());
		adicionaItem(menuDeclaracao, "Nova a partir da declaração do ano anterior...", new ImportarAnoAnteriorAction());
		adicionaItem(menuDeclaracao, "Nova pré-preenchida...", new ImportarPrepreenchidaAction());
		adicionaItem(menuDeclaracao, "Assistente de criação da declaração...", new SugereImportacaoAction());
		adicionaItem(menuDeclaracao, "Abrir...", new AbrirDemonstrativoAction());
		adicionaItem(menuDeclaracao, "Excluir...", new ExcluirDemonstrativoAction());
		menuDeclaracao.addSeparator();
		JMenuItem gravarEntrega = new JMenuItem("Gravar para entrega...");
		// Wired through a listener calling executarAcao rather than built from the Action, so the
		// item's text and enabled state are not bound to the action's properties.
		gravarEntrega.addActionListener(e -> new GravarEntregaAction().executarAcao(e));
		menuDeclaracao.add(gravarEntrega);
		adicionaItem(menuDeclaracao, "Transmitir...", new TransmitirDeclaracaoAction(false));
		adicionaItem(menuDeclaracao, "Transmitir com certificado digital...", new TransmitirDeclaracaoAction(true));
		adicionaItem(menuDeclaracao, "Retificar...", new RetificarDemonstrativoAction());
		JMenuItem converter = new JMenuItem("Converter declaração (deduções legais/desconto simplificado)");
		// Routed to the controller with a null second argument instead of an Action instance.
		converter.addActionListener(e -> ControladorGui.alterarOpcaoTributacao(e, null));
		menuDeclaracao.add(converter);
		// Reuses the Action held by the verificarPendencias shortcut instead of creating a second
		// one.
		adicionaItem(menuDeclaracao, "Verificar pendências", verificarPendencias.getAction());
		menuDeclaracao.addSeparator();
		adicionaItem(menuDeclaracao, "Gravar cópia de segurança...", new GravarCopiaSegurancaAction());
		adicionaItem(menuDeclaracao, "Restaurar cópia de segurança...", new RestaurarCopiaSegurancaAction());
		menuDeclaracao.addSeparator();
		adicionaItem(menuDeclaracao, "Salvar declaração on-line", new SalvarOnlineAction());
		adicionaItem(menuDeclaracao, "Recuperar declaração on-line...", new RecuperarDecOnlineAction());
		adicionaItem(menuDeclaracao, "Importar Carnê-Leão on-line", new ImportarCarneLeaoAction());
		menuDeclaracao.add(menuImportar);
		// Disabled until a declaration is open; its four import items become reachable only then.
		menuImportar.setEnabled(false);
		adicionaItem(menuImportar, "Ganhos de capital (GCAP)...", new ImportarGCAPAction());
		adicionaItem(menuImportar, "Atividade rural...", new ImportarAtividadeRuralAction());
		adicionaItem(menuImportar, "Informe de rendimentos...", new ImportarInformeRendimentosAction());
		adicionaItem(menuImportar, "Informe de plano de saúde...", new ImportarInformePlanoSaudeAction());
		menuDeclaracao.addSeparator();
		adicionaItem(menuDeclaracao, "Sair", new SairAction());
		menuImprimir.setMnemonic('I');
		adicionaItem(menuImprimir, "Declaração...", new ImprimirDeclaracaoAction());
		adicionaItem(menuImprimir, "Salvar declaração em PDF...", new SalvarImagemDeclaracaoAction());
		adicionaItem(menuImprimir, "Recibo...", new ImprimirReciboAction());
		adicionaItem(menuImprimir, "Salvar recibo em PDF...", new SalvarImagemReciboAction());
		adicionaItem(menuImprimir, "Relação de declarações...", new ImprimirRelacaoDeclaracoesAction());
		adicionaItem(menuImprimir, "Salvar relação de declarações...", new SalvarImagemRelacaoDeclaracoesAction());
		menuImprimir.addSeparator();
		adicionaItem(menuImprimir, "Darf do IRPF...", new ImprimirDarfCodBarrasAction());
		adicionaItem(menuImprimir, "Salvar Darf do IRPF...", new SalvarImagemDarfCodBarrasAction());
		adicionaItem(menuImprimir, "Darf de multa por atraso na entrega...", new ImprimirDarfMultaAction());
		adicionaItem(menuImprimir, "Salvar Darf de multa por atraso na entrega...", new SalvarImagemDarfMultaAction());
		adicionaItem(menuImprimir, "Darf - Doações diretamente na declaração - ECA...", new ImprimirDarfECAAction());
		adicionaItem(menuImprimir, "Salvar Darf - Doações diretamente na declaração - ECA...", new SalvarImagemDarfECAAction());
		adicionaItem(menuImprimir, "Darf - Doações diretamente na declaração - Pessoa Idosa...", new ImprimirDarfEstatutoIdosoAction());
		adicionaItem(menuImprimir, "Darf de devolução do Auxílio Emergencial...", new ImprimirDarfAuxilioEmergencialAction());
		menuImprimir.addSeparator();
		adicionaItem(menuImprimir, "Comunicação de saída definitiva do país...", new ImprimirComunicacaoSaidaAction());
		adicionaItem(menuImprimir, "Salvar comunicação de saída definitiva do país...", new SalvarImagemComunicacaoSaidaAction());
		adicionaItem(menuImprimir, "Rendimentos recebidos de pessoa física...", new ImprimirRendimentosRecebidosPFAction());
		adicionaItem(menuImprimir, "Informe de rendimentos (arquivo XML)...", new ImprimirInformeDeRendimentosDePJAction());
		adicionaItem(menuImprimir, "Informe de plano de saúde (arquivo XML)...", new ImprimirInformeDePlanoDeSaudeAction());
		menuFerramentas.setMnemonic('F');
		adicionaItem(menuFerramentas, "Ativar/desativar recuperação de nomes", new AtivarRecuperarNomesAction());
		adicionaItem(menuFerramentas, "Limpar nomes recuperados", new LimparCacheNomesAction());
		menuFerramentas.addSeparator();
		// Only one of login and logout is ever visible at a time; atualizarMenusGov switches them.
		itemLoginGov = adicionaItem(menuFerramentas, "Entrar com gov.br", new LoginGovAction());
		itemLogoutGov = adicionaItem(menuFerramentas, "Sair do gov.br", new LogoutGovAction());
		itemHabilitarAvaliacao = adicionaItem(menuFerramentas, "Habilitar a opção Avaliar o Programa", new HabilitarAvaliacaoAction());
		adicionaItem(menuFerramentas, "Calculadora", new AbrirCalculadoraAction());
		adicionaItem(menuFerramentas, "Verificar atualizações", new VerificarNovaVersaoAction());
		menuAjuda.setMnemonic('A');
		adicionaItem(menuAjuda, "Ajuda", new AjudaAction());
		// F11 is bound on the menu item, so the shortcut works wherever the frame's menu bar
		// handles key bindings.
		adicionaItem(menuAjuda, "Ajuda de acessibilidade da ficha", new AjudaAcessibilidadeAction())
				.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
		adicionaItem(menuAjuda, "Atalhos do teclado", new ExibirAtalhosPGDIRPFAction());
		adicionaItem(menuAjuda, "Tutorial", new TutorialAction());
		menuAjuda.addSeparator();
		adicionaItem(menuAjuda, "Página do IRPF", new PaginaIRPFAction());
		adicionaItem(menuAjuda, "Domicílio Tributário Eletrônico", new PaginaDTEAction());
		adicionaItem(menuAjuda, "Memória da Receita Federal", new MemoriaIRPFAction());
		adicionaItem(menuAjuda, "Leãozinho", new LeaozinhoAction());
		// Shown or hidden opposite to itemHabilitarAvaliacao by atualizarMenusAvaliacao.
		itemAvaliar = adicionaItem(menuAjuda, "Avaliar o Programa", new AvaliarProgramaAction());
		menuAjuda.addSeparator();
		adicionaItem(menuAjuda, "Novidades", new NovidadesAction());
		adicionaItem(menuAjuda, "Sobre", new SobreAction());
		JMenuBar barraMenus = new JMenuBar();
		barraMenus.add(menuDeclaracao);
		barraMenus.add(menuImprimir);
		barraMenus.add(menuFerramentas);
		barraMenus.add(menuAjuda);
		setJMenuBar(barraMenus);

		inicio.setAbaFixa(true);
		// Hidden until mudouNumeroFavoritos finds at least one favourite, and added first so it
		// stays above the groups that montarBarraLateral adds later.
		favoritos.setVisible(false);
		barraLateral.add(favoritos);
		// Fixes the side bar's preferred width at 260 pixels; it remains invisible until a
		// declaration opens.
		rolagemLateral.setPreferredSize(new Dimension(260, 600));
		rolagemLateral.setVisible(false);

		// The container is shared with the controller; setContentPane links the tab strip to it,
		// so choosing a tab shows its panel in the centre area below the tabs.
		PainelContainer container = ControladorGui.obterPainelContainer();
		abas.setContentPane(container);
		JPanel centro = new JPanel(new BorderLayout());
		centro.add(abas, BorderLayout.NORTH);
		centro.add(container, BorderLayout.CENTER);
		lateral.add(rolagemLateral, BorderLayout.CENTER);
		getContentPane().add(lateral, BorderLayout.WEST);
		getContentPane().add(centro, BorderLayout.CENTER);
		setPreferredSize(new Dimension(1100, 760));
		// pack sizes the frame from the 1100x760 preferred size set above, and
		// setLocationRelativeTo(null) then centres it on the screen.
		pack();
		setLocationRelativeTo(null);

		// Registration happens after every menu item exists, because the callbacks change those
		// items' visibility and text.
		ControladorGui.addDemonstrativoListener(this);
		ControladorGui.addFavoritoListener(this);
		ControladorGui.addLoginGovListener(this);
		ControladorGui.addHabilitacaoAvaliacaoListener(this);
		// The initial state is read from the current login and from the preference; with
		// NAO_EXIBIR_AVALIACAO absent it defaults to false, so Avaliar o Programa is shown and the
		// enable item hidden.
		atualizarMenusGov(BarramentoIRPFService.getUsuarioLogado());
		atualizarMenusAvaliacao(!ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false));
	}

	/**
	 * The item is built from the Action, so it takes on the action's enabled state; setText
	 * afterwards makes the given label the visible text. The item is returned so callers can add
	 * an accelerator or keep a reference.
	 */
	private JMenuItem adicionaItem(JMenu menu, String texto, Action acao) {
		JMenuItem item = new JMenuItem(acao);
		item.setText(texto);
		menu.add(item);
		return item;
	}

	/** Com login, o item de saída mostra o usuário do gov.br. */
	private void atualizarMenusGov(UsuarioLogado usuario) {
		// The two items are always complementary: a null user shows login; any user shows logout,
		// labelled with the formatted CPF and the name.
		itemLoginGov.setVisible(usuario == null);
		itemLogoutGov.setVisible(usuario != null);
		itemLogoutGov.setText(usuario == null ? "Sair do gov.br" : "Sair do gov.br (" + CPFUtil.formatar(usuario.getCpf()) + " - " + usuario.getNome() + ")");
	}

	/**
	 * exibir true shows Avaliar o Programa and hides the enable item; false does the reverse.
	 */
	private void atualizarMenusAvaliacao(boolean exibir) {
		itemAvaliar.setVisible(exibir);
		itemHabilitarAvaliacao.setVisible(!exibir);
	}

	@Override
	public void usuarioLogado(UsuarioLogado usuario) {
		atualizarMenusGov(usuario);
	}

	@Override
	public void usuarioDeslogado() {
		atualizarMenusGov(null);
	}

	@Override
	public void avaliacaoHabilitada() {
		atualizarMenusAvaliacao(true);
	}

	@Override
	public void avaliacaoDesabilitada() {
		atualizarMenusAvaliacao(false);
	}

	/** Inclui na barra lateral, no grupo dado, o atalho para um painel ou ação. */
	public JTaskAction adicionarTaskAction(JXTaskPane grupo, JTaskAction taskAction) {
		// The shortcut is always added to the group, but it enters taskActions only with a
		// non-empty command, so it can be shown yet never found by lookups.
		grupo.add(taskAction);
		if (!taskAction.getActionCommand().isEmpty()) {
			taskActions.put(taskAction.getActionCommand(), taskAction);
		}
		return taskAction;
	}

	/**
	 * Arguments come in name/panel-class pairs; a null class drops that entry, so "Espólio", null
	 * adds nothing. An odd count makes nomesEPaineis[i + 1] throw ArrayIndexOutOfBoundsException.
	 * The group is added even if every pair was dropped.
	 */
	private void adicionarGrupo(String titulo, String... nomesEPaineis) {
		JXTaskPane grupo = new JXTaskPane();
		grupo.setTitle(titulo);
		for (int i = 0; i < nomesEPaineis.length; i += 2) {
			if (nomesEPaineis[i + 1] != null) {
				adicionarTaskAction(grupo, new JTaskAction(nomesEPaineis[i], nomesEPaineis[i + 1], null, true));
			}
		}
		barraLateral.add(grupo);
	}

	/** Refaz a barra lateral com as fichas que cabem no tipo da declaração aberta. */
	private void montarBarraLateral(IdentificadorDeclaracao id) {
		// Everything is removed and favoritos re-added first, so the favourites pane stays at the
		// top and the map holds only entries for this declaration.
		barraLateral.removeAll();
		taskActions.clear();
		barraLateral.add(favoritos);
		// Espólio and Herdeiros appear only when id.isEspolio() is true, and Saída only when
		// id.isSaida() is true; otherwise adicionarGrupo receives null and skips them.
		adicionarGrupo("Fichas da Declaração", "Identificação do Contribuinte", NavegacaoIf.PAINEL_IDENTIFICACAO_CONTRIBUINTE, "Dependentes",
				NavegacaoIf.PAINEL_DEPENDENTES, "Alimentandos", NavegacaoIf.PAINEL_ALIMENTANDOS, "Rendimentos Tributáveis Recebidos de PJ",
				NavegacaoIf.PAINEL_REND_TRIB_RECEB_PJ, "Rendimentos Tributáveis Recebidos de PF/Exterior", NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT,
				"Rendimentos Isentos e Não Tributáveis", NavegacaoIf.PAINEL_REND_ISENTOS, "Rendimentos Sujeitos à Tributação Exclusiva/Definitiva",
				NavegacaoIf.PAINEL_REND_SUJ_TRIB_EXCLUSIVA, "Rendimentos Tributáveis de PJ (Imposto com Exigibilidade Suspensa)",
				NavegacaoIf.PAINEL_REND_TRIB_RECEB_PJ_EXIG_SUSPENSA, "Rendimentos Recebidos Acumuladamente", NavegacaoIf.PAINEL_REND_RECEB_ACUMULADAMENTE,
				"Imposto Pago/Retido", NavegacaoIf.PAINEL_IMPOSTO_PAGO, "Pagamentos Efetuados", NavegacaoIf.PAINEL_PAGAMENTOS, "Doações Efetuadas",
				NavegacaoIf.PAINEL_DOACOES, "Bens e Direitos", NavegacaoIf.PAINEL_BENS_DIREITOS, "Dívidas e Ônus Reais", NavegacaoIf.PAINEL_DIVIDAS_ONUS_REAIS,
				"Espólio", id.isEspolio() ? NavegacaoIf.PAINEL_ESPOLIO : null, "Herdeiros e Meeiros", id.isEspolio() ? NavegacaoIf.PAINEL_HERDEIROS : null,
				"Saída Definitiva do País", id.isSaida() ? NavegacaoIf.PAINEL_SAIDA : null, "Doações a Partidos Políticos e Candidatos",
				NavegacaoIf.PAINEL_DOACOES_FINS_ELEITORAIS, "Doações Diretamente na Declaração", NavegacaoIf.PAINEL_DOACOES_DIRET_DEC);
		adicionarGrupo("Atividade Rural", "Dados e Identificação do Imóvel Rural", NavegacaoIf.PAINEL_AR_IDENTIFICACAO, "Receitas e Despesas",
				NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS, "Apuração do Resultado", NavegacaoIf.PAINEL_AR_APURACAO_RESULTADO, "Movimentação do Rebanho",
				NavegacaoIf.PAINEL_AR_MOVIMENTACAO_REBANHO, "Bens da Atividade Rural", NavegacaoIf.PAINEL_AR_BENS, "Dívidas Vinculadas à Atividade Rural",
				NavegacaoIf.PAINEL_AR_DIVIDAS);
		adicionarGrupo("Ganhos de Capital", "Bens Imóveis", NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS, "Bens Móveis", NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS,
				"Participações Societárias", NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS, "Moeda Estrangeira em Espécie", NavegacaoIf.PAINEL_GCME_ESPECIE);
		adicionarGrupo("Renda Variável", "Operações Comuns/Day-Trade", NavegacaoIf.PAINEL_RVAR_OPERACOES_COMUNS, "Fundos de Investimento Imobiliário",
				NavegacaoIf.PAINEL_RVAR_FUNDOS_INVEST_IMOB);
		adicionarGrupo("Resumo da Declaração", "Rendimentos Tributáveis e Deduções", NavegacaoIf.PAINEL_RESUMO_REND_TRIB_DEDUCOES, "Cálculo do Imposto",
				NavegacaoIf.PAINEL_RESUMO_CALCULO_IMPOSTO, "Outras Informações", NavegacaoIf.PAINEL_RESUMO_OUTRAS_INFORMACOES);
		adicionarGrupo("Importações", "Importações", NavegacaoIf.PAINEL_IMPORTAR_PROGRAMAS_IRPF);
		// Start and pending-items shortcuts are added by hand because no group builds them; they
		// must come after clear() above or they would be lost.
		taskActions.put(PainelDashboard.class.getName(), inicio);
		taskActions.put(PainelPendencias.class.getName(), verificarPendencias);
		// os nomes pelos quais a grade do Início e as pendências conhecem as fichas do GCAP (AlienacaoBem.getClasseFicha)
		String gcap = "serpro.ppgd.irpf.gui.gcap.";
		// These aliases must be added after the Ganhos de Capital group is built, because
		// getTaskActionDoPainel reads the map; the same shortcut then answers to two keys.
		taskActions.put(gcap + "PainelGCapBensImoveisLista", getTaskActionDoPainel(NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS));
		taskActions.put(gcap + "PainelGCapBensMoveisLista", getTaskActionDoPainel(NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS));
		taskActions.put(gcap + "PainelGCapPSocietariasLista", getTaskActionDoPainel(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS));
		taskActions.put(gcap + "PainelGCMEEspecieLista", getTaskActionDoPainel(NavegacaoIf.PAINEL_GCME_ESPECIE));
	}

	/**
	 * Returns null for a name not in the map, including every name before the first declaration
	 * opens.
	 */
	public JTaskAction getTaskActionDoPainel(String nomeClassePainel) {
		return taskActions.get(nomeClassePainel);
	}

	public JTaskTabs getAbas() {
		return abas;
	}

	public JMenu getJMenuFerramentas() {
		return menuFerramentas;
	}

	/**
	 * At most one shortcut ends up marked; an unknown command gives null, which clears every mark.
	 * A shortcut stored under an alias compares equal to itself, so it is marked just once.
	 */
	public void setLastAccessedItem(String commandAction) {
		JTaskAction acessado = getTaskActionDoPainel(commandAction);
		for (JTaskAction t : taskActions.values()) {
			t.setLastAccessed(t == acessado);
		}
	}

	/**
	 * Matches by the class of each shortcut's Action; shortcuts with no Action (plain panel
	 * entries) are always cleared, and several can be marked if they share an action class.
	 */
	public void setLastAccessedItem(Class<?> classeAcao) {
		for (JTaskAction t : taskActions.values()) {
			t.setLastAccessed(t.getAction() != null && t.getAction().getClass().equals(classeAcao));
		}
	}

	@Override
	public void demonstrativoAberto() {
		// Order matters here: the side bar and taskActions must be rebuilt before
		// mudouNumeroFavoritos, which looks favourites up in that map.
		IdentificadorDeclaracao id = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
		setTitle(AplicacaoPropertiesUtil.getNomeAplicacao() + " - " + id.getNome().formatado() + " - CPF " + id.getCpf().formatado());
		montarBarraLateral(id);
		rolagemLateral.setVisible(true);
		menuImportar.setEnabled(true);
		// A fresh comparison panel goes into the side column each time; demonstrativoFechado
		// removes it, so only one is present at a time.
		comparativo = new PainelComparativoAuxiliar();
		lateral.add(comparativo, BorderLayout.SOUTH);
		mudouNumeroFavoritos(null);
		revalidate();
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		// Always true, so this frame never vetoes closing the declaration.
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		setTitle(AplicacaoPropertiesUtil.getNomeAplicacao());
		// Tabs are removed and the side bar hidden so no ficha from the closed declaration remains
		// reachable.
		abas.removeAbas();
		abas.setContentPane(abas.getContentPane());
		rolagemLateral.setVisible(false);
		menuImportar.setEnabled(false);
		// The null check allows a close event to arrive when no comparison panel was ever added.
		if (comparativo != null) {
			lateral.remove(comparativo);
			comparativo = null;
		}
		revalidate();
	}

	/**
	 * Required by DemonstrativoListener; this frame has nothing to update on save or on a change
	 * in the number of declarations.
	 */
	@Override
	public void demonstrativoSalvo() {
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
		if (comparativo != null) {
			// The radio buttons mirror isCompleta: a complete declaration selects deduções legais,
			// otherwise desconto simplificado is selected.
			comparativo.getRdbDeducoesLegais().setSelected(dec.getIdentificadorDeclaracao().isCompleta());
			comparativo.getRdbDescontoSimplificado().setSelected(!dec.getIdentificadorDeclaracao().isCompleta());
		}
	}

	/**
	 * Recording does not change the frame, so both callbacks are left empty.
	 */
	@Override
	public void demonstrativoVaiGravar() {
	}

	@Override
	public void demonstrativoGravado() {
	}

	/** Refaz o grupo Favoritos com os atalhos das fichas favoritas da declaração aberta. */
	@Override
	public void mudouNumeroFavoritos(FavoritoEvent e) {
		// The pane is rebuilt from scratch; a favourite whose panel has no taskActions entry is
		// skipped, for example PAINEL_ESPOLIO when the open declaration is not an espólio.
		favoritos.removeAll();
		for (String ficha : Favoritos.obterFichasFavoritadas()) {
			JTaskAction original = getTaskActionDoPainel(ficha);
			if (original != null) {
				// A new shortcut with the original's name and icon is made, so the entry in its
				// own group is left untouched.
				favoritos.add(new JTaskAction(original.getName(), ficha, original.getIcon(), true));
			}
		}
		// Visible only when at least one favourite shortcut was added; an empty list hides the
		// pane.
		favoritos.setVisible(favoritos.getContentPane().getComponentCount() > 0);
		favoritos.revalidate();
	}
}
