package serpro.ppgd.infraestrutura.eventos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Barramento de eventos do programa: guarda os componentes registrados como saída (sem impedir que sejam
 * descartados) para que quem publica um evento os encontre pelo tipo.
 */
public class BarramentoEventos {

	private static final BarramentoEventos INSTANCIA = new BarramentoEventos();

	private final List<WeakReference<Object>> outputs = new ArrayList<>();

	public static BarramentoEventos getInstancia() {
		return INSTANCIA;
	}

	public synchronized void registraOutput(Object output) {
		// Drops cleared references and any earlier registration of the same object, so each output
		// appears once, in the order of its last registration.
		outputs.removeIf(r -> r.get() == null || r.get() == output);
		outputs.add(new WeakReference<>(output));
	}

	public synchronized <T> List<T> obtemOutputs(Class<T> tipo) {
		List<T> retorno = new ArrayList<>();
		for (WeakReference<Object> r : outputs) {
			Object o = r.get();
			// isInstance is false for null, so collected outputs are skipped.
			if (tipo.isInstance(o)) {
				retorno.add(tipo.cast(o));
			}
		}
		// A new list, which callers may change.
		return retorno;
	}
}
