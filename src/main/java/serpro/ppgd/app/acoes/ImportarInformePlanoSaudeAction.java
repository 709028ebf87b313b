/*
 * Imports a health-plan statement through ProcessoImportacaoInformePlanoSaude. If a declaration is
 * open afterwards, the action passes it, with false, to the importarNIs method of the CacheNI
 * singleton. It reports that it cannot run in read-only mode and answers true to
 * isDesabilitadoVersaoBeta.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.declaracao.assistida.informeplanosaude.ProcessoImportacaoInformePlanoSaude;
import serpro.ppgd.irpf.gui.ControladorGui;

public class ImportarInformePlanoSaudeAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	public void executarAcao(ActionEvent e) {
		final ProcessoImportacaoInformePlanoSaude processoImportacaoInformePlanoSaude = new ProcessoImportacaoInformePlanoSaude();
		processoImportacaoInformePlanoSaude.importar();
		DeclaracaoIRPF dec;
		// The assignment sits inside the condition. With no declaration open, the cache step is
		// skipped and only the import runs.
		if ((dec = ControladorGui.getDemonstrativoAberto()) != null) {
			CacheNI.getInstancia().importarNIs(dec, false);
		}
	}
	
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}
}
