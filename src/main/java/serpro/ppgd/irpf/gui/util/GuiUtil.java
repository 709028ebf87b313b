/*
 * Static Swing helpers for cached icons, picking a parent window, building and showing dialogs,
 * message and yes/no boxes, a counted wait cursor, and running a task off the event thread. The
 * dialog helpers go through criaDialogo, which puts the panel in a JCustomDialog owned by the
 * parent's window and packs it. They then call exibe, which centres and shows the dialog. The
 * message helpers pass the text through quebra and use the application name as the title. The icon
 * cache and the wait counter are the only state, and both are static.
 */
package serpro.ppgd.irpf.gui.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.KeyboardFocusManager;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.componente.JCustomDialog;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosString;

/**
 * Utilitários de interface: imagens, diálogos, mensagens ao usuário, cursor de espera e tarefas demoradas.
 * As variantes que recebem uma chave buscam o texto em MensagemUtil; as que recebem um Component mostram o texto como está.
 */
public final class GuiUtil {

	private static final int LARGURA_LINHA_MENSAGEM = 100;
	/**
	 * Icons keyed by resource path. A missing resource is logged and cached as an empty icon, so
	 * later calls return that icon without logging again.
	 */
	private static final Map<String, ImageIcon> IMAGENS = new HashMap<>();
	private static int contadorEspera;

	private GuiUtil() {
	}

	public static ImageIcon getImage(String caminho) {
		return IMAGENS.computeIfAbsent(caminho, c -> {
			URL url = GuiUtil.class.getResource(c);
			if (url == null) {
				LogPPGD.erro("Imagem não encontrada: " + c);
				return new ImageIcon();
			}
			return new ImageIcon(url);
		});
	}

	private static Window janelaPrincipal() {
		return PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	public static Component getParent() {
		Window ativa = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		// Prefers the window that has keyboard focus, so boxes open over it, and otherwise falls
		// back to the platform's main window.
		return ativa != null ? ativa : janelaPrincipal();
	}

	public static Component getParent(Component c) {
		// Accepts a window, a component inside one, or null. A component not yet placed in a
		// window also falls back to the main window.
		Window w = c instanceof Window ? (Window) c : c != null ? SwingUtilities.getWindowAncestor(c) : null;
		return w != null ? w : janelaPrincipal();
	}

	public static void exibeDialog(JComponent painel, boolean modal, String titulo, boolean redimensionavel) {
		exibeDialog(getParent(), painel, modal, titulo, redimensionavel, null, null);
	}

	public static void exibeDialog(JComponent painel, boolean modal, String titulo, boolean redimensionavel, boolean maximizavel) {
		// maximizavel only makes the dialog resizable.
		exibeDialog(painel, modal, titulo, redimensionavel || maximizavel);
	}

	public static void exibeDialog(JComponent painel, boolean modal, String titulo, boolean redimensionavel, int largura, int altura) {
		JDialog dialogo = criaDialogo(getParent(), painel, modal, titulo, redimensionavel, JDialog.DISPOSE_ON_CLOSE);
		// This runs after the pack in criaDialogo, so the given width and height replace the
		// packed preferred size.
		dialogo.setSize(largura, altura);
		exibe(dialogo);
	}

	public static void exibeDialog(Component pai, JComponent painel, boolean modal, String titulo, boolean redimensionavel, Object a, Object b) {
		exibe(criaDialogo(pai, painel, modal, titulo, redimensionavel, JDialog.DISPOSE_ON_CLOSE));
	}

	/** Como o anterior, com a operação de fechamento da janela (JDialog.DO_NOTHING_ON_CLOSE, DISPOSE_ON_CLOSE...). */
	public static void exibeDialog(Component pai, JComponent painel, boolean modal, String titulo, boolean redimensionavel, Object a, Object b,
			boolean c, int operacaoFechamento, boolean d, boolean e) {
		exibe(criaDialogo(pai, painel, modal, titulo, redimensionavel, operacaoFechamento));
	}

	public static void exibePainelDemonstrativo(PainelDemonstrativoAb painel, boolean modal, String titulo, boolean redimensionavel) {
		// preExibir runs before the dialog is built and packed, so whatever it sets up counts
		// toward the packed size. posExibir and the default focus wait for windowOpened, when the
		// window is showing and focus requests can succeed.
		painel.preExibir();
		JDialog dialogo = criaDialogo(getParent(), painel, modal, titulo, redimensionavel, JDialog.DISPOSE_ON_CLOSE);
		dialogo.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				painel.posExibir();
				if (painel.getDefaultFocus() != null) {
					painel.getDefaultFocus().requestFocusInWindow();
				}
			}
		});
		exibe(dialogo);
	}

	private static JDialog criaDialogo(Component pai, JComponent painel, boolean modal, String titulo, boolean redimensionavel, int operacaoFechamento) {
		// Resolves the owner the same way as getParent(Component), but without the main-window
		// fallback, so a null parent gives an unowned dialog.
		Window janela = pai instanceof Window ? (Window) pai : pai != null ? SwingUtilities.getWindowAncestor(pai) : null;
		JCustomDialog dialogo = new JCustomDialog(janela, titulo, modal);
		dialogo.setDefaultCloseOperation(operacaoFechamento);
		dialogo.getContentPane().add(painel);
		dialogo.setResizable(redimensionavel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(janela);
		return dialogo;
	}

	private static void exibe(JDialog dialogo) {
		// Centres the dialog on its owner again, or on the screen when there is no owner. For a
		// modal dialog, setVisible blocks until the dialog closes.
		dialogo.setLocationRelativeTo(dialogo.getOwner());
		dialogo.setVisible(true);
	}

	public static void fecharDialog(Component painel) {
		Runnable fecha = () -> {
			Window w = SwingUtilities.getWindowAncestor(painel);
			if (w != null) {
				w.setVisible(false);
				w.dispose();
			}
		};
		// Off the event thread, the closing is queued, so the window may still be open when this
		// call returns.
		if (SwingUtilities.isEventDispatchThread()) {
			fecha.run();
		} else {
			SwingUtilities.invokeLater(fecha);
		}
	}

	private static String titulo() {
		return AplicacaoPropertiesUtil.getNomeAplicacao();
	}

	private static Object quebra(String texto) {
		// Null and HTML text pass through unchanged. Plain text gets a newline inserted at
		// LARGURA_LINHA_MENSAGEM, 100 columns.
		if (texto == null || texto.trim().startsWith("<html")) {
			return texto;
		}
		return UtilitariosString.insereQuebraDeLinha(texto, LARGURA_LINHA_MENSAGEM, "\n");
	}

	private static void mensagem(Component pai, String texto, int tipo) {
		JOptionPane.showMessageDialog(pai, quebra(texto), titulo(), tipo);
	}

	private static boolean confirma(Component pai, Object texto, boolean simPadrao) {
		Object[] opcoes = { "Sim", "Não" };
		int resposta = JOptionPane.showOptionDialog(pai, texto, titulo(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes,
				simPadrao ? opcoes[0] : opcoes[1]);
		// Only Sim, at index 0, gives true; Não and closing the box (-1) both give false, while
		// simPadrao only picks the button that starts focused.
		return resposta == 0;
	}

	public static void mostrarAviso(String chave) {
		mensagem(getParent(), MensagemUtil.getMensagem(chave), JOptionPane.WARNING_MESSAGE);
	}

	public static void mostrarAviso(String chave, String[] parametros) {
		mensagem(getParent(), MensagemUtil.getMensagem(chave, parametros), JOptionPane.WARNING_MESSAGE);
	}

	public static void mostrarAviso(Component pai, String mensagem) {
		mensagem(pai, mensagem, JOptionPane.WARNING_MESSAGE);
	}

	public static boolean mostrarConfirma(String chave) {
		return confirma(getParent(), quebra(MensagemUtil.getMensagem(chave)), true);
	}

	public static boolean mostrarConfirma(Component pai, String mensagem) {
		return confirma(pai, quebra(mensagem), true);
	}

	public static boolean mostrarConfirmaNaoPadrao(String chave, String[] parametros) {
		return confirma(getParent(), quebra(MensagemUtil.getMensagem(chave, parametros)), false);
	}

	public static boolean mostrarConfirmaSemQuebraDeLinha(String chave, String[] parametros) {
		// Unlike the other confirmations, this text skips quebra, so long lines are not wrapped.
		return confirma(getParent(), MensagemUtil.getMensagem(chave, parametros), true);
	}

	public static void mostrarErro(String chave) {
		mensagem(getParent(), MensagemUtil.getMensagem(chave), JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErro(Exception e) {
		LogPPGD.erro(e.getMessage(), e);
		// Falls back to toString when the exception has no message.
		mensagem(getParent(), e.getMessage() != null ? e.getMessage() : e.toString(), JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarErro(Component pai, String mensagem) {
		mensagem(pai, mensagem, JOptionPane.ERROR_MESSAGE);
	}

	public static void mostrarInfo(String chave) {
		mensagem(getParent(), MensagemUtil.getMensagem(chave), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void mostrarInfo(String chave, String[] parametros) {
		mensagem(getParent(), MensagemUtil.getMensagem(chave, parametros), JOptionPane.INFORMATION_MESSAGE);
	}

	public static void mostrarInfo(Component pai, String mensagem) {
		mensagem(pai, mensagem, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void startWaitCursor() {
		// Nested calls are counted. Only the first start sets the wait cursor and only the
		// matching last stop restores it, so two starts and one stop keep the wait cursor. The
		// counter rises even when there is no main window.
		if (contadorEspera++ == 0 && janelaPrincipal() != null) {
			janelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
	}

	public static void stopWaitCursor() {
		// Stops beyond the number of starts are ignored, so the counter never goes below zero.
		if (contadorEspera > 0 && --contadorEspera == 0 && janelaPrincipal() != null) {
			janelaPrincipal().setCursor(Cursor.getDefaultCursor());
		}
	}

	public static double getProporcaoTelaAtual() {
		try {
			Dimension tela = Toolkit.getDefaultToolkit().getScreenSize();
			// For example, a 1920 by 1080 screen gives about 1.78.
			return (double) tela.width / tela.height;
		} catch (HeadlessException e) {
			// Without a display, the 16:9 ratio is returned instead.
			return getProporcaoTela16por9();
		}
	}

	public static double getProporcaoTela16por9() {
		return 16.0 / 9.0;
	}

	/**
	 * Executa a tarefa fora da thread de eventos e devolve o seu resultado, ou lança a sua exceção. Com exibirDialogo,
	 * mostra a mensagem num DialogoOcupado enquanto espera. O segundo parâmetro não é usado.
	 */
	public static <T> T executarTarefa(String mensagem, int n, Callable<T> tarefa, boolean exibirDialogo) throws Exception {
		// Slot 0 receives the task's result and slot 1 its exception, both written by the worker
		// thread.
		Object[] resultado = new Object[2];
		// On the event thread, a SecondaryLoop keeps dispatching events during the wait, so the
		// interface stays responsive. Other callers simply block in join.
		SecondaryLoop espera = SwingUtilities.isEventDispatchThread() ? Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop() : null;
		DialogoOcupado dialogo = exibirDialogo ? DialogoOcupado.exibeDialogo(mensagem) : null;
		Thread t = new Thread(() -> {
			try {
				resultado[0] = tarefa.call();
			} catch (Exception e) {
				resultado[1] = e;
			} finally {
				if (espera != null) {
					// Runs in finally, so the loop ends whether the task returns or throws.
					SwingUtilities.invokeLater(espera::exit);
				}
			}
		}, "TarefaGuiUtil");
		t.start();
		if (espera != null) {
			espera.enter();
		}
		// join ensures the worker has finished and makes its writes to resultado visible here.
		t.join();
		if (dialogo != null) {
			// The busy dialog is closed later on the event thread, after the task has finished.
			SwingUtilities.invokeLater(dialogo::finaliza);
		}
		if (resultado[1] != null) {
			// The task's own exception is rethrown unchanged on the caller's thread.
			throw (Exception) resultado[1];
		}
		@SuppressWarnings("unchecked")
		T retorno = (T) resultado[0];
		return retorno;
	}
}
