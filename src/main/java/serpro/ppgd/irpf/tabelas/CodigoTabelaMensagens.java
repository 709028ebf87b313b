package serpro.ppgd.irpf.tabelas;

/**
 * Códigos das mensagens em HTML (tabela mensagens: código;texto).
 */
public enum CodigoTabelaMensagens {
	/**
	 * One constant per row of the messages table, named by that row's code.
	 */
	CODIGO_00500, CODIGO_00503, CODIGO_00507
}
