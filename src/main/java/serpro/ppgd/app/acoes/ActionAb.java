/*
 * Base class for menu and button actions. actionPerformed runs guards in turn: the beta-version
 * block, the read-only check and, when required, closing the open demonstrativo. It calls the
 * subclass's executarAcao only when these pass. Subclasses tune the guards by overriding
 * isDesabilitadoVersaoBeta, podeExecutarEmReadOnly and isFecharDemonstrativoExigido. By default an
 * action runs in beta and in read-only mode and leaves the demonstrativo open.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.Toast;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

public abstract class ActionAb extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public ActionAb() {}
	
	public ActionAb(String pNomeAcao) {
		super(pNomeAcao);
	}
	
	public abstract void executarAcao(ActionEvent e);
	
	public boolean isFecharDemonstrativoExigido() {
		return false;
	}
	
	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean ok = true;
		
		// An action blocked in beta returns at once, after the warning has been shown.
		if(verificarDesabilitadoVersaoBeta()) {
			return;
		}
		
		if(ok) {
			ok = verificaExecutarEmReadOnly();
		}
		
		if (isFecharDemonstrativoExigido()) {
			ok = verificarDemonstrativoFechado();
		}

		if (ok) {
			executarAcao(e);
		}
	}

	/**
	 * Returns true, which blocks the action, only when the application is a beta build and the
	 * subclass has opted out of beta.
	 */
	protected boolean verificarDesabilitadoVersaoBeta() {
		boolean retorno = false;
		if (AplicacaoPropertiesUtil.isBeta()){
			if (isDesabilitadoVersaoBeta()) {
				GuiUtil.mostrarAviso("FuncionalidadeNaoDisponivelNessaVersao");
				retorno = true; 
			}
		}
		return retorno; 
	}
	
	/**
	 * Returns false when the displayed panel refuses to exit, when the demonstrativo is still open
	 * after the close, or on any exception, which is first reported through tratarException.
	 */
	protected boolean verificarDemonstrativoFechado() {
		boolean lResultado = true; // true se puder sair ou se não possui demonstrativo aberto
		try {
			// Verifica se há algum demonstrativo aberto
			if (ControladorGui.isDemonstrativoAberto()) {
				PainelDemonstrativoIf painel = ControladorGui.getPainelAtualmenteExibido();
				if (painel.isPodeSair()) {
					// Exibe aviso com a hora em que as informações foram salvas
					String texto = String.format("Informa\u00e7\u00f5es salvas \u00e0s %1$tT.", new Date());
					// The toast shows the current time through %1$tT, as hours:minutes:seconds,
					// for example 14:05:09.
					Toast.makeText(ControladorGui.getJanelaPrincipal(), texto, Toast.Style.NORMAL).display();
					ControladorGui.getJanelaPrincipal().transferFocus();
					ControladorGui.fecharDemonstrativo();
					// This is checked again because the close may leave the demonstrativo open,
					// and in that case the action must not run.
					if (ControladorGui.isDemonstrativoAberto()) {
						lResultado = false;
					}
				} else {
					lResultado = false;
				}
			}
		} catch (Exception e) {
			ControladorGui.tratarException(e);
			lResultado = false;
		}
		return lResultado;
	}
	protected String getChaveMensagemConfirmaFecharDemonstrativo() {
		return "ConfirmarFecharDeclaracao";
	}
	
	protected boolean podeExecutarEmReadOnly() {
		return true;
	}
	
	/**
	 * Shows the read-only warning and blocks only when the declaration is read-only and the
	 * subclass returned false from podeExecutarEmReadOnly.
	 */
	protected boolean verificaExecutarEmReadOnly() {
		boolean retorno = true; 
		
		if (ControladorGui.isReadOnly()){
			if (!podeExecutarEmReadOnly()){
				GuiUtil.mostrarAviso("declaracao_read_only");
				retorno = false; 
			}
		}
	return retorno; 
	}
}
