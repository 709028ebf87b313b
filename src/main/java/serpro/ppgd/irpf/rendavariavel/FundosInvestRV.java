/*
 * Holds the twelve months of real-estate fund operations and links them in order through
 * MesRV.encadear. Each MesFundosInvestRV has already wired its own tax calculation in its
 * constructor when its field is initialized. Chaining then carries each month's prejuízo and
 * retained tax to compensate into the next month, and only January's earlier loss stays editable.
 */
package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Operações com fundos de investimento imobiliário, mês a mês. */
public class FundosInvestRV extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Renda Variável - Fundos de Investimento Imobiliário";

	private MesFundosInvestRV janeiro = new MesFundosInvestRV();
	private MesFundosInvestRV fevereiro = new MesFundosInvestRV();
	private MesFundosInvestRV marco = new MesFundosInvestRV();
	private MesFundosInvestRV abril = new MesFundosInvestRV();
	private MesFundosInvestRV maio = new MesFundosInvestRV();
	private MesFundosInvestRV junho = new MesFundosInvestRV();
	private MesFundosInvestRV julho = new MesFundosInvestRV();
	private MesFundosInvestRV agosto = new MesFundosInvestRV();
	private MesFundosInvestRV setembro = new MesFundosInvestRV();
	private MesFundosInvestRV outubro = new MesFundosInvestRV();
	private MesFundosInvestRV novembro = new MesFundosInvestRV();
	private MesFundosInvestRV dezembro = new MesFundosInvestRV();

	public FundosInvestRV() {
		// Each month's ficha becomes the FICHA text plus the month name at the same index of the
		// "meses" table, so getMeses must keep January to December order.
		MesRV.encadear(getMeses(), FICHA);
	}

	/** Os doze meses, de janeiro a dezembro. */
	public MesFundosInvestRV[] getMeses() {
		return new MesFundosInvestRV[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
