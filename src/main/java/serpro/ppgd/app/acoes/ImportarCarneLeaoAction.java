/*
 * Imports Carnê-Leão Web data, for the holder or, with the second constructor, for a given
 * dependent. Both constructors hand this action to the process. Firing the action only starts
 * validation of the logged-in user, and it is blocked in read-only mode.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.txt.importacao.carneleao.ProcessoImportacaoCarneLeaoWeb;

public class ImportarCarneLeaoAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	
	ProcessoImportacaoCarneLeaoWeb processoImportacaoCarneLeao;
	
	public ImportarCarneLeaoAction () {
		processoImportacaoCarneLeao = new ProcessoImportacaoCarneLeaoWeb(this);
	}
	
	public ImportarCarneLeaoAction (ItemRendPFDependente aDependente) {
		processoImportacaoCarneLeao = new ProcessoImportacaoCarneLeaoWeb(aDependente, this);
	}
	
	@Override
	public void executarAcao(ActionEvent e) {
		processoImportacaoCarneLeao.validarUsuarioLogado();
	}
	
	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}

	public void finalizou() {
		
	}

}
