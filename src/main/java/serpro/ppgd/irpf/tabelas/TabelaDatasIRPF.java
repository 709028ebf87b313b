package serpro.ppgd.irpf.tabelas;

import java.util.Date;

/**
 * Prazos do exercício 2024: fim da entrega, débito automático e vencimento das quotas
 * (último dia útil de cada mês, de maio a dezembro de 2024).
 */
public class TabelaDatasIRPF {

	public static class ConstantesDatas {
		public static final ConstanteData dataFimRecepcao = new ConstanteData("31/05/2024");
		public static final ConstanteData dataLimiteDebitoAutomatico = new ConstanteData("10/05/2024");
	}

	/**
	 * Eight dates, one per quota in order; the first falls on dataFimRecepcao.
	 */
	private static final ConstanteData[] VENCIMENTOS_QUOTAS = {
			new ConstanteData("31/05/2024"), new ConstanteData("28/06/2024"), new ConstanteData("31/07/2024"),
			new ConstanteData("30/08/2024"), new ConstanteData("30/09/2024"), new ConstanteData("31/10/2024"),
			new ConstanteData("29/11/2024"), new ConstanteData("30/12/2024") };

	/**
	 * Builds new Date objects on every call, so callers may change them.
	 */
	public static Date[] obterVencimentosQuotas() {
		Date[] datas = new Date[VENCIMENTOS_QUOTAS.length];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = VENCIMENTOS_QUOTAS[i].asDate();
		}
		return datas;
	}

	/**
	 * Same order as obterVencimentosQuotas, as dd/MM/yyyy text.
	 */
	public static String[] obterVencimentosQuotasComBarra() {
		String[] datas = new String[VENCIMENTOS_QUOTAS.length];
		for (int i = 0; i < datas.length; i++) {
			datas[i] = VENCIMENTOS_QUOTAS[i].getDataFormatada();
		}
		return datas;
	}
}
