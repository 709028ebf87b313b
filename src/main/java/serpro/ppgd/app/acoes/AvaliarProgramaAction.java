/*
 * Opens the program evaluation: with no logged-in user it shows PainelAvaliacao in a dialog and
 * stops there; otherwise it asks BarramentoIRPFService for a link and hands its content to the
 * browser helper, showing any failure as an error over the main window.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.Date;

import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegadorHtml;
import serpro.ppgd.irpf.gui.nuvem.PainelAvaliacao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;

/**
 * Abre no navegador a pesquisa de avaliação do programa: com login gov.br, direto; sem login, depois do captcha.
 */
public class AvaliarProgramaAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	@Override
	public void executarAcao(ActionEvent e) {
		if (BarramentoIRPFService.getUsuarioLogado() == null) {
			GuiUtil.exibeDialog(new PainelAvaliacao(), true, "Avaliar o Programa", false);
			return;
		}
		try {
			// The current time in milliseconds since the epoch, as a decimal string, is the
			// argument used to obtain the link.
			NavegadorHtml.executarNavegadorComMsgErro(BarramentoIRPFService.obterLinkAvaliacao(String.valueOf(new Date().getTime())).getConteudo());
		} catch (BarramentoException | AplicacaoException ex) {
			GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
		}
	}
}
