package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/** Aba de um mês com os lançamentos do livro caixa de um dependente. */
public class PainelAbaLancamentosEscrituracaoDependentes extends PainelAbaLancamentosEscrituracaoTitular {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the item type differs; novoItem in the parent fills in this dependent's CPF.
	 */
	public PainelAbaLancamentosEscrituracaoDependentes(PainelDemonstrativoIf pai, ItemRendPFDependente rendPF, int mes) {
		super(pai, rendPF, mes);
	}
}
