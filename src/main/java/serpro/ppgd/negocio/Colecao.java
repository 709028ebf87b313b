package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Lista observável de objetos de negócio: inclusões e exclusões feitas em itens() avisam os observadores
 * com "ObjetoInserido" (valor novo = o item) e "ObjetoRemovido" (valor antigo = o item).
 */
public class Colecao<T extends ObjetoNegocio> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final List<T> itens = new Itens();

	public List<T> itens() {
		return itens;
	}

	public void excluirRegistrosEmBranco() {
		// Removal goes through Itens, so each blank item removed fires ObjetoRemovido.
		itens.removeIf(ObjetoNegocio::isVazio);
	}

	/** Mantém o total igual à soma da parcela de cada item, a cada inclusão, exclusão ou alteração de uma parcela. */
	protected void totalizar(Valor total, Function<T, Valor> parcela) {
		// The total only reflects the sum of the parcelas, so editors see it as read-only.
		total.setReadOnly(true);
		Observador soma = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Recomputed from scratch on every event. Parcelas 10,00 and 5,50 give 15,50.
				BigDecimal s = BigDecimal.ZERO;
				for (T item : itens) {
					s = s.add(parcela.apply(item).getBigDecimal());
				}
				total.setConteudo(s);
			}
		};
		// Call this before adding items. Only items inserted afterwards have their parcela
		// observed.
		addObservador(new Observador() {
			@Override
			@SuppressWarnings("unchecked")
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (OBJETO_INSERIDO.equals(nomePropriedade)) {
					parcela.apply((T) valorNovo).addObservador(soma);
				}
				// Inserts and removals also refresh the sum, so a removed item drops out of the
				// total.
				soma.notifica(observado, nomePropriedade, valorAntigo, valorNovo);
			}
		});
	}

	@Override
	public boolean isVazio() {
		for (T item : itens) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Every change to the items passes through this class, so observers see it.
	 */
	private class Itens extends AbstractList<T> {

		private final List<T> lista = new ArrayList<>();

		@Override
		public T get(int indice) {
			return lista.get(indice);
		}

		@Override
		public int size() {
			return lista.size();
		}

		@Override
		public T set(int indice, T item) {
			// A replacement is reported as a removal of the old item followed by an insertion of
			// the new one.
			T antigo = lista.set(indice, item);
			disparaObservadores(OBJETO_REMOVIDO, antigo, null);
			disparaObservadores(OBJETO_INSERIDO, null, item);
			return antigo;
		}

		@Override
		public void add(int indice, T item) {
			lista.add(indice, item);
			// Bumping modCount lets AbstractList's iterators fail fast when the list changes
			// during iteration.
			modCount++;
			disparaObservadores(OBJETO_INSERIDO, null, item);
		}

		@Override
		public T remove(int indice) {
			T removido = lista.remove(indice);
			modCount++;
			disparaObservadores(OBJETO_REMOVIDO, removido, null);
			return removido;
		}
	}
}
