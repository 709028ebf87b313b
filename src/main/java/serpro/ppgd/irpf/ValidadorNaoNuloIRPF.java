/*
 * Checks that a field is filled in, reporting campo_invalido with the field's name at the
 * configured severity.
 */
package serpro.ppgd.irpf;

import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/** Falha quando o campo está vazio. */
public class ValidadorNaoNuloIRPF extends ValidadorDefault {

	public ValidadorNaoNuloIRPF(byte severidade) {
		super(severidade);
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// Returning null means the value passed.
		if (!getInformacao().isVazio()) {
			return null;
		}
		return new RetornoValidacao(MensagemUtil.getMensagem("campo_invalido", new String[] { getInformacao().getNomeCampo() }), getSeveridade());
	}
}
