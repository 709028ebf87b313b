/*
 * Shows the in-progress declarations tab by mounting one subpanel in the shared list panel and
 * passing table access and list refreshes straight to that subpanel.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.gui.dialogs.SubpainelDeclaracoesPreenchimento;

/**
 * Aba "Em Preenchimento" das boas-vindas: as declarações em preenchimento.
 */
public class PainelDeclaracoesPreenchimento extends PainelListaDeclaracoesAb {

	/**
	 * Created with the panel and kept for its whole life, so the table returned below is always
	 * this subpanel's table.
	 */
	private final SubpainelDeclaracoesPreenchimento subpainel = new SubpainelDeclaracoesPreenchimento();

	public PainelDeclaracoesPreenchimento() {
		montar(subpainel);
	}

	@Override
	protected TableSelecionaDeclaracao getTabelaDeclaracoes() {
		return subpainel.getTabela();
	}

	public void atualizarListaDeclaracoesPreenchimento() {
		subpainel.atualizarListaDeclaracoesPreenchimento();
	}
}
