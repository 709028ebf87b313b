package serpro.ppgd.irpf.gui.util;

import javax.swing.Icon;

import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;

/**
 * Progresso da obtenção de um documento do servidor (os Darf): a barra corre sem percentual até o fim.
 */
public class PainelDownloads extends PainelDownloadAtualizacoes {

	private static final long serialVersionUID = 1L;

	public PainelDownloads(String titulo, Icon icone) {
		super(titulo, icone);
		// No percentage is known, so the bar runs indeterminate and the percent label is cleared.
		getProgressBar().setIndeterminate(true);
		getLblPercentual().setText("");
		getLblDescricao().setText("Aguarde...");
	}
}
