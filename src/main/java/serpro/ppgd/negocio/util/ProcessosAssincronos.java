package serpro.ppgd.negocio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fila única de tarefas em segundo plano, iniciada uma vez na partida do programa.
 */
public class ProcessosAssincronos {

	private static final ProcessosAssincronos INSTANCIA = new ProcessosAssincronos();

	private ExecutorService executor;

	public static ProcessosAssincronos getInstancia() {
		return INSTANCIA;
	}

	/**
	 * Synchronized and guarded by the null check, so concurrent first calls create only one
	 * executor.
	 */
	public synchronized void inicia() {
		if (executor == null) {
			// One thread runs tasks in submission order; as a daemon it never keeps the JVM alive.
			executor = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, "ProcessosAssincronos");
				t.setDaemon(true);
				return t;
			});
		}
	}

	public void executa(Runnable tarefa) {
		// Starts on demand, so tasks run even if inicia was not called at startup.
		inicia();
		executor.execute(tarefa);
	}
}
