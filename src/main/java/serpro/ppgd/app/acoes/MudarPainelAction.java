/*
 * Switches the main window to the panel named by commandAction, optionally selects a tab inside
 * it, then shows the matching task tab and records it as last accessed. The static block runs
 * once, when the class is first loaded. It turns on the global panel cache, adds PainelContainer
 * to it and starts the asynchronous process queue.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelContainer;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.negocio.util.ProcessosAssincronos;

public class MudarPainelAction extends ActionAb {
	
	private static final long serialVersionUID = 1L;
	private String commandAction;
	/**
	 * Tab to select inside the panel after switching; null or blank means no tab is selected.
	 */
	private String nomeAba;
	
	static {
        // Cacher de paineis global
        PainelCacher.getInstancia().setFazCacheAoObter(true);
        PainelCacher.getInstancia().fazCacheDe(PainelContainer.class.getName());
        // Inicia a fila de processos assíncronos
        ProcessosAssincronos.getInstancia().inicia();
    }
	
	public MudarPainelAction(){
		super();
	}

	public MudarPainelAction(String pCommandAction) {
		super();
		this.commandAction = pCommandAction;
	}
	
	public MudarPainelAction(String pCommandAction, String pNomeAba){
		super();
		this.commandAction = pCommandAction;
		this.nomeAba = pNomeAba;
	}

	@Override
	public void executarAcao(ActionEvent pEvento) {
		try {
			// Proceeds when the switch succeeds or the requested panel is already the one shown,
			// so clicking again still selects the tab and task tab.
			if (ControladorGui.acionarPainel(this.commandAction)
					|| ControladorGui.getPainelAtualmenteExibido().getClass()
							.getName().equals(this.commandAction)) {
				PainelDemonstrativoIf lPainel = ControladorGui.getPainelAtualmenteExibido();
				if(lPainel != null && this.nomeAba != null && !this.nomeAba.trim().isEmpty()){
					lPainel.acionarAba(this.nomeAba, true);
				}
				JTaskAction taskAction = ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(this.commandAction);
				if (taskAction != null) {
				    // Exact equality means only Ctrl pressed alone counts; for example, Ctrl with
				    // Shift gives a different modifier value and reads as false.
				    boolean comModificador = pEvento.getModifiers() == ActionEvent.CTRL_MASK;
					JTaskTabs tabs = ControladorGui.getJanelaPrincipal().getAbas();
					tabs.setFicha(taskAction.getName(), taskAction, comModificador);
				}
				// Recorded only on the path where the panel is shown; a failed switch leaves the
				// last item unchanged.
				ControladorGui.getJanelaPrincipal().setLastAccessedItem(this.commandAction);
			}
		} catch (Exception pEx) {
			ControladorGui.tratarException(pEx);
		}
	}

	/**
	 * @return the commandAction
	 */
	public String getCommandAction() {
		return this.commandAction;
	}

	/**
	 * @param commnadAction
	 *            the commandAction to set
	 */
	public void setCommandAction(String commnadAction) {
		this.commandAction = commnadAction;
	}
	
}
