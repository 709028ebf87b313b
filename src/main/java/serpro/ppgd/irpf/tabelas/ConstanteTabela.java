package serpro.ppgd.irpf.tabelas;

import serpro.ppgd.negocio.Valor;

/**
 * Valor de uma tabela do exercício ("16.754,34", ou "8" sem casas decimais).
 */
public class ConstanteTabela {

	/**
	 * Kept as text in Brazilian format: comma for decimals, dot for thousands.
	 */
	private final String valor;

	public ConstanteTabela(String valor) {
		this.valor = valor;
	}

	/** Uma cópia nova a cada chamada: quem a recebe pode alterá-la sem mudar a tabela. */
	public Valor getValor() {
		return new Valor(valor);
	}
}
