/*
 * Sets up the shared renda variável base for real estate investment funds; isFundosInvest
 * returning true selects the funds variant.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

/** Ficha Renda Variável - Operações de Fundos de Investimento Imobiliário. */
public class PainelDadosRendaVariavelFundosInvest extends PainelRendaVariavelAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendaVariavelFundosInvest() {
		super("/icones/png40px/RV_invimob-dashboard.png");
	}

	@Override
	protected boolean isFundosInvest() {
		return true;
	}

	@Override
	public String getTituloPainel() {
		return "Renda Variável - Fundos de Investimento Imobiliário";
	}
}
