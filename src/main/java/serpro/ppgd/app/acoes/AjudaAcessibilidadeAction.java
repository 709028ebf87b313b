/*
 * Shows the accessibility help text for the panel on display, found by the panel's title. Nothing
 * happens unless that panel is a PainelDemonstrativoIf, and the action is disabled in beta builds.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.dialogs.PainelAjudaAcessibilidade;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.LeitorArquivoAjuda;

public class AjudaAcessibilidadeAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {

		Object painel = ControladorGui.getPainelAtualmenteExibido();
		
		if (painel instanceof PainelDemonstrativoIf) {
			String nomeTela = ((PainelDemonstrativoIf)painel).getTituloPainel();
			String texto = LeitorArquivoAjuda.getInstance().getTexto(nomeTela);
			
			// When the help reader returns the literal text "null", a fixed notice saying the
			// panel has no accessibility information is shown instead.
			if (texto.equals("null")) {
				texto = "Não existem informações sobre acessibilidade nesta ficha.";
			}

			PainelAjudaAcessibilidade painelAjudaAcessibilidade = new PainelAjudaAcessibilidade(texto);

			GuiUtil.exibeDialog(painelAjudaAcessibilidade, true, "Ajuda da ficha " + nomeTela, true);
		}
		
	}
	
	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

}
