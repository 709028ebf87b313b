/*
 * The rural Receitas e Despesas ficha: each Brasil/Exterior tab is a PainelAbaReceitasDespesas for
 * that part.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/** Ficha Receitas e Despesas da atividade rural. */
public class PainelReceitasDespesas extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelReceitasDespesas() {
		super("/icones/png40px/AR_receitas_despesas-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// Called once per tab name while the ficha builds its tabs.
		return new PainelAbaReceitasDespesas(this, nomeAba);
	}

	@Override
	public String getTituloPainel() {
		return "Receitas e Despesas";
	}
}
