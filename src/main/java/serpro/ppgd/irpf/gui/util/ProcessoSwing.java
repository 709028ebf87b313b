/*
 * Holds the shared wait and default cursors that TarefaComExcecao uses, plus static entry points
 * that run a Tarefa or TarefaComExcecao and return its result.
 */
package serpro.ppgd.irpf.gui.util;

import java.awt.Cursor;

public class ProcessoSwing {

    public final static Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
    public final static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Blocks until the task finishes; a null result may mean the task returned null or that it
     * failed.
     */
    public static Object executarTarefa(Tarefa tarefa) {
        return tarefa.executarTarefa();
    }

    public static Object executarTarefaComExcecao(TarefaComExcecao tarefaComExcecao) throws Exception {
        try {
            return tarefaComExcecao.executarTarefa();
        } catch (Exception ex) {
            throw ex;
        }
    }
}
