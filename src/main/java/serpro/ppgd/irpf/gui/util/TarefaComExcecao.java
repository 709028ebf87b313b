/*
 * Runs a subclass's definirTarefa on a newly created thread pool while the main window shows the
 * wait cursor, and blocks the caller until the result arrives. Failures are passed to the
 * subclass's definirComportamentoExcecao instead of reaching the caller.
 */
package serpro.ppgd.irpf.gui.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import serpro.ppgd.app.PlataformaIRPFPGD;

public abstract class TarefaComExcecao {

    /**
     * In milliseconds; 300000 is five minutes.
     */
    private int tempoMaximoExecucaoTarefa = 300000;

    public abstract Object definirTarefa() throws Exception;

    public abstract void definirComportamentoExcecao(Exception ex);

    public int definirQuantidadeDeThreads() {
        return 2;
    }

    private Object executarTarefaPredefinida() throws Exception {
        // Set on the calling thread before the task starts; the worker thread restores the default
        // cursor at the end of call.
        PlataformaIRPFPGD.getPlataforma().getJanelaPrincipal().setCursor(ProcessoSwing.WAIT_CURSOR);
        Callable thread = new Callable() {
            @Override
            public Object call() throws Exception {
                Object retorno = null;
                try {
                    retorno = definirTarefa();
                    // A task may also report failure by returning an Exception; it is passed to
                    // definirComportamentoExcecao and is still returned to the caller.
                    if (retorno instanceof Exception) {
                        definirComportamentoExcecao((Exception) retorno);
                    }
                } catch (Exception ex) {
                    definirComportamentoExcecao(ex);
                }

                // Reached after success or after a handled exception; if
                // definirComportamentoExcecao itself throws, this line is skipped and
                // executarTarefa returns null.
                PlataformaIRPFPGD.getPlataforma().getJanelaPrincipal().setCursor(ProcessoSwing.DEFAULT_CURSOR);
                return retorno;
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

    public final Object executarTarefa() throws Exception {
        return executarTarefaPredefinida();
    }

    public void setTempoMaximoExecucaoTarefa(int milissegundos) {
        tempoMaximoExecucaoTarefa = milissegundos;
    }
}
