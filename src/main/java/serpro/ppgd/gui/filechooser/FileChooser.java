/*
 * Wraps a JFileChooser for open dialogs and turns Swing's integer result into FileChooserResponse;
 * the constructors set the title and the optional extension filter, and after showOpenDialog the
 * getters read the choice.
 */
package serpro.ppgd.gui.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Seleção de arquivos para abrir, com título e, opcionalmente, um filtro por extensões.
 */
public class FileChooser {

	private final JFileChooser chooser = new JFileChooser();

	public FileChooser(String titulo) {
		chooser.setDialogTitle(titulo);
	}

	public FileChooser(String titulo, String descricaoFiltro, String... extensoes) {
		this(titulo);
		chooser.setFileFilter(new FileNameExtensionFilter(descricaoFiltro, extensoes));
	}

	public void setMultiSelectionEnabled(boolean multipla) {
		chooser.setMultiSelectionEnabled(multipla);
	}

	public FileChooserResponse showOpenDialog(Component pai) {
		switch (chooser.showOpenDialog(pai)) {
		case JFileChooser.APPROVE_OPTION:
			return FileChooserResponse.APPROVE_OPTION;
		case JFileChooser.CANCEL_OPTION:
			return FileChooserResponse.CANCEL_OPTION;
		// Any other code, such as JFileChooser.ERROR_OPTION, maps to ERROR_OPTION.
		default:
			return FileChooserResponse.ERROR_OPTION;
		}
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}

	public File[] getSelectedFiles() {
		File[] arquivos = chooser.getSelectedFiles();
		// With multi-selection off, getSelectedFiles can be empty even after a choice, so the
		// single selected file is wrapped in a one-element array.
		if (arquivos.length == 0 && chooser.getSelectedFile() != null) {
			return new File[] { chooser.getSelectedFile() };
		}
		return arquivos;
	}
}
