package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.negocio.Informacao;

/**
 * Ficha em forma de formulário: editores com o seu rótulo acima, em linhas. Os editores dados com um caminho
 * ("contribuinte.dataNascimento") são religados à declaração aberta a cada exibição, pois o painel fica guardado
 * entre uma declaração e outra. Abaixo do formulário pode vir um conteúdo (as abas de um item, por exemplo).
 */
public abstract class PainelFichaAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;
	private final String helpID;
	protected final FormularioFicha formulario = new FormularioFicha();
	private final JScrollPane rolagem;

	protected PainelFichaAb(String titulo, String helpID) {
		super.setLayout(new BorderLayout());
		this.titulo = titulo;
		this.helpID = helpID;
		setBackground(new Color(241, 245, 249));
		JPanel topo = new JPanel(new BorderLayout());
		topo.setOpaque(false);
		topo.add(formulario, BorderLayout.NORTH);
		rolagem = new JScrollPane(topo);
		rolagem.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		rolagem.setOpaque(false);
		rolagem.getViewport().setOpaque(false);
		add(rolagem, BorderLayout.CENTER);
		PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
	}

	protected JPanel campo(String rotulo, String caminho, JEditCampo editor, int largura) {
		return formulario.campo(rotulo, caminho, editor, largura);
	}

	protected JPanel campo(String rotulo, Informacao informacao, JEditCampo editor, int largura) {
		return formulario.campo(rotulo, informacao, editor, largura);
	}

	protected void linha(JComponent... campos) {
		formulario.linha(campos);
	}

	/** Põe o conteúdo abaixo do formulário, que fica só com a sua altura. */
	protected void setConteudo(JComponent conteudo) {
		// Adding the scroll pane again moves it from the center to the top. The form then keeps
		// its own height, and the content fills the remaining space.
		add(rolagem, BorderLayout.NORTH);
		add(conteudo, BorderLayout.CENTER);
	}

	@Override
	public void preExibir() {
		// Editors bound by path are rebound on every display, so they point at the declaration
		// currently open.
		formulario.religar();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public String getHelpID() {
		return helpID;
	}

	@Override
	public JComponent getDefaultFocus() {
		// With no editors on the form there is no default focus.
		return formulario.getEditores().isEmpty() ? null : formulario.getEditores().get(0).getComponenteFoco();
	}
}
