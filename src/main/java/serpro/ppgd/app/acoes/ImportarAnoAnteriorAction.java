/*
 * Leads into importing the previous year's declaration. The action opens the welcome panel on its
 * tab for a new declaration based on the previous year. The two iniciar methods run the import
 * through the instance's ProcessoImportacaoAnoAnterior. Closing the open demonstrativo is required
 * first, and the action stays enabled in beta builds.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.declaracao.anoanterior.ProcessoImportacaoAnoAnterior;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;

public class ImportarAnoAnteriorAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	ProcessoImportacaoAnoAnterior processoImportacaoAnoAnterior = new ProcessoImportacaoAnoAnterior();

	@Override
	public void executarAcao(ActionEvent e) {
		// The welcome panel is fetched from the panel cache by its key, and the cast expects that
		// key to hold an IRPFBemVindos.
		IRPFBemVindos painelBemVindos = (IRPFBemVindos)PainelCacher.getInstancia().obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
		
		ControladorGui.acionarPainel(painelBemVindos);
		painelBemVindos.selecionarAbaNovaDeclaracaoAnoAnterior();

	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoImportar";
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}

	public void iniciar(File[] arquivosSelecionados, TipoDeclaracaoAES tipoDeclaracao) {
		processoImportacaoAnoAnterior.importar(arquivosSelecionados, tipoDeclaracao);
	}

	/**
	 * The process asks for the files, and whatever selection it returns is then imported with the
	 * given declaration type.
	 */
	public void iniciar(TipoDeclaracaoAES tipoDeclaracao) {
		File[] arquivosSelecionados = processoImportacaoAnoAnterior.selecionarArquivoImportacao();
		iniciar(arquivosSelecionados, tipoDeclaracao);
	}
}
