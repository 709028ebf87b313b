/*
 * Opens the transmission panel when the transmission program check passes, and shows the
 * not-installed message otherwise. When a declaration is open, isFecharDemonstrativoExigido
 * records its CPF in cpfAberto. executarAcao then builds the panel for that CPF and clears the
 * field, or shows the panel in a dialog when no CPF is recorded. comCertificado is passed to the
 * panel on both paths.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarTransmitir;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.CPF;

public class TransmitirDeclaracaoAction extends ActionAb {
  private static final long serialVersionUID = 1L;
  private CPF cpfAberto = null;
  private boolean comCertificado = false;

  public TransmitirDeclaracaoAction(boolean aComCert) {
    this.comCertificado = aComCert;
  }
  
  public TransmitirDeclaracaoAction() {
    super();
  }

  @Override
  public void executarAcao(ActionEvent e) {
    if (PainelGravarTransmitir.verificaReceitanetOk()) {
      if (cpfAberto != null) {
        try {
          new PainelGravarTransmitir(cpfAberto.naoFormatado(), comCertificado);
        } catch (Exception e1) {
          // exceção ignorada
        }
        // Clearing the field makes a later run with no recorded CPF take the dialog path.
        cpfAberto = null;
      } else {
        GuiUtil.exibeDialog(
                new PainelGravarTransmitir(comCertificado), 
                true, MensagemUtil.getMensagem("TransmitirDeclaracao"), 
                false);
      }
    } else {
      PainelGravarTransmitir.exibeMsgReceitanetNaoInstalado();
    }
  }

  @Override
  public boolean isFecharDemonstrativoExigido() {
    if (ControladorGui.isDemonstrativoAberto()) {
      // The CPF is captured here so that it is still available after the declaration is closed.
      cpfAberto = IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf();
    }
    // In read-only mode no close is required; otherwise it is.
    if (ControladorGui.isReadOnly()) {
      // nao precisa fechar um decAberto
      return false; 
    } else {
      return true;
    }
  }
  
  @Override
  public boolean isDesabilitadoVersaoBeta() {
    return true;
  }

  @Override
  protected String getChaveMensagemConfirmaFecharDemonstrativo() {
    return "ConfirmarFecharDemonstrativoTransmitir";
  }
  
  @Override
  protected boolean podeExecutarEmReadOnly() {
    return false;
  }

}
