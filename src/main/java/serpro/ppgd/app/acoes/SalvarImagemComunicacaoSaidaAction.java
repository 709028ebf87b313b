/*
 * Shows the panel for saving the departure-communication image. Afterwards it closes the open
 * declaration only when the panel was not cancelled and the configuration asks for it.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirComunicacaoSaida;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class SalvarImagemComunicacaoSaidaAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			// Boolean.valueOf is true only for "true" in any case, and a missing property gives
			// false. For example, "TRUE" closes the declaration and "yes" does not.
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));
			PainelImprimirComunicacaoSaida painelImprimirComunicacaoSaida = new PainelImprimirComunicacaoSaida(true);
			GuiUtil.exibeDialog(painelImprimirComunicacaoSaida, true, "Impressão da Comunicação à Fonte Pagadora de Saída do País", false);

			if (!painelImprimirComunicacaoSaida.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

}
