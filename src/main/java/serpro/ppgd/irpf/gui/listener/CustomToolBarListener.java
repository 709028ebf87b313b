/*
 * Extends ToolBarListener with a fourth handler, onBtnCustomClick, taking the ActionEvent.
 */
package serpro.ppgd.irpf.gui.listener;

import java.awt.event.ActionEvent;

public interface CustomToolBarListener extends ToolBarListener {
	
	public void onBtnCustomClick(ActionEvent e);

}
