package serpro.ppgd.irpf.gui.resumo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha do resumo da declaração: os valores calculados de uma parte do resumo, só para leitura, um por linha. O painel
 * fica guardado entre uma declaração e outra: a cada exibição os editores são religados à declaração aberta.
 */
public abstract class PainelResumoAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final String titulo;
	private final String helpID;
	private final Map<JEditCampo, String> caminhos = new LinkedHashMap<>();
	private final Box conteudo = Box.createVerticalBox();

	protected PainelResumoAb(String titulo, String helpID) {
		this.titulo = titulo;
		this.helpID = helpID;
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		JPanel topo = new JPanel(new BorderLayout());
		topo.setOpaque(false);
		topo.add(conteudo, BorderLayout.NORTH);
		JScrollPane rolagem = new JScrollPane(topo);
		rolagem.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		rolagem.setOpaque(false);
		rolagem.getViewport().setOpaque(false);
		add(rolagem, BorderLayout.CENTER);
		PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
	}

	/** Um formulário com os valores do objeto do caminho dado ("resumo.calculoImposto"), menos os excluídos. */
	protected void adicionarValores(String caminho, ObjetoNegocio rotulos, String... excluidos) {
		FormularioFicha formulario = new FormularioFicha();
		for (Field atributo : rotulos.recuperarAtributos(Valor.class)) {
			if (!List.of(excluidos).contains(atributo.getName())) {
				try {
					Informacao informacao = (Informacao) atributo.get(rotulos);
					caminhos.put(formulario.adicionar(informacao.getNomeCampo(), new JEditValor(), informacao), caminho + "." + atributo.getName());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		adicionar(formulario);
	}

	protected void adicionar(JComponent componente) {
		componente.setAlignmentX(LEFT_ALIGNMENT);
		conteudo.add(componente);
		conteudo.add(Box.createVerticalStrut(8));
	}

	@Override
	public void preExibir() {
		caminhos.forEach(JEditCampo::setInformacaoAssociada);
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
		return caminhos.isEmpty() ? null : caminhos.keySet().iterator().next().getComponenteFoco();
	}
}
