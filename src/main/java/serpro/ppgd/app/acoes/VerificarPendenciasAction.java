/*
 * Collects the pendências of the open demonstrativo, keeps only those of severity 2, 3 or 5, and
 * either shows an info message when none remain or opens a PainelPendencias in the main window and
 * refreshes its tabs.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Ação para abrir a visão de pendências do demonstrativo
 */

public class VerificarPendenciasAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent ev) {
		// Invalid dependent references in the bens are cleared first, and only when a
		// demonstrativo is open; verificarPendencias is still called when it is null.
		if (ControladorGui.getDemonstrativoAberto() != null) {
			ControladorGui.getDemonstrativoAberto().getBens().limparReferenciasInvalidasDependente(ControladorGui.getDemonstrativoAberto());
		}
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(ControladorGui.getDemonstrativoAberto());
		Iterator<Pendencia> itPendencia = pendencias.iterator();
		// mantém apenas as pendências de severidade 2, 3 ou 5
		while (itPendencia.hasNext()) {
			Pendencia p = itPendencia.next();
			if (p.getSeveridade() != 2 && p.getSeveridade() != 3 && p.getSeveridade() != 5) {
				// Removing through the iterator avoids the ConcurrentModificationException that
				// calling remove on the list inside this loop would raise.
				itPendencia.remove();
			}
		}
		if (pendencias.isEmpty()) {
			GuiUtil.mostrarInfo("msg_nao_pendencias");
		} else {
			PainelPendencias painelPendencias = new PainelPendencias(pendencias);
			ControladorGui.acionarPainel(painelPendencias);
			
			JTaskAction taskAction = ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(PainelPendencias.class.getName());
			if (taskAction != null) {
				// A Ctrl-held click passes true to atualizaAbas; a plain click passes false.
				boolean comModificador = (ev.getModifiers() & ActionEvent.CTRL_MASK) != 0;
				JTaskTabs tabs = ControladorGui.getJanelaPrincipal().getAbas();
				tabs.atualizaAbas(taskAction, comModificador);
			}
			ControladorGui.getJanelaPrincipal().setLastAccessedItem(getClass());
		}		
	}
	
	@Override
	protected boolean podeExecutarEmReadOnly() {
		// Returning false keeps this action from running in read-only mode.
		return false;
	}

}
