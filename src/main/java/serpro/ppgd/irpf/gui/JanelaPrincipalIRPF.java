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
import serpro.ppgd.app.acoes.ExcluirDemonstrativoAction;
import serpro.ppgd.app.acoes.ExibirAtalhosPGDIRPFAction;
import serpro.ppgd.app.acoes.LeaozinhoAction;
import serpro.ppgd.app.acoes.LimparCacheNomesAction;
import serpro.ppgd.app.acoes.MemoriaIRPFAction;
import serpro.ppgd.app.acoes.NovidadesAction;
import serpro.ppgd.app.acoes.PaginaDTEAction;
import serpro.ppgd.app.acoes.PaginaIRPFAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.app.acoes.SobreAction;
import serpro.ppgd.app.acoes.TutorialAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.favoritos.Favoritos;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

/**
 * Janela principal: menus, barra lateral de fichas e favoritos, abas das fichas e o PainelContainer.
 */
public class JanelaPrincipalIRPF extends JFrame implements DemonstrativoListener, FavoritoListener {

	private final JMenu menuDeclaracao = new JMenu("Declaração");
	private final JMenu menuFerramentas = new JMenu("Ferramentas");
	private final JMenu menuAjuda = new JMenu("Ajuda");
	private final JTaskTabs abas = new JTaskTabs();
	private final JXTaskPaneContainer barraLateral = new JXTaskPaneContainer();
	private final JTaskPaneFavoritos favoritos = new JTaskPaneFavoritos();
	private final Map<String, JTaskAction> taskActions = new HashMap<>();
	private final JScrollPane rolagemLateral = new JScrollPane(barraLateral);

	public JanelaPrincipalIRPF() {
		super(AplicacaoPropertiesUtil.getNomeAplicacao());
		setIconImage(GuiUtil.getImage("/icones/png16px/Icon_barraTitulo_16px.png").getImage());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new SairAction().actionPerformed(null);
			}
		});

		menuDeclaracao.setMnemonic('D');
		adicionaItem(menuDeclaracao, "Abrir...", new AbrirDemonstrativoAction());
		adicionaItem(menuDeclaracao, "Excluir...", new ExcluirDemonstrativoAction());
		menuDeclaracao.addSeparator();
		adicionaItem(menuDeclaracao, "Sair", new SairAction());
		menuFerramentas.setMnemonic('F');
		adicionaItem(menuFerramentas, "Ativar/desativar recuperação de nomes", new AtivarRecuperarNomesAction());
		adicionaItem(menuFerramentas, "Limpar nomes recuperados", new LimparCacheNomesAction());
		adicionaItem(menuFerramentas, "Calculadora", new AbrirCalculadoraAction());
		adicionaItem(menuFerramentas, "Verificar atualizações", new VerificarNovaVersaoAction());
		menuAjuda.setMnemonic('A');
		adicionaItem(menuAjuda, "Ajuda", new AjudaAction());
		adicionaItem(menuAjuda, "Ajuda de acessibilidade da ficha", new AjudaAcessibilidadeAction())
				.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
		adicionaItem(menuAjuda, "Atalhos do teclado", new ExibirAtalhosPGDIRPFAction());
		adicionaItem(menuAjuda, "Tutorial", new TutorialAction());
		menuAjuda.addSeparator();
		adicionaItem(menuAjuda, "Página do IRPF", new PaginaIRPFAction());
		adicionaItem(menuAjuda, "Domicílio Tributário Eletrônico", new PaginaDTEAction());
		adicionaItem(menuAjuda, "Memória da Receita Federal", new MemoriaIRPFAction());
		adicionaItem(menuAjuda, "Leãozinho", new LeaozinhoAction());
		menuAjuda.addSeparator();
		adicionaItem(menuAjuda, "Novidades", new NovidadesAction());
		adicionaItem(menuAjuda, "Sobre", new SobreAction());
		JMenuBar barraMenus = new JMenuBar();
		barraMenus.add(menuDeclaracao);
		barraMenus.add(menuFerramentas);
		barraMenus.add(menuAjuda);
		setJMenuBar(barraMenus);

		favoritos.setVisible(false);
		barraLateral.add(favoritos);
		rolagemLateral.setPreferredSize(new Dimension(260, 600));
		rolagemLateral.setVisible(false);

		PainelContainer container = ControladorGui.obterPainelContainer();
		abas.setContentPane(container);
		JPanel centro = new JPanel(new BorderLayout());
		centro.add(abas, BorderLayout.NORTH);
		centro.add(container, BorderLayout.CENTER);
		getContentPane().add(rolagemLateral, BorderLayout.WEST);
		getContentPane().add(centro, BorderLayout.CENTER);
		setPreferredSize(new Dimension(1100, 760));
		pack();
		setLocationRelativeTo(null);

		ControladorGui.addDemonstrativoListener(this);
		ControladorGui.addFavoritoListener(this);
	}

	private JMenuItem adicionaItem(JMenu menu, String texto, Action acao) {
		JMenuItem item = new JMenuItem(acao);
		item.setText(texto);
		menu.add(item);
		return item;
	}

	/** Inclui na barra lateral, no grupo dado, o atalho para um painel ou ação. */
	public JTaskAction adicionarTaskAction(JXTaskPane grupo, JTaskAction taskAction) {
		grupo.add(taskAction);
		if (!taskAction.getActionCommand().isEmpty()) {
			taskActions.put(taskAction.getActionCommand(), taskAction);
		}
		return taskAction;
	}

	public JTaskAction getTaskActionDoPainel(String nomeClassePainel) {
		return taskActions.get(nomeClassePainel);
	}

	public JTaskTabs getAbas() {
		return abas;
	}

	public JMenu getJMenuFerramentas() {
		return menuFerramentas;
	}

	public void setLastAccessedItem(String commandAction) {
		for (JTaskAction t : taskActions.values()) {
			t.setLastAccessed(t.getActionCommand().equals(commandAction));
		}
	}

	public void setLastAccessedItem(Class<?> classeAcao) {
		for (JTaskAction t : taskActions.values()) {
			t.setLastAccessed(t.getAction() != null && t.getAction().getClass().equals(classeAcao));
		}
	}

	@Override
	public void demonstrativoAberto() {
		IdentificadorDeclaracao id = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
		setTitle(AplicacaoPropertiesUtil.getNomeAplicacao() + " - " + id.getNome().formatado() + " - CPF " + id.getCpf().formatado());
		rolagemLateral.setVisible(!taskActions.isEmpty());
		mudouNumeroFavoritos(null);
		revalidate();
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		setTitle(AplicacaoPropertiesUtil.getNomeAplicacao());
		abas.removeAbas();
		abas.setContentPane(abas.getContentPane());
		rolagemLateral.setVisible(false);
		revalidate();
	}

	@Override
	public void demonstrativoSalvo() {
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
	}

	@Override
	public void demonstrativoVaiGravar() {
	}

	@Override
	public void demonstrativoGravado() {
	}

	/** Refaz o grupo Favoritos com os atalhos das fichas favoritas da declaração aberta. */
	@Override
	public void mudouNumeroFavoritos(FavoritoEvent e) {
		favoritos.removeAll();
		for (String ficha : Favoritos.obterFichasFavoritadas()) {
			JTaskAction original = getTaskActionDoPainel(ficha);
			if (original != null) {
				favoritos.add(new JTaskAction(original.getName(), ficha, original.getIcon(), true));
			}
		}
		favoritos.setVisible(favoritos.getContentPane().getComponentCount() > 0);
		favoritos.revalidate();
	}
}
