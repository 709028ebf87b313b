/*
 * Shows the panel for saving the late-filing fine DARF. The open declaration is closed afterwards
 * only when the panel was not cancelled and aplicacao.impressao.fechar.declaracao reads as true.
 * Unlike the bar-coded DARF action, nothing is saved beforehand.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Visa salvar o DARF de pagamento de multa por atraso na entrega.
 */
public class SalvarImagemDarfMultaAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			// A missing or non-"true" value leaves the declaration open.
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));

			PainelImprimirDARFMaed painelImprimirDARFMaed = new PainelImprimirDARFMaed(true);
			GuiUtil.exibeDialog(painelImprimirDARFMaed, true, "Salvar Darf de Multa por Atraso na Entrega", false);
			if (!painelImprimirDARFMaed.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

}
