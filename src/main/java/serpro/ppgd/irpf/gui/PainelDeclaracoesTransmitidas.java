package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesTransmitidas;

/**
 * Aba "Transmitidas" das boas-vindas: as declarações transmitidas, que abrem só para leitura.
 */
public class PainelDeclaracoesTransmitidas extends PainelListaDeclaracoesAb {

	private final SubpainelDeclaracoesTransmitidas subpainel = new SubpainelDeclaracoesTransmitidas();

	public PainelDeclaracoesTransmitidas() {
		montar(subpainel);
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
