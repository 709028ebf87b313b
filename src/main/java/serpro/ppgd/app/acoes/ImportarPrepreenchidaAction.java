/*
 * Switches to the welcome panel and selects its tab for a new pre-filled declaration. The action
 * declares that an open declaration must be closed for it and names the message key used to
 * confirm that close.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.NavegacaoIf;

public class ImportarPrepreenchidaAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		// obtemUrgentemente takes the panel from the PainelCacher cache. The cast holds only while
		// that key maps to an IRPFBemVindos.
		final IRPFBemVindos painelBemVindos = (IRPFBemVindos) PainelCacher
				.getInstancia().obtemUrgentemente(
						NavegacaoIf.PAINEL_BEM_VINDOS);
		ControladorGui.acionarPainel(painelBemVindos);
		// The tab is selected after acionarPainel, so the switch acts on the panel that is now
		// being shown.
		painelBemVindos.selecionarAbaNovaDeclaracaoPrePreenchida();
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoImportarPrepreenchida";
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
