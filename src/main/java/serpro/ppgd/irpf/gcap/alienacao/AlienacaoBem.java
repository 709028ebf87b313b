package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Alienação de um bem num demonstrativo de ganhos de capital; a natureza da operação é um código da tabela do GCAP. */
public abstract class AlienacaoBem extends ObjetoNegocio {

	public static final int CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA = 10;

	private Codigo natureza = new Codigo(this, "Natureza da operação");

	public Codigo getNatureza() {
		return natureza;
	}
}
