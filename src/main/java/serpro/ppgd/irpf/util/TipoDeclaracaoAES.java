package serpro.ppgd.irpf.util;

/**
 * Tipo da declaração quanto à situação do contribuinte: Ajuste Anual, Final de Espólio ou Saída Definitiva do País.
 */
public enum TipoDeclaracaoAES {

	AJUSTE("A", "Declaração de Ajuste Anual"),
	ESPOLIO("E", "Declaração Final de Espólio"),
	SAIDA("S", "Declaração de Saída Definitiva do País");

	private final String tipo;
	private final String descricao;

	TipoDeclaracaoAES(String tipo, String descricao) {
		this.tipo = tipo;
		this.descricao = descricao;
	}

	public String getTipo() {
		return tipo;
	}

	public String getDescricao() {
		return descricao;
	}

	public static TipoDeclaracaoAES porTipo(String tipo) {
		for (TipoDeclaracaoAES t : values()) {
			if (t.tipo.equals(tipo)) {
				return t;
			}
		}
		// An unknown or null type gives AJUSTE without an exception.
		return AJUSTE;
	}
}
