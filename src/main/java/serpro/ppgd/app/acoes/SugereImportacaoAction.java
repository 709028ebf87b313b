/*
 * Moves the main window to the welcome panel and opens its new-declaration tab. The panel is
 * fetched from the panel cache by its navigation key and activated through ControladorGui, and
 * only then is the tab selected. The open declaration must be closed first, using the
 * new-declaration confirmation key.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.NavegacaoIf;

/**
 * Ação utilizada para navegar para o painel do Wizard de Criação da Declaração.
 */
public class SugereImportacaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		IRPFBemVindos painelBemVindos = (IRPFBemVindos)PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
		ControladorGui.acionarPainel(painelBemVindos);
		painelBemVindos.selecionarAbaNovaDeclaracao();
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoNovo";
	}

}
