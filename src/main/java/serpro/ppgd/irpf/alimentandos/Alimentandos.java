/*
 * Searches the collection's items in order for a CPF and returns the first match, comparing the
 * unformatted CPF text with equals, so the argument must be in that same form.
 */
package serpro.ppgd.irpf.alimentandos;

import serpro.ppgd.negocio.Colecao;

/** Ficha Alimentandos. */
public class Alimentandos extends Colecao<Alimentando> {

	public Alimentando getAlimentandoByCpf(String cpf) {
		for (Alimentando alimentando : itens()) {
			if (alimentando.getCpf().naoFormatado().equals(cpf)) {
				return alimentando;
			}
		}
		// Null means no match; isExisteCPF turns this into false.
		return null;
	}

	public boolean isExisteCPF(String cpf) {
		return getAlimentandoByCpf(cpf) != null;
	}
}
