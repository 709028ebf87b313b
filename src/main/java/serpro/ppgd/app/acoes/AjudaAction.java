/*
 * Opens the PDF help at a given topic, "Índice" by default, and sets a static flag recording that
 * help was used. The action is disabled in beta builds.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

public class AjudaAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	private String helpId;
	/**
	 * This flag is shared by all instances, is never reset once set, and is read through
	 * isUsouAjuda.
	 */
	private static boolean usouAjuda = false;
	
	public AjudaAction() {
		this("Índice");
	}
	
	public AjudaAction(String helpId) {
		this.helpId = helpId;
	}
	
	@Override
	public void executarAcao(ActionEvent e) {
		PlataformaPPGD.getPlataforma().getPDFHelpUtil().acionaAjuda(helpId);
		usouAjuda = true;
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}	
	
	public static boolean isUsouAjuda() {
		return usouAjuda;
	}
	
}
