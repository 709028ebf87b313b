/*
 * Observer list shared by fields and business objects. It is transient and created on first add,
 * so deserialized objects start with no observers.
 */
package serpro.ppgd.negocio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base comum de Informacao e ObjetoNegocio: mantém a lista de observadores e os avisa das alterações.
 */
public class Observavel implements Serializable {

	private transient List<Observador> observadores;

	public void addObservador(Observador observador) {
		if (observadores == null) {
			observadores = new ArrayList<>();
		}
		// Adding an observer already present, by equals, is ignored, so it is notified once per
		// change.
		if (!observadores.contains(observador)) {
			observadores.add(observador);
		}
	}

	public void removeObservador(Observador observador) {
		if (observadores != null) {
			observadores.remove(observador);
		}
	}

	protected void disparaObservadores(String nomePropriedade, Object valorAntigo, Object valorNovo) {
		if (observadores != null) {
			// Iterates a copy so an observer may add or remove observers during notification.
			for (Observador o : new ArrayList<>(observadores)) {
				o.notifica(this, nomePropriedade, valorAntigo, valorNovo);
			}
		}
	}
}
