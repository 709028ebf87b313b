/*
 * Saves the open statement, then shows a modal dialog for printing a receipt, either the one given
 * at construction or none when built without arguments. Afterwards it closes the statement, but
 * only if the user did not cancel and the "aplicacao.impressao.fechar.declaracao" property is
 * true.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirReciboAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Handed unchanged to the dialog panel; stays null when the no-argument constructor is used.
	 */
	private String reciboSelecionado = null;
	
	public ImprimirReciboAction(){
	}
	
	public ImprimirReciboAction(String reciboSelecionado){
		this.reciboSelecionado = reciboSelecionado;
	}
	
	@Override
	public void executarAcao(ActionEvent e) {
		try {			
			// A save failure is reported here but does not stop the printing dialog from opening.
			try {
			    ControladorGui.salvarDemonstrativoAberto();
			} catch (Exception ex) {
			    ControladorGui.tratarException(ex);
			}
		    // Boolean.valueOf gives false for a missing property or any value other than "true",
		    // so by default the statement stays open.
		    boolean fecharDeclaracao =
				Boolean.valueOf(FabricaUtilitarios.getProperties()
							  .getProperty("aplicacao.impressao.fechar.declaracao")).booleanValue();
		    
		    PainelImprimirRecibo painelImprimirRecibo = new PainelImprimirRecibo(reciboSelecionado);
		    
		    GuiUtil.exibeDialog(painelImprimirRecibo, true, "Impressão do Recibo",false);
		    
			if(!painelImprimirRecibo.isCancelou() && fecharDeclaracao) {
				ControladorGui.fecharDemonstrativo();
			}
			
		} catch (Exception pE) {
			ControladorGui.tratarException(pE);
		}
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
	
}
