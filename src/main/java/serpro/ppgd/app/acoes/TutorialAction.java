/*
 * Shows the under-construction warning with the current exercise as its message parameter, whether
 * the action was built with the default constructor or with a name.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

/**
 * 
 * Ação que exibe o aviso de funcionalidade em construção
 *
 */
public class TutorialAction extends ActionAb {
	
	private static final long serialVersionUID = 1L;

	public TutorialAction() {}
	
	public TutorialAction(String pNomeAcao) {
	  super(pNomeAcao);
	}

	@Override
	public void executarAcao(ActionEvent e) {
	  GuiUtil.mostrarAviso("info.construcao", new String[]{AplicacaoPropertiesUtil.getExercicio()});
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
	  return true;
	}

}
