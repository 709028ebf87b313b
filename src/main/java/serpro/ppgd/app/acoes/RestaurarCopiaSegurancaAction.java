/*
 * Restores a backup of declarations through ProcessoRestaurarCopiaSeguranca, optionally starting
 * from a file chosen beforehand. The declaration count is refreshed afterwards.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.declaracao.copiaseguranca.ProcessoRestaurarCopiaSeguranca;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.util.IRPFUtil;

public class RestaurarCopiaSegurancaAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Built once per action instance. The constructor used decides whether it carries a
	 * preselected file.
	 */
	private ProcessoRestaurarCopiaSeguranca processoRestaurarCopiaSeguranca;

	public RestaurarCopiaSegurancaAction() {		
		processoRestaurarCopiaSeguranca = new ProcessoRestaurarCopiaSeguranca();
	}
	
	public RestaurarCopiaSegurancaAction(String arquivoPreSelecionado) {		
		processoRestaurarCopiaSeguranca = new ProcessoRestaurarCopiaSeguranca(arquivoPreSelecionado);
	}
	
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
	
	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
	
	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoRestaurarCopia";
	}

	@Override
	public void executarAcao(ActionEvent e) {		
		// The system state is set to 2 only around the restore and the count refresh, then reset
		// to 0.
		IRPFUtil.setEstadoSistema(2);
		processoRestaurarCopiaSeguranca.restauraCopiaSeguranca();
		ControladorGui.atualizarNumeroDemonstrativos();
		IRPFUtil.setEstadoSistema(0);
	}

}
