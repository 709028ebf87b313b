/*
 * Edits a yes/no Informacao with two radio buttons in a JButtonGroupPanel; a click sends that
 * option's value through enviaConteudo, and informacaoParaTela selects an option from the stored
 * value.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.FlowLayout;

import javax.swing.JComponent;

import serpro.ppgd.negocio.Logico;

/**
 * Editor de sim ou não (um Logico, ou um Alfa guardado como "1"/"0"): dois botões de opção num grupo; o conteúdo
 * é o valor do botão marcado.
 */
public class JEditLogico extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final PPGDRadioItem sim = opcao("Sim", Logico.SIM);
	private final PPGDRadioItem nao = opcao("Não", Logico.NAO);

	public JEditLogico() {
		JButtonGroupPanel grupo = new JButtonGroupPanel();
		grupo.setOpaque(false);
		grupo.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		grupo.add(sim);
		grupo.add(nao);
		setComponente(grupo);
	}

	private PPGDRadioItem opcao(String texto, String valor) {
		PPGDRadioItem item = new PPGDRadioItem();
		item.setText(texto);
		item.setOpaque(false);
		item.setValorSelecionadoTrue(valor);
		// Each click sends the option's fixed value, even if that option was already selected.
		item.addActionListener(e -> enviaConteudo(valor));
		return item;
	}

	@Override
	protected void informacaoParaTela() {
		// Any value other than Logico.SIM, including no Informacao at all, selects "Não".
		boolean marcado = getInformacao() != null && Logico.SIM.equals(getInformacao().naoFormatado());
		semEnviar(() -> (marcado ? sim : nao).setSelected(true));
	}

	@Override
	protected void atualizaEstado() {
		super.atualizaEstado();
		// sim is null only if this runs from a superclass constructor, before the field
		// initialisers.
		if (sim != null) {
			sim.setEnabled(getComponenteEditor().isEnabled());
			nao.setEnabled(getComponenteEditor().isEnabled());
		}
	}

	@Override
	public JComponent getComponenteFoco() {
		// Focus goes to the selected option, or to "Não" when neither is selected.
		return sim.isSelected() ? sim : nao;
	}
}
