/*
 * Lays out a welcome-screen tab with a declaration list in the center and a right-aligned button
 * row below it. The selected declaration is opened through ControladorGui, either by the Abrir
 * button or by a double click. A subclass calls montar with its list component, and montar then
 * calls configurarTabela, so getTabelaDeclaracoes must already return the table at that point.
 */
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

/**
 * Aba das boas-vindas com uma lista de declarações: a escolhida é aberta pelo botão Abrir ou com duplo clique.
 */
public abstract class PainelListaDeclaracoesAb extends PainelDemonstrativoAb {

	private final JButton btnAbrir = new JButton("Abrir");
	private final JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	protected void montar(JComponent lista) {
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		btnAbrir.setMnemonic('A');
		btnAbrir.addActionListener(e -> abrirSelecionada());
		botoes.setOpaque(false);
		botoes.add(btnAbrir);
		add(lista, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
		configurarTabela();
	}

	protected abstract TableSelecionaDeclaracao getTabelaDeclaracoes();

	protected JPanel getBotoes() {
		return botoes;
	}

	protected void configurarTabela() {
		TableSelecionaDeclaracao tabela = getTabelaDeclaracoes();
		tabela.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Starts disabled because no row is selected yet; from then on, the selection listener
		// enables it whenever a row is selected.
		btnAbrir.setEnabled(false);
		tabela.addDeclaracaoSelectionListener(e -> btnAbrir.setEnabled(tabela.getSelectedRowCount() > 0));
		tabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && tabela.getSelectedRowCount() > 0) {
					abrirSelecionada();
				}
			}
		});
	}

	private void abrirSelecionada() {
		TableSelecionaDeclaracao tabela = getTabelaDeclaracoes();
		try {
			// The view row is converted to a model row because the table may be sorted; any
			// failure while opening goes to ControladorGui.tratarException.
			ControladorGui.abrirDemonstrativo(tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(tabela.getSelectedRow())), true);
		} catch (Exception e) {
			ControladorGui.tratarException(e);
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return getTabelaDeclaracoes();
	}
}
