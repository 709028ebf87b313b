/*
 * Saves the open declaration, then shows the panel for saving the bar-coded DARF image. The
 * declaration is then closed only if the panel was not cancelled and the closing property reads as
 * true. Any exception, including one from the save, goes to the shared handler.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Visa salvar o DARF com código de barras do Imposto de Renda Pessoa Física
 */
public class SalvarImagemDarfCodBarrasAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));

			// The save happens before the panel opens, whether or not the panel is later
			// cancelled.
			ControladorGui.salvarDemonstrativoAberto();
			PainelImprimirDARFCodigoBarras painelImprimirDARFCodBarras = new PainelImprimirDARFCodigoBarras(true);
			GuiUtil.exibeDialog(painelImprimirDARFCodBarras, true, "Salvar Darf do IRPF", false);
			if (!painelImprimirDARFCodBarras.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

}
