/*
 * A renda variável month with common operations at 15,00 and day-trade at 20,00. encadear pairs
 * results by position across months, so getResultados must keep comuns first.
 */
package serpro.ppgd.irpf.rendavariavel;

/** Um mês das operações comuns (15%) e day-trade (20%). */
public class MesOperacoesRV extends MesRV {

	private OperacoesRV comuns = new OperacoesRV("15,00");
	private OperacoesRV dayTrade = new OperacoesRV("20,00");

	public MesOperacoesRV() {
		iniciar();
	}

	@Override
	public ResultadoRV[] getResultados() {
		return new ResultadoRV[] { comuns, dayTrade };
	}

	public OperacoesRV getComuns() {
		return comuns;
	}

	public OperacoesRV getDayTrade() {
		return dayTrade;
	}
}
