/*
 * Opens the system browser at a fixed site address. If the launch throws IOException, it shows the
 * "site_receita_inacessivel" warning instead.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class LeaozinhoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			NavegadorHtml.executarNavegador("http://www.leaozinho.receita.fazenda.gov.br");
		} catch (IOException excecao) {
            GuiUtil.mostrarAviso("site_receita_inacessivel");
		}
	}
	
}
