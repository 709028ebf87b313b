/*
 * Builds the twelve monthly ledger tabs for an ItemRendPFDependente by overriding only the factory
 * for each month's tab.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/** O livro caixa do ano de um dependente, numa aba por mês. */
public class PainelDadosEscrituracaoMensalDependentes extends PainelDadosEscrituracaoMensalTitular {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracaoMensalDependentes(PainelDemonstrativoIf pai, ItemRendPFDependente rendPF) {
		super(pai, rendPF);
	}

	@Override
	protected PainelAbaLancamentosEscrituracaoTitular criarAbaMes(int mes) {
		// Invoked from the super constructor's montarAbas once for each month from 1 to 12; the
		// cast holds because the constructor takes an ItemRendPFDependente.
		return new PainelAbaLancamentosEscrituracaoDependentes(this, (ItemRendPFDependente) getDataSource(), mes);
	}
}
