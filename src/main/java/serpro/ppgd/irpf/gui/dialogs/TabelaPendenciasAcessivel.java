/*
 * Pendency table whose cells cannot be edited, because isCellEditable returns false everywhere.
 */
package serpro.ppgd.irpf.gui.dialogs;

import serpro.ppgd.irpf.gui.pendencias.EditTablePendenciasIRPF;

public class TabelaPendenciasAcessivel extends EditTablePendenciasIRPF {

	private static final long serialVersionUID = 1L;
	
	public boolean isCellEditable(int row, int column) {
        return false;
    }
}
