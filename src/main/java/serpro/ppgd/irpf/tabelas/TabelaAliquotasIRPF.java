/*
 * Keeps the year's fixed limits, deduction amounts, percentages and the annual progressive rate
 * table as text constants, built once when the class loads and read through the nested
 * ConstantesAliquotas fields or the array.
 */
package serpro.ppgd.irpf.tabelas;

/**
 * Limites e valores do exercício 2024, ano-calendário 2023.
 */
public class TabelaAliquotasIRPF {

	public static class ConstantesAliquotas {
		/**
		 * A count, so it has no decimal places, unlike the money amounts that follow.
		 */
		public static final ConstanteTabela qtdMaxQuota = new ConstanteTabela("8");
		/**
		 * Money amounts are written with a dot between thousands and a comma before the two
		 * decimal places.
		 */
		public static final ConstanteTabela descontoLimiteDPadrao = new ConstanteTabela("16.754,34");
		public static final ConstanteTabela limiteIsencao = new ConstanteTabela("30.639,90");
		public static final ConstanteTabela limiteRendimentosIsentosTributExclusiva = new ConstanteTabela("200.000,00");
		public static final ConstanteTabela limiteReceitaBrutaAtividadeRural = new ConstanteTabela("153.199,50");
		public static final ConstanteTabela limiteBensDireitos = new ConstanteTabela("800.000,00");
		public static final ConstanteTabela deducaoDependente = new ConstanteTabela("2.275,08");
		public static final ConstanteTabela limiteInstrucao = new ConstanteTabela("3.561,50");
		/**
		 * The four percentages below are whole numbers written without decimals.
		 */
		public static final ConstanteTabela percentualDescontoSimplificado = new ConstanteTabela("20");
		public static final ConstanteTabela percentualPrevidenciaComplementar = new ConstanteTabela("12");
		public static final ConstanteTabela percentualIncentivoEstatuto = new ConstanteTabela("3");
		public static final ConstanteTabela percentualIncentivoTotal = new ConstanteTabela("6");
		/**
		 * These two small amounts still carry a comma and two decimal places, as every money value
		 * here does.
		 */
		public static final ConstanteTabela valorMinimoQuota = new ConstanteTabela("50,00");
		public static final ConstanteTabela limiteQuotaUnica = new ConstanteTabela("100,00");
	}

	/** Tabela progressiva anual: limite superior da faixa, alíquota (%) e parcela a deduzir; a última faixa não tem limite. */
	public static final ConstanteTabela[][] TABELA_PROGRESSIVA_ANUAL = {
			{ new ConstanteTabela("24.511,92"), new ConstanteTabela("0"), new ConstanteTabela("0,00") },
			{ new ConstanteTabela("33.919,80"), new ConstanteTabela("7,5"), new ConstanteTabela("1.838,39") },
			{ new ConstanteTabela("45.012,60"), new ConstanteTabela("15"), new ConstanteTabela("4.382,38") },
			{ new ConstanteTabela("55.976,16"), new ConstanteTabela("22,5"), new ConstanteTabela("7.758,32") },
			{ null, new ConstanteTabela("27,5"), new ConstanteTabela("10.557,13") } };
}
