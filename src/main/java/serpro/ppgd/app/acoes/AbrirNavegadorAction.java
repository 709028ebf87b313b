/*
 * Opens a link from the IRPF link table in the browser, looking up its URL by the code given at
 * construction.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.net.URI;

import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaLinks;

public class AbrirNavegadorAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	private CodigoTabelaLinks codigoLink;

	public AbrirNavegadorAction(CodigoTabelaLinks codigoLink) {
		this.codigoLink = codigoLink;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		// If the action was built without a code, it does nothing.
		if (codigoLink != null) {
			String url = CadastroTabelasIRPF.recuperarURLLink(codigoLink);
			try {
				NavegadorHtml.executarNavegadorComMsgErro(URI.create(url));
			} catch (Throwable ex) {
				// Any failure is only printed, including a malformed URL rejected by URI.create,
				// so no exception reaches the Swing event handling.
				ex.printStackTrace();
			}
		}
	}

}
