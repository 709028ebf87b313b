/*
 * Opens the system browser at a fixed page about adhering to the electronic tax domicile. If the
 * launch throws IOException, it shows the "site_receita_inacessivel" warning instead.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PaginaDTEAction extends ActionAb {
    
    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        try {
        	NavegadorHtml.executarNavegador("https://www.gov.br/receitafederal/pt-br/assuntos/processos/processo-digital/conheca-as-vantagens-de-aderir-ao-domicilio-tributario-eletronico-dte");
        } catch (IOException excecao) {
            GuiUtil.mostrarAviso("site_receita_inacessivel");
        }
    }
}
