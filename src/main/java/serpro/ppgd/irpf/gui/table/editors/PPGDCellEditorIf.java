package serpro.ppgd.irpf.gui.table.editors;

import javax.swing.table.TableCellEditor;

import serpro.ppgd.gui.xbeans.JEditCampo;

/**
 * Editor de célula que edita uma informação com um JEditCampo (a calculadora transporta valores para ele).
 */
public interface PPGDCellEditorIf extends TableCellEditor {

	/**
	 * The editor bound to the cell being edited, which the calculator sends values to.
	 */
	JEditCampo getEditCampo();
}
