/*
 * Opens the system browser at the IRPF site address read from the application properties, warning
 * if the launch fails. It reports true for the beta-version check.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

public class PaginaIRPFAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			NavegadorHtml.executarNavegador(AplicacaoPropertiesUtil.getSiteIRPF());
		} catch (IOException excecao) {
            GuiUtil.mostrarAviso("site_receita_inacessivel");
		}
	}
	
	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

}
