/*
 * Three button handlers, each given the ActionEvent of its click; CustomToolBarListener adds a
 * fourth.
 */
package serpro.ppgd.irpf.gui.listener;

import java.awt.event.ActionEvent;

public interface ToolBarListener {

	public void onBtnNovoClick(ActionEvent e);
	
	public void onBtnAbrirClick(ActionEvent e);
	
	public void onBtnExcluirClick(ActionEvent e);
	
}
