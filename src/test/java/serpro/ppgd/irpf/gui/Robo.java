package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.IRPFPGD;
import serpro.ppgd.irpf.contribuinte.Contribuinte;
import serpro.ppgd.negocio.Informacao;

/**
 * Ajuda dos testes de interface: acha componentes e responde aos diálogos modais que o programa abre.
 */
final class Robo {

	/**
	 * Holds dialogs already handed to an action. add returns false for them, so each dialog is
	 * answered once, even with several robot threads polling.
	 */
	private static final Set<Window> atendidos = ConcurrentHashMap.newKeySet();
	/**
	 * Filled on the event thread by responder and read by the tests afterwards.
	 */
	static final List<String> mensagens = new ArrayList<>();

	private Robo() {
	}

	/** Inicia o programa pela sua partida, sem as Novidades, que seriam o primeiro diálogo modal. */
	static void iniciaPrograma() throws Exception {
		// Must be stored before main runs, or the news would be the first modal dialog and a robot
		// would answer it instead.
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_NOVIDADES_IRPF, true);
		IRPFPGD.main(new String[0]);
	}

	static void naEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> List<T> procura(Container raiz, Class<T> tipo) {
		List<T> achados = new ArrayList<>();
		for (Component c : raiz.getComponents()) {
			if (tipo.isInstance(c)) {
				achados.add((T) c);
			}
			if (c instanceof Container) {
				achados.addAll(procura((Container) c, tipo));
			}
		}
		return achados;
	}

	/** Preenche os campos obrigatórios da identificação, que deixam a declaração nova com pendências. */
	static void preencheIdentificacao(Contribuinte c) {
		c.getDataNascimento().setConteudo("10/05/1980");
		for (Informacao campo : new Informacao[] { c.getLogradouro(), c.getNumero(), c.getBairro(), c.getMunicipio() }) {
			campo.setConteudo("1");
		}
		c.getUf().setConteudo("DF");
		c.getCep().setConteudo("70000000");
		c.getNaturezaOcupacao().setConteudo("11");
		c.getOcupacaoPrincipal().setConteudo("201");
	}

	static AbstractButton botao(Container raiz, String texto) {
		return procura(raiz, AbstractButton.class).stream().filter(b -> texto.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("Botão não encontrado: " + texto));
	}

	/** O item de menu da janela principal com o texto dado, também nos submenus. */
	static JMenuItem itemDeMenu(String texto) {
		JMenuBar barra = ControladorGui.getJanelaPrincipal().getJMenuBar();
		for (int i = 0; i < barra.getMenuCount(); i++) {
			JMenuItem item = itemDeMenu(barra.getMenu(i), texto);
			if (item != null) {
				return item;
			}
		}
		throw new AssertionError("Item de menu não encontrado: " + texto);
	}

	private static JMenuItem itemDeMenu(JMenu menu, String texto) {
		for (Component c : menu.getMenuComponents()) {
			// Submenus are searched before the item itself is compared, and the first match in
			// menu order wins.
			JMenuItem item = c instanceof JMenu ? itemDeMenu((JMenu) c, texto) : null;
			if (item == null && c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
				item = (JMenuItem) c;
			}
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	/** Espera aparecer a janela (modal ou não) cujo título começa pelo texto dado. */
	static Window janela(String titulo) {
		// Polls every 50 ms for up to 20 seconds. Only Dialog and Frame titles are checked.
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && t != null && t.startsWith(titulo)) {
					return w;
				}
			}
			espera();
		}
		throw new AssertionError("Janela não apareceu: " + titulo);
	}

	/** Aperta, no diálogo, o botão com o primeiro destes textos que existir. */
	static Consumer<Window> aperta(String... textos) {
		return janela -> {
			for (String texto : textos) {
				for (AbstractButton b : procura((Container) janela, AbstractButton.class)) {
					if (texto.equals(b.getText())) {
						b.doClick();
						return;
					}
				}
			}
			throw new AssertionError("Nenhum dos botões " + String.join(", ", textos));
		};
	}

	/** Escolhe os arquivos no seletor de arquivos do diálogo e o confirma. */
	static Consumer<Window> escolhe(File... arquivos) {
		return dialogo -> {
			JFileChooser seletor = procura((Container) dialogo, JFileChooser.class).get(0);
			seletor.setSelectedFiles(arquivos);
			seletor.approveSelection();
		};
	}

	/** Seleciona, na tabela de declarações do diálogo, as dos CPFs dados e aperta o botão. */
	static Consumer<Window> selecionaEAperta(String botao, String... cpfs) {
		return dialogo -> {
			TableSelecionaDeclaracao tabela = procura((Container) dialogo, TableSelecionaDeclaracao.class).get(0);
			for (int i = 0; i < tabela.getRowCount(); i++) {
				// Row indices are converted because the view may be sorted.
				// addRowSelectionInterval keeps earlier rows selected, so several CPFs can be
				// chosen.
				if (List.of(cpfs).contains(tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado())) {
					tabela.addRowSelectionInterval(i, i);
				}
			}
			aperta(botao).accept(dialogo);
		};
	}

	/**
	 * Executa a ação na thread de eventos atendendo, pela ordem, os diálogos modais que ela abre, também os que aparecem
	 * depois dela (de um SwingWorker).
	 */
	static void executa(Runnable acao, List<Consumer<Window>> respostas) throws Exception {
		Thread robo = responder(respostas);
		naEdt(acao);
		// join does not fail on timeout, hence the isAlive check.
		robo.join(20000);
		if (robo.isAlive()) {
			throw new AssertionError("diálogo esperado não apareceu");
		}
		// This runs after everything the robot queued with invokeLater, so its effects are visible
		// when the method returns.
		naEdt(() -> {
		});
	}

	/**
	 * Em outra thread, atende um a um os próximos diálogos modais, guardando a mensagem de cada JOptionPane.
	 */
	static Thread responder(List<Consumer<Window>> acoes) {
		Thread t = new Thread(() -> {
			for (Consumer<Window> acao : acoes) {
				Window dialogo = esperaDialogo();
				// Uses invokeLater, not invokeAndWait, because the action may open another modal
				// dialog. That dialog would block here and keep the robot from waiting for the
				// next one.
				SwingUtilities.invokeLater(() -> {
					for (JOptionPane p : procura((Container) dialogo, JOptionPane.class)) {
						mensagens.add(String.valueOf(p.getMessage()));
					}
					acao.accept(dialogo);
				});
			}
		}, "Robo");
		// Daemon, so a robot still waiting does not keep the JVM alive after the tests.
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static Window esperaDialogo() {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			for (Window w : Window.getWindows()) {
				// Only modal, showing dialogs not yet handed out are taken. The set's add is both
				// the check and the claim.
				if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && atendidos.add(w)) {
					return w;
				}
			}
			espera();
		}
		throw new AssertionError("Nenhum diálogo apareceu");
	}

	private static void espera() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
