/*
 * Runs IRPFUtil.converterDeclaracao on a declaration, which by default is the one open when the
 * action is built. It first skips clicks on the type already chosen and asks before clearing
 * donations entered directly in the declaration. The action is blocked in read-only mode.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

public class ConverterDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	private DeclaracaoIRPF declaracaoIRPF = null;
	
	public ConverterDeclaracaoAction() {
		// The declaration is captured at construction, so if another declaration is opened later,
		// this instance still works on the old one.
		this(ControladorGui.getDemonstrativoAberto());		
	}
	
	public ConverterDeclaracaoAction(DeclaracaoIRPF dec) {
		declaracaoIRPF = dec;	
	}
	
	/**
	 * Returns false only when direct donations exist and the user declines to remove them. If the
	 * user accepts, the donations are cleared before the conversion goes on. With no such
	 * donations it returns true without asking.
	 */
	public boolean executaConfirmacao(){
		boolean retorno = true; 
		
		if (declaracaoIRPF.temDoacoesDiretamenteDeclaracao()) {
			if (!GuiUtil.mostrarConfirma("confirmar_alterar_tributacao_doacao_diretamente_dec")){
			    // O usuário não quer apagar as doações diretamente da declaração
				GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("conf_muda_para_dec_simplificada_1"));
				retorno = false; 
			} else {
				// O usuário quer apagar as doações diretamente da declaração
				GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("conf_muda_para_dec_simplificada_2"));
				declaracaoIRPF.lmparDoacoesDiretamenteDeclaracao();
			}
	    }
		return retorno;
	}
	@Override
	public void executarAcao(ActionEvent e) {
		boolean jaSelecionado = false;
		// For a radio item, its selected value is compared with the declaration's current
		// unformatted type. If they are equal, the click picked the type already in use, and
		// nothing is converted.
		if (e != null && e.getSource() instanceof PPGDRadioItem) {
			PPGDRadioItem ri = (PPGDRadioItem) e.getSource();
			if (ri.getValorSelecionadoTrue().equals(declaracaoIRPF.getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado())) {
				jaSelecionado = true;
			} 
		}
		
		// Because of the short-circuit, the confirmation is asked only when the type really
		// changes.
		if (!jaSelecionado && executaConfirmacao()) {
			IRPFUtil.converterDeclaracao(declaracaoIRPF);
		}
	}
	
	@Override
	protected boolean podeExecutarEmReadOnly() {
		return false;
	}

}
