/*
 * Defines a Valor whose every instance gets, at construction, an ERRO-level validator that rejects
 * negative content.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/** Valor que não aceita conteúdo negativo. */
public class ValorPositivo extends Valor {

	public ValorPositivo(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		addValidador(new ValidadorDefault(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// signum is -1 only for negative numbers, so zero passes: -0,01 yields the message
				// and 0,00 returns null, which means no failure.
				return getBigDecimal().signum() >= 0 ? null : new RetornoValidacao(getNomeCampo() + " não pode ser negativo.", getSeveridade());
			}
		});
	}
}
