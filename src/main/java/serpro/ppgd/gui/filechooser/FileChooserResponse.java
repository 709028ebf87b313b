/*
 * The three outcomes of FileChooser.showOpenDialog: approved, cancelled or error.
 */
package serpro.ppgd.gui.filechooser;

public enum FileChooserResponse {
	APPROVE_OPTION, CANCEL_OPTION, ERROR_OPTION
}
