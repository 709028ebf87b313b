/*
 * Runs the import process held by ProcessoImportacaoGCAP, then refreshes the list on the current
 * panel so the imported data shows. The action reports that it cannot run in read-only mode.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.txt.importacao.gcap.ProcessoImportacaoGCAP;

public class ImportarGCAPAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	public void executarAcao(ActionEvent e) {
		
		ProcessoImportacaoGCAP processoImportacaoGCAP = new ProcessoImportacaoGCAP();
		processoImportacaoGCAP.importar();
		// The refresh runs after importar returns, whether or not the import brought in anything.
		ControladorGui.atualizarListaPainelAtual();
	}

	protected boolean podeExecutarEmReadOnly() {
		return false;
	}
}
