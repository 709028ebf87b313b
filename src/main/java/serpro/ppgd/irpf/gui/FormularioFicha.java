package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Formulário de uma ficha sobre fundo branco, em linhas de campos; cada campo é o seu rótulo (com HTML, se tiver
 * marcas) sobre o editor, num painel próprio, de modo que setVisivel(editor, ...) mostra ou esconde os dois. Os
 * editores dados com um caminho ("contribuinte.dataNascimento") são religados à declaração aberta por religar();
 * setCampos liga os mesmos editores a outros campos de igual formato (os de outra declaração ou de outro mês).
 */
public class FormularioFicha extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<JEditCampo> editores = new ArrayList<>();
	/**
	 * Insertion order is kept, so religar binds editors in the order they were added; re-adding an
	 * editor replaces its path.
	 */
	private final Map<JEditCampo, String> caminhos = new LinkedHashMap<>();

	public FormularioFicha() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}

	public FormularioFicha(List<? extends Informacao> campos) {
		this();
		adicionar(campos);
	}

	/** Os campos dados, um por linha, com o nome do campo por rótulo e o editor do seu tipo. */
	public void adicionar(List<? extends Informacao> campos) {
		for (Informacao campo : campos) {
			// Valor gets a value editor, Codigo a code editor, anything else a text editor.
			adicionar(campo.getNomeCampo(), campo instanceof Valor ? new JEditValor() : campo instanceof Codigo ? new JEditCodigo() : new JEditAlfa(), campo);
		}
	}

	/** Os pares (rótulo, editor) dados, tantos por linha. */
	public FormularioFicha(int porLinha, Object... rotulosEditores) {
		this();
		List<JComponent> linha = new ArrayList<>();
		// Takes pairs, so the array must have an even length with a String first. Example: five
		// pairs with porLinha 2 give rows of 2, 2 and 1.
		for (int i = 0; i < rotulosEditores.length; i += 2) {
			linha.add(campo((String) rotulosEditores[i], (JComponent) rotulosEditores[i + 1], 0));
			if (linha.size() == porLinha || i + 2 == rotulosEditores.length) {
				linha(linha.toArray(new JComponent[0]));
				linha.clear();
			}
		}
	}

	/** O editor ligado, a cada religar(), à informação do caminho na declaração aberta. */
	public JPanel campo(String rotulo, String caminho, JEditCampo editor, int largura) {
		// The editor has no information until religar() runs.
		caminhos.put(editor, caminho);
		return campo(rotulo, editor, largura);
	}

	/** O editor ligado à informação (de um item). */
	public JPanel campo(String rotulo, Informacao informacao, JEditCampo editor, int largura) {
		editor.setInformacao(informacao);
		return campo(rotulo, editor, largura);
	}

	/** O rótulo sobre o componente, na largura dada (0: a preferida). */
	public JPanel campo(String rotulo, JComponent componente, int largura) {
		// Any "<" in the label turns it into HTML.
		JLabel lbl = new JLabel(rotulo.contains("<") ? "<html>" + rotulo + "</html>" : rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lbl.setLabelFor(componente);
		if (componente instanceof JEditCampo editor) {
			editores.add(editor);
			// For editors, the label points at the focus component, and the accessible name drops
			// the HTML tags.
			lbl.setLabelFor(editor.getComponenteFoco());
			editor.getAccessibleContext().setAccessibleName(rotulo.replaceAll("<[^>]*>", ""));
		}
		// Only the width changes; the preferred height is kept.
		if (largura > 0) {
			componente.setPreferredSize(new Dimension(largura, componente.getPreferredSize().height));
		}
		JPanel celula = new JPanel(new BorderLayout(0, 2));
		celula.setOpaque(false);
		celula.add(lbl, BorderLayout.NORTH);
		// WEST keeps the component at its preferred width instead of stretching it.
		celula.add(componente, BorderLayout.WEST);
		return celula;
	}

	public void linha(JComponent... campos) {
		JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
		linha.setOpaque(false);
		for (JComponent c : campos) {
			linha.add(c);
		}
		add(linha);
	}

	/** Liga o editor à informação e o põe sozinho numa linha, com 190 pixels os de valor e 376 os outros. */
	public <E extends JEditCampo> E adicionar(String rotulo, E editor, Informacao informacao) {
		linha(campo(rotulo, informacao, editor, editor instanceof JEditValor ? 190 : 376));
		return editor;
	}

	public void religar() {
		caminhos.forEach(JEditCampo::setInformacaoAssociada);
	}

	/** Liga os editores, na ordem, aos campos dados. */
	public void setCampos(List<? extends Informacao> campos) {
		// Every JEditCampo passed to campo counts, in the order added; the list needs at least
		// that many fields, and extra ones are ignored.
		for (int i = 0; i < editores.size(); i++) {
			editores.get(i).setInformacao(campos.get(i));
		}
	}

	public List<JEditCampo> getEditores() {
		return editores;
	}

	/** Valida os campos; no primeiro com erro mostra a mensagem dele, põe nele o foco e devolve false. */
	public boolean validar() {
		for (JEditCampo editor : editores) {
			Informacao info = editor.getInformacao();
			// Editors without information are skipped.
			if (info != null && !info.validar().isValido()) {
				GuiUtil.mostrarAviso(this, info.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
				editor.getComponenteFoco().requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	/** A declaração aberta; sem nenhuma aberta, uma vazia, só para as telas se montarem. */
	public static DeclaracaoIRPF declaracaoAberta() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// The empty declaration is new on each call and is not opened or kept.
		return dec != null ? dec : new DeclaracaoIRPF(new IdentificadorDeclaracao());
	}

	public static void setVisivel(JComponent editor, boolean visivel) {
		// Hides the cell panel campo built, so the label goes with the editor; the editor must
		// have come through campo.
		editor.getParent().setVisible(visivel);
	}
}
