package serpro.ppgd.irpf.tabelas;

/**
 * Limites e valores do exercício 2024, ano-calendário 2023.
 */
public class TabelaAliquotasIRPF {

	public static class ConstantesAliquotas {
		public static final ConstanteTabela qtdMaxQuota = new ConstanteTabela("8");
		public static final ConstanteTabela descontoLimiteDPadrao = new ConstanteTabela("16.754,34");
		public static final ConstanteTabela limiteIsencao = new ConstanteTabela("30.639,90");
		public static final ConstanteTabela limiteRendimentosIsentosTributExclusiva = new ConstanteTabela("200.000,00");
		public static final ConstanteTabela limiteReceitaBrutaAtividadeRural = new ConstanteTabela("153.199,50");
		public static final ConstanteTabela limiteBensDireitos = new ConstanteTabela("800.000,00");
	}
}
