/*
 * Sets up the shared renda variável base for ordinary and day-trade operations; isFundosInvest
 * returning false selects that variant.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

/** Ficha Renda Variável - Operações Comuns/Day-Trade. */
public class PainelDadosRendaVariavelOpComunsDayTrade extends PainelRendaVariavelAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendaVariavelOpComunsDayTrade() {
		super("/icones/png40px/RV_daytrade-dashboard.png");
	}

	@Override
	protected boolean isFundosInvest() {
		return false;
	}

	@Override
	public String getTituloPainel() {
		return "Renda Variável - Operações Comuns/Day-Trade";
	}
}
