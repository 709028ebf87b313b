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

import serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesTransmitidas;

/**
 * Aba "Transmitidas" das boas-vindas: as declarações transmitidas, abertas só para leitura.
 */
public class PainelDeclaracoesTransmitidas extends PainelDemonstrativoAb {

	private final SubpainelDeclaracoesTransmitidas subpainel = new SubpainelDeclaracoesTransmitidas();
	private final JButton btnAbrir = new JButton("Abrir");

	public PainelDeclaracoesTransmitidas() {
		super.setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		btnAbrir.setMnemonic('A');
		btnAbrir.addActionListener(e -> abrirSelecionada());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(btnAbrir);
		add(subpainel, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		configurarTabela();
	}

	private void configurarTabela() {
		subpainel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		btnAbrir.setEnabled(false);
		subpainel.getTabela().addDeclaracaoSelectionListener(e -> btnAbrir.setEnabled(subpainel.getTabela().getSelectedRowCount() > 0));
		subpainel.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && subpainel.getTabela().getSelectedRowCount() > 0) {
					abrirSelecionada();
				}
			}
		});
	}

	private void abrirSelecionada() {
		int linha = subpainel.getTabela().convertRowIndexToModel(subpainel.getTabela().getSelectedRow());
		try {
			ControladorGui.abrirDemonstrativo(subpainel.getTabela().getIdentificadorDeclaracao(linha), true);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	public void atualizarListaDeclaracoesTransmitidas() {
		subpainel.atualizarListaDeclaracoesTransmitidas();
		configurarTabela();
	}

	@Override
	public JComponent getDefaultFocus() {
		return subpainel.getTabela();
	}
}
