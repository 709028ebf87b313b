/*
 * Picks the highest severity and keeps the earliest on ties, since only a strictly greater
 * severity replaces the current pick. An empty list yields a severity-0 result, so it counts as
 * valid.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;

/**
 * Resultados da última validação de uma Informacao.
 */
public class RetornosValidacoes extends ArrayList<RetornoValidacao> {

	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		RetornoValidacao maisSevero = null;
		for (RetornoValidacao r : this) {
			if (maisSevero == null || r.getSeveridade() > maisSevero.getSeveridade()) {
				maisSevero = r;
			}
		}
		return maisSevero != null ? maisSevero : new RetornoValidacao();
	}

	public boolean isValido() {
		return getPrimeiroRetornoValidacaoMaisSevero().isValido();
	}
}
