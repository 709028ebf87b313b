package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesPreenchimento;

/**
 * Aba "Em Preenchimento" das boas-vindas: as declarações em preenchimento, abertas pelo botão ou com duplo clique.
 */
public class PainelDeclaracoesPreenchimento extends PainelDemonstrativoAb {

	private final SubpainelDeclaracoesPreenchimento subpainel = new SubpainelDeclaracoesPreenchimento();
	private final JButton btnAbrir = new JButton("Abrir");

	public PainelDeclaracoesPreenchimento() {
		super.setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		subpainel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		btnAbrir.setMnemonic('A');
		btnAbrir.setEnabled(false);
		btnAbrir.addActionListener(e -> abrirSelecionada());
		subpainel.getTabela().addDeclaracaoSelectionListener(e -> btnAbrir.setEnabled(subpainel.getTabela().getSelectedRowCount() > 0));
		subpainel.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && subpainel.getTabela().getSelectedRowCount() > 0) {
					abrirSelecionada();
				}
			}
		});
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(btnAbrir);
		add(subpainel, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	private void abrirSelecionada() {
		int linha = subpainel.getTabela().convertRowIndexToModel(subpainel.getTabela().getSelectedRow());
		try {
			ControladorGui.abrirDemonstrativo(subpainel.getTabela().getIdentificadorDeclaracao(linha), true);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	public void atualizarListaDeclaracoesPreenchimento() {
		subpainel.atualizarListaDeclaracoesPreenchimento();
	}

	@Override
	public JComponent getDefaultFocus() {
		return subpainel.getTabela();
	}
}
