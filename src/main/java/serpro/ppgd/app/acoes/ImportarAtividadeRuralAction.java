/*
 * Imports rural-activity data through a new ProcessoImportacaoAtividadeRural each time the action
 * fires. The action is blocked while the declaration is read-only.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.txt.importacao.atividaderural.ProcessoImportacaoAtividadeRural;

public class ImportarAtividadeRuralAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	
	@Override
	public void executarAcao(ActionEvent e) {
		ProcessoImportacaoAtividadeRural processoImportacaoAtividadeRural = new ProcessoImportacaoAtividadeRural();
		processoImportacaoAtividadeRural.importar();
	}

	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}
	
}
