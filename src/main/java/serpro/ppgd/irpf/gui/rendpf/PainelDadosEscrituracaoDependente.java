/*
 * Reuses the titular's escrituração layout for an ItemRendPFDependente, changing only the monthly
 * panel it creates and the tab name it reports.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;

/** A escrituração de um dependente, com as mesmas abas da do titular. */
public class PainelDadosEscrituracaoDependente extends PainelDadosEscrituracaoTitular {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracaoDependente(PainelDemonstrativoIf pai, ItemRendPFDependente rendPF) {
		super(pai, rendPF);
	}

	@Override
	protected PainelDadosEscrituracaoMensalTitular criarMensal() {
		// Called from the super constructor's montarAbas; the cast holds because this class's
		// constructor only accepts an ItemRendPFDependente.
		return new PainelDadosEscrituracaoMensalDependentes(this, (ItemRendPFDependente) getDataSource());
	}

	@Override
	public String getNomeAba() {
		return NavegacaoIf.ABA_DEPENDENTES;
	}
}
