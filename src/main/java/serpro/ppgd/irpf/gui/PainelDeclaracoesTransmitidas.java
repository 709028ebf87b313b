/*
 * Shows the transmitted declarations tab: one subpanel is mounted in the shared list panel, a
 * receipt-printing button goes ahead of the inherited buttons, and each refresh reloads the
 * subpanel's list and then runs the table setup again.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.JButton;

import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesTransmitidas;

/**
 * Aba "Transmitidas" das boas-vindas: as declarações transmitidas, que abrem só para leitura.
 */
public class PainelDeclaracoesTransmitidas extends PainelListaDeclaracoesAb {

	private final SubpainelDeclaracoesTransmitidas subpainel = new SubpainelDeclaracoesTransmitidas();

	public PainelDeclaracoesTransmitidas() {
		montar(subpainel);
		JButton btnRecibo = new JButton("Imprimir recibo");
		// A new action is built on each click; with no row selected it gets null, so the subpanel
		// is asked for a receipt number only when a row is selected.
		btnRecibo.addActionListener(e -> new ImprimirReciboAction(getTabelaDeclaracoes().getSelectedRowCount() > 0 ? subpainel.getNumeroReciboSelecionado() : null).actionPerformed(e));
		// Inserted at index 0 so it comes before the buttons already in that container.
		getBotoes().add(btnRecibo, 0);
	}

	@Override
	protected TableSelecionaDeclaracao getTabelaDeclaracoes() {
		return subpainel.getTabela();
	}

	public void atualizarListaDeclaracoesTransmitidas() {
		subpainel.atualizarListaDeclaracoesTransmitidas();
		configurarTabela();
	}
}
