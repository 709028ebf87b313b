package serpro.ppgd.infraestrutura.util;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Cria os painéis pelo nome da classe (construtor público sem parâmetros) e guarda uma instância de cada.
 */
public class PainelCacher {

	private static final PainelCacher INSTANCIA = new PainelCacher();

	private final Map<String, Object> cache = new HashMap<>();
	private boolean fazCacheAoObter;

	public static PainelCacher getInstancia() {
		return INSTANCIA;
	}

	public synchronized boolean isFazCacheAoObter() {
		return fazCacheAoObter;
	}

	public synchronized void setFazCacheAoObter(boolean fazCacheAoObter) {
		this.fazCacheAoObter = fazCacheAoObter;
	}

	/** Cria já (na thread de eventos) e guarda o painel da classe, se ainda não estiver guardado. */
	public void fazCacheDe(String nomeClasse) {
		// Panels are Swing components, so they are created on the event thread. The lock makes the
		// check and the store one step.
		Runnable cria = () -> {
			synchronized (this) {
				if (!cache.containsKey(nomeClasse)) {
					cache.put(nomeClasse, cria(nomeClasse));
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			cria.run();
		} else {
			try {
				// Waits until creation ends, so the panel is cached when this returns.
				SwingUtilities.invokeAndWait(cria);
			} catch (InterruptedException e) {
				// The interrupt flag is restored. The panel may not have been cached.
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				// Rethrows the cause raised inside cria, not the wrapper.
				throw new IllegalStateException("Não foi possível criar o painel " + nomeClasse, e.getCause());
			}
		}
	}

	/** O painel guardado da classe, ou um novo (guardado quando fazCacheAoObter estiver ligado). */
	public synchronized Object obtemUrgentemente(String nomeClasse) {
		// Runs on the calling thread while holding the lock.
		Object painel = cache.get(nomeClasse);
		if (painel == null) {
			painel = cria(nomeClasse);
			// With the flag off, each call creates a new instance.
			if (fazCacheAoObter) {
				cache.put(nomeClasse, painel);
			}
		}
		return painel;
	}

	public synchronized void remover(String nomeClasse) {
		cache.remove(nomeClasse);
	}

	public synchronized void limparCache() {
		cache.clear();
	}

	private Object cria(String nomeClasse) {
		try {
			return Class.forName(nomeClasse).getConstructor().newInstance();
		} catch (InvocationTargetException e) {
			// Logs the constructor's own exception, not the reflection wrapper.
			LogPPGD.erro("Erro ao criar o painel " + nomeClasse, e.getCause());
			throw new IllegalStateException("Não foi possível criar o painel " + nomeClasse, e.getCause());
		} catch (ReflectiveOperationException e) {
			LogPPGD.erro("Erro ao criar o painel " + nomeClasse, e);
			throw new IllegalStateException("Não foi possível criar o painel " + nomeClasse, e);
		}
	}
}
