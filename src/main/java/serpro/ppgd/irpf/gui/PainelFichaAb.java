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
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha em forma de formulário: editores com o seu rótulo acima, em linhas. Os editores dados com um caminho
 * ("contribuinte.dataNascimento") são religados à declaração aberta a cada exibição, pois o painel fica guardado
 * entre uma declaração e outra. A tela de um item de lista (criada com o item e o painel da lista) tem o botão OK,
 * que confere os campos do item e volta à lista; um item deixado em branco volta sem conferência.
 */
public abstract class PainelFichaAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;
	private final String helpID;
	private final ObjetoNegocio item;
	private final String painelLista;
	private final JPanel formulario = new JPanel();
	private final List<JEditCampo> editores = new ArrayList<>();
	private final Map<JEditCampo, String> caminhos = new LinkedHashMap<>();

	protected PainelFichaAb(String titulo, String helpID) {
		this(titulo, helpID, null, null);
	}

	protected PainelFichaAb(String titulo, String helpID, ObjetoNegocio item, String painelLista) {
		super.setLayout(new BorderLayout());
		this.titulo = titulo;
		this.helpID = helpID;
		this.item = item;
		this.painelLista = painelLista;
		setBackground(new Color(241, 245, 249));
		formulario.setLayout(new BoxLayout(formulario, BoxLayout.Y_AXIS));
		formulario.setBackground(Color.WHITE);
		formulario.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		JPanel topo = new JPanel(new BorderLayout());
		topo.setOpaque(false);
		topo.add(formulario, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(topo);
		rolagem.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		rolagem.setOpaque(false);
		rolagem.getViewport().setOpaque(false);
		add(rolagem, BorderLayout.CENTER);
		PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
	}

	/** O editor ligado, a cada exibição, à informação do caminho na declaração aberta. */
	protected JPanel campo(String rotulo, String caminho, JEditCampo editor, int largura) {
		caminhos.put(editor, caminho);
		return campo(rotulo, editor, largura);
	}

	/** O editor ligado à informação (de um item). */
	protected JPanel campo(String rotulo, Informacao informacao, JEditCampo editor, int largura) {
		editor.setInformacao(informacao);
		return campo(rotulo, editor, largura);
	}

	protected JPanel campo(String rotulo, JEditCampo editor, int largura) {
		editores.add(editor);
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lbl.setLabelFor(editor.getComponenteFoco());
		editor.getAccessibleContext().setAccessibleName(rotulo);
		editor.setPreferredSize(new Dimension(largura, editor.getPreferredSize().height));
		JPanel celula = new JPanel(new BorderLayout(0, 2));
		celula.setOpaque(false);
		celula.add(lbl, BorderLayout.NORTH);
		celula.add(editor, BorderLayout.WEST);
		return celula;
	}

	protected void linha(JComponent... campos) {
		JPanel linha = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 4));
		linha.setOpaque(false);
		for (JComponent c : campos) {
			linha.add(c);
		}
		formulario.add(linha);
	}

	@Override
	public void preExibir() {
		caminhos.forEach(JEditCampo::setInformacaoAssociada);
	}

	/** Valida os campos; no primeiro com erro mostra a mensagem dele, põe nele o foco e devolve false. */
	protected boolean isCamposValidos() {
		for (JEditCampo editor : editores) {
			Informacao info = editor.getInformacao();
			if (info != null && !info.validar().isValido()) {
				GuiUtil.mostrarAviso(this, info.getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao());
				editor.getComponenteFoco().requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isTelaComVoltar() {
		return painelLista != null;
	}

	@Override
	public void executaVoltar() {
		if (item.isVazio() || isCamposValidos()) {
			ControladorGui.acionarPainel(painelLista);
		}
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
		return editores.isEmpty() ? null : editores.get(0).getComponenteFoco();
	}
}
