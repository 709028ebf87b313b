package serpro.ppgd.irpf.gui.rendpj;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;

/**
 * Tela de um item de ficha em lista, com rótulos e editores em duas colunas. O OK volta à aba do item na ficha; um
 * item preenchido só sai com os seus campos válidos.
 */
public abstract class PainelDadosItemRendimentoAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final ObjetoNegocio item;
	private final String titulo;
	private final String classeFicha;
	private final String nomeAba;
	private final List<JEditCampo> editores = new ArrayList<>();
	private final List<JLabel> rotulos = new ArrayList<>();
	private final List<JComponent> componentes = new ArrayList<>();

	protected PainelDadosItemRendimentoAb(ObjetoNegocio item, String titulo, String classeFicha, String nomeAba) {
		this.item = item;
		this.titulo = titulo;
		this.classeFicha = classeFicha;
		this.nomeAba = nomeAba;
		setBackground(new Color(241, 245, 249));
	}

	protected <E extends JEditCampo> E adicionar(String rotulo, E editor, Informacao informacao) {
		editor.setInformacao(informacao);
		editor.getAccessibleContext().setAccessibleName(rotulo);
		editores.add(editor);
		adicionar(rotulo, editor);
		return editor;
	}

	protected void adicionar(String rotulo, JComponent componente) {
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotulos.add(lbl);
		componentes.add(componente);
	}

	/** Põe no alto da tela as linhas adicionadas; o centro fica para a subclasse. */
	protected void montar() {
		JPanel pnlPrincipal = new JPanel();
		pnlPrincipal.setBackground(Color.WHITE);
		pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		GroupLayout campos = new GroupLayout(pnlPrincipal);
		pnlPrincipal.setLayout(campos);
		campos.setAutoCreateGaps(true);
		campos.setAutoCreateContainerGaps(true);
		GroupLayout.ParallelGroup colunaRotulos = campos.createParallelGroup();
		GroupLayout.ParallelGroup colunaCampos = campos.createParallelGroup();
		GroupLayout.SequentialGroup linhas = campos.createSequentialGroup();
		for (int i = 0; i < rotulos.size(); i++) {
			colunaRotulos.addComponent(rotulos.get(i));
			colunaCampos.addComponent(componentes.get(i), GroupLayout.PREFERRED_SIZE, componentes.get(i) instanceof JEditValor ? 190 : 380,
					GroupLayout.PREFERRED_SIZE);
			linhas.addGroup(campos.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(rotulos.get(i)).addComponent(componentes.get(i),
					GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
		}
		campos.setHorizontalGroup(campos.createSequentialGroup().addGroup(colunaRotulos).addGroup(colunaCampos));
		campos.setVerticalGroup(linhas);
		JPanel topo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		topo.setOpaque(false);
		topo.add(pnlPrincipal);
		setLayout(new BorderLayout(0, 8));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(topo, BorderLayout.NORTH);
	}

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public JComponent getDefaultFocus() {
		return editores.isEmpty() ? null : editores.get(0).getComponenteFoco();
	}

	/** Mostra a mensagem do primeiro campo com erro e põe o foco nele. */
	@Override
	public boolean isPodeSair() {
		if (item.isVazio()) {
			return true;
		}
		for (JEditCampo editor : editores) {
			RetornoValidacao r = editor.getInformacao().validar().getPrimeiroRetornoValidacaoMaisSevero();
			if (r != null && r.getSeveridade() >= RetornoValidacao.ERRO) {
				GuiUtil.mostrarAviso(this, r.getMensagemValidacao());
				editor.getComponenteFoco().requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	@Override
	public void executaVoltar() {
		if (ControladorGui.acionarPainel(classeFicha)) {
			ControladorGui.getPainelAtualmenteExibido().acionarAba(nomeAba, true);
		}
	}
}
