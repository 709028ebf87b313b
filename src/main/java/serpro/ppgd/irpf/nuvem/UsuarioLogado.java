package serpro.ppgd.irpf.nuvem;

/**
 * Usuário do login gov.br, lido do conteúdo (JSON) do token de acesso.
 */
public class UsuarioLogado {

	/**
	 * No setters: filled only by deserialization, and keys that are absent stay null.
	 */
	private String cpf;
	private String nome;

	public String getCpf() {
		return cpf;
	}

	public String getNome() {
		return nome;
	}
}
