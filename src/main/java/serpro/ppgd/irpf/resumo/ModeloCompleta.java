/*
 * Carries only the effective tax rate, as a percentage, for the legal-deductions model.
 */
package serpro.ppgd.irpf.resumo;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Resultado do modelo completo (deduções legais). */
public class ModeloCompleta extends ObjetoNegocio {

	private Valor aliquotaEfetiva = new Valor(this, "Alíquota efetiva (%)");

	public Valor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}
}
