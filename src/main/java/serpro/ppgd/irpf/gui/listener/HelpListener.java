/*
 * Single-method callback that passes one string to helpIdAlterado per notification.
 */
package serpro.ppgd.irpf.gui.listener;

public interface HelpListener {
	
	public void helpIdAlterado(String helpId);

}
