/*
 * Supplies the grid's entries: refresh first, then list and count them.
 */
package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.util.ArrayList;

public interface GridFichasDataSource {

    public ArrayList<DadosFicha> getFichasSelecionadas();

    public int getTotalFichasSelecionadas();

    public void atualizar();
}
