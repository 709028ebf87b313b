package serpro.ppgd.irpf.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Ajuda dos testes de interface: acha componentes e responde aos diálogos modais que o programa abre.
 */
final class Robo {

	private static final Set<Window> atendidos = ConcurrentHashMap.newKeySet();
	static final List<String> mensagens = new ArrayList<>();

	private Robo() {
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

	static AbstractButton botao(Container raiz, String texto) {
		return procura(raiz, AbstractButton.class).stream().filter(b -> texto.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("Botão não encontrado: " + texto));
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

	/** Seleciona, na tabela de declarações do diálogo, as dos CPFs dados e aperta o botão. */
	static Consumer<Window> selecionaEAperta(String botao, String... cpfs) {
		return dialogo -> {
			TableSelecionaDeclaracao tabela = procura((Container) dialogo, TableSelecionaDeclaracao.class).get(0);
			for (int i = 0; i < tabela.getRowCount(); i++) {
				if (List.of(cpfs).contains(tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado())) {
					tabela.addRowSelectionInterval(i, i);
				}
			}
			aperta(botao).accept(dialogo);
		};
	}

	/**
	 * Em outra thread, atende um a um os próximos diálogos modais, guardando a mensagem de cada JOptionPane.
	 */
	static Thread responder(List<Consumer<Window>> acoes) {
		Thread t = new Thread(() -> {
			for (Consumer<Window> acao : acoes) {
				Window dialogo = esperaDialogo();
				SwingUtilities.invokeLater(() -> {
					for (JOptionPane p : procura((Container) dialogo, JOptionPane.class)) {
						mensagens.add(String.valueOf(p.getMessage()));
					}
					acao.accept(dialogo);
				});
			}
		}, "Robo");
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static Window esperaDialogo() {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing() && atendidos.add(w)) {
					return w;
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		throw new AssertionError("Nenhum diálogo apareceu");
	}
}
