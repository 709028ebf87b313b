/*
 * Shows the about panel in a dialog whose title is built from the application name and exercise
 * read through AplicacaoPropertiesUtil.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.dialogs.PainelSobre;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

public class SobreAction extends ActionAb {

    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        GuiUtil.exibeDialog(PainelSobre.getInstance(),
                true,
                getTitulo(), false);
    }

    private String getTitulo() {
        // The name and the exercise are joined after "Sobre o" with single spaces.
        return "Sobre o " + AplicacaoPropertiesUtil.getNomeAplicacao() + " " + AplicacaoPropertiesUtil.getExercicio();
    }
    
    @Override
    public boolean isDesabilitadoVersaoBeta() {
      return false;
    }

}
