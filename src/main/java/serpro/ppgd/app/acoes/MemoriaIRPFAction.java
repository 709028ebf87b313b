/*
 * Opens the system browser at a fixed page address. If the launch throws IOException, it shows the
 * "site_receita_inacessivel" warning instead.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class MemoriaIRPFAction extends ActionAb {
    
    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            NavegadorHtml.executarNavegador("https://www.gov.br/receitafederal/pt-br/acesso-a-informacao/institucional/memoria");
        } catch (IOException excecao) {
            GuiUtil.mostrarAviso("site_receita_inacessivel");
        }
    }
}
