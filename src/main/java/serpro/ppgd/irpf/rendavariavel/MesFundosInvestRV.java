package serpro.ppgd.irpf.rendavariavel;

/** Um mês das operações com fundos de investimento imobiliário (20%). */
public class MesFundosInvestRV extends MesRV {

	private ResultadoRV fundos = new ResultadoRV("20,00");

	public MesFundosInvestRV() {
		// Called only after fundos is set, because iniciar reads getResultados.
		iniciar();
	}

	@Override
	public ResultadoRV[] getResultados() {
		return new ResultadoRV[] { fundos };
	}

	public ResultadoRV getFundos() {
		return fundos;
	}
}
