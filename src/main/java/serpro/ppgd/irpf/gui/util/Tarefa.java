/*
 * Runs a subclass's definirTarefa on a newly created thread pool and blocks the caller until the
 * result comes back. The pool is shut down right after the single task is handed over, so its
 * threads end once the task does.
 */
package serpro.ppgd.irpf.gui.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public abstract class Tarefa {

    public abstract Object definirTarefa();

    public int definirQuantidadeDeThreads() {
        return 2;
    }

    /**
     * Any failure yields null: exceptions from definirTarefa are printed and turned into null
     * inside call, and interruption or execution errors in get also return null.
     */
    private Object executarTarefaPredefinida() {
        Callable thread = new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    return definirTarefa();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        };
        FutureTask<Object> futureTask = new FutureTask<Object>(thread);
        ExecutorService executor = Executors.newFixedThreadPool(definirQuantidadeDeThreads());
        executor.execute(futureTask);
        executor.shutdown();
        try {
            return futureTask.get();
        } catch (Exception ex) {
            return null;
        }
    }

    public final Object executarTarefa() {
        return executarTarefaPredefinida();
    }

}
