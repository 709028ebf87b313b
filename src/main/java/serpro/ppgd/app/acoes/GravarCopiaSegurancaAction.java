/*
 * Shows the backup-copy dialog after ActionAb has closed any open demonstrativo. The action is
 * disabled in beta builds.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarCopiaSeguranca;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

public class GravarCopiaSegurancaAction extends ActionAb {
	private static final long serialVersionUID = 1L;

	public GravarCopiaSegurancaAction() {
	}

	/**
	 * This constructor shows the dialog for the given declaration at once. Because it does not go
	 * through actionPerformed, none of ActionAb's guards apply.
	 */
	public GravarCopiaSegurancaAction(IdentificadorDeclaracao idSelecionado) {
		GuiUtil.exibeDialog(new PainelGravarCopiaSeguranca(idSelecionado), true,
				MensagemUtil.getMensagem("TituloGravarCopiaSeguranca"), false);
	}

	@Override
	public void executarAcao(ActionEvent e) {
		GuiUtil.exibeDialog(new PainelGravarCopiaSeguranca(), true,
				MensagemUtil.getMensagem("TituloGravarCopiaSeguranca"), false);
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDemonstrativoGravarCopia";
	}
	

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}

}
