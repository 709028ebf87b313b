/*
 * Table model with the two columns Gravidade and Descrição, built on the IRPF pendency model and
 * starting with an empty row list.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.util.ArrayList;

import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.irpf.gui.pendencias.TableModelPendenciaIRPF;

public class TableModelPendenciasAcessivel extends TableModelPendenciaIRPF {

	private static final long serialVersionUID = 1L;

	public TableModelPendenciasAcessivel() {
		super(new String[] { "Gravidade", "Descrição" }, 0, new int[] { 15, 430 }, new ArrayList<>());
	}

	/**
	 * Rows without a pendency put their field text in column 0 and leave column 1 blank; rows with
	 * one show the severity text, then the field text; any other column gives null.
	 */
	public Object getValueAt(int row, int col) {
		LinhaPendencia linhaPendencia = getLinhaPendenciaAt(row);
		if (linhaPendencia.getPendencia() == null) {
			if (col == 0) {
				return linhaPendencia.getCampo();
			} else if (col == 1) {
				return "";
			}
		} else {
			if (col == 0) {
				return linhaPendencia.getSeveridadeAsString();
			} else if (col == 1) {
				return linhaPendencia.getCampo();
			}
		}
		return null;
	}
	
	public Class<?> getColumnClass(int c) {
		return Object.class;
    }
}
