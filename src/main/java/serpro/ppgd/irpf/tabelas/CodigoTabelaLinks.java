package serpro.ppgd.irpf.tabelas;

/**
 * Códigos dos links úteis da tela de boas-vindas (tabela links: código;título;endereço).
 */
public enum CodigoTabelaLinks {
	/**
	 * One constant per row of the links table, named by that row's code.
	 */
	CODIGO_LinkPGDIRPF1, CODIGO_LinkPGDIRPF2, CODIGO_LinkPGDIRPF3, CODIGO_LinkPGDIRPF4, CODIGO_LinkPGDIRPF5, CODIGO_LinkPGDIRPF6
}
