/*
 * Saves the open declaration to the online service after checking that it can be stored there.
 * executarAcao runs three steps in order: verificarPossibilidadeSalvarOnline rejects declaration
 * types, filled sheets and item counts that the online save refuses; gerarIndicativoPendencias
 * sets the declaration's pending flag; and executarSalvarDecOnline ensures there is a logged-in
 * user, then runs the upload on a SwingWorker behind a progress dialog. salvarDeclaracao compacts
 * the online persistence text of the open declaration and sends it. Any AplicacaoException raised
 * by the checks stops the chain and is shown as an error.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFUtil;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class SalvarOnlineAction extends ActionAb {
  
  private static final long serialVersionUID = 1L;	
  /**
   * Each limit is exclusive: a count of exactly 100 passes, and only 101 or more makes
   * validarLimites report it.
   */
  private static final Integer LIMITE_DEPENDENTES = 100;
  private static final Integer LIMITE_ALIMENTANDOS = 100;
  private static final Integer LIMITE_RENDIMENTOS = 100;
  private static final Integer LIMITE_PAGAMENTOS = 100;
  
  @Override
  public void executarAcao(ActionEvent actionEvent) {
    try {
      // The checks run before the pending flag is written, so a rejected declaration is left
      // unchanged.
      verificarPossibilidadeSalvarOnline();
      gerarIndicativoPendencias();
      executarSalvarDecOnline();
    } catch (AplicacaoException e) {
      GuiUtil.mostrarErro(e);
    }    
  }
  
  public void executarSalvarDecOnline() {
    UsuarioLogado usuarioGov = BarramentoIRPFService.getUsuarioLogado();
    // With no logged-in user, logon is started and this same method is passed as the continuation,
    // so a later call finds the user and takes the else branch.
    if (usuarioGov == null) {    	
      try {
		new LoginGovAction().iniciarLogon(this::executarSalvarDecOnline);
		usuarioGov = BarramentoIRPFService.getUsuarioLogado();
      } catch (AplicacaoException e) {
	    // A logon failure shows its message and nothing is saved.
	    GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
		return;
      } 
    } else {
      executarSalvarDecOnline(usuarioGov);
    }
  }
  
  public void executarSalvarDecOnline(UsuarioLogado usuarioGov) {
    final PainelDownloadAtualizacoes painelDownload = new PainelDownloadAtualizacoes("Salvando Declara\u00e7\u00e3o On-line", GuiUtil.getImage("/icones/png20px/icon_salvar_online_20x26.png"));
    painelDownload.getLblDescricao().setText("Salvando...");
    painelDownload.getLblPercentual().setText("");
    // The bar is indeterminate because the upload reports no progress.
    painelDownload.getProgressBar().setIndeterminate(true);
    final SwingWorker<String, Void> sw = new SwingWorker<String, Void>() {
      
      @Override
      protected String doInBackground() throws Exception {
        // Expected failures come back as a message string and success comes back as null; any
        // other exception reaches done as an ExecutionException.
        try {
          salvarDeclaracao();
          return null;  
        } catch (AplicacaoException | BarramentoException e) {
          return e.getMessage();
        }
      }

      @Override
      protected void done() {
        String msgErro;
        try {
          // A press of the cancel button makes get throw CancellationException, which becomes the
          // cancelled message. The finally block closes the dialog in every outcome before any
          // message is shown.
          msgErro = get();
        } catch(InterruptedException | CancellationException e) {
          msgErro = "Operação cancelada.";
        } catch (ExecutionException e1) {
          e1.printStackTrace();
          msgErro = MensagemUtil.getMensagem("nuvem.erro.inesperado");
        } finally {
          GuiUtil.fecharDialog(painelDownload);
        }
        if (msgErro == null) {
          GuiUtil.mostrarInfo("nuvem.info.declaracao.salva");
        } else {
          GuiUtil.mostrarErro(GuiUtil.getParent(), msgErro);
        }        
      }
    };
    painelDownload.getBtnCancelar().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // cancel(true) also interrupts the worker thread while the upload is running.
        sw.cancel(true);
      }
    });
    // Showing the dialog is queued on the event dispatch thread and the worker starts right after,
    // so starting the upload does not wait on the dialog call.
    SwingUtilities.invokeLater(() -> GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelDownload, true, "Salvar Declara\u00e7\u00e3o On-line", false, null, null, false, 2, false, true));
    sw.execute();
  }

  public void salvarDeclaracao() throws AplicacaoException, BarramentoException {
    // With no declaration open there is nothing to send, so the generic save error is thrown.
    if (ControladorGui.isDemonstrativoAberto()) {
      String declaracaoCompactada = null;
      try {
        // Text generation and IO failures are wrapped in AplicacaoException, which doInBackground
        // turns into the message shown to the user.
        declaracaoCompactada = BarramentoIRPFUtil.compactarDeclaracao(GravadorTXT.criarArquivoPersistenciaOnline(ControladorGui.getDemonstrativoAberto()));
      } catch (GeracaoTxtException | IOException e) {
        e.printStackTrace();
        throw new AplicacaoException("nuvem.erro.salvar.online", e);
      } 
      // The retification flag, the exercise constant and the CPF digits without formatting go
      // along with the compacted text.
      BarramentoIRPFService.salvarDecOnline(declaracaoCompactada, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().isRetificadora(), ConstantesGlobais.EXERCICIO, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado());
    } else {
      throw new AplicacaoException("nuvem.erro.salvar.online");
    }
  }

  private void verificarPossibilidadeSalvarOnline() throws AplicacaoException {
    DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
    // A type failure is thrown on its own. The sheet and limit failures are gathered into one text
    // and passed as the parameter of the invalid-sheets message.
    StringBuilder mensagem = validarTipoDeclaracao(dec);
    if (mensagem.length() > 0) {
      throw new AplicacaoException(mensagem.toString(), false);
    }
    mensagem.append(validarFichasCampos(dec));
    mensagem.append(validarLimites(dec));
    if (mensagem.length() > 0) {
      throw new AplicacaoException("nuvem.erro.salvar.fichas_invalidas", new String[] { mensagem.toString() });
    }
  }

  /**
   * Only the first condition that holds adds a message, checked in this order: espólio, saída,
   * empty birth date, empty retification indicator. The result therefore holds at most one entry.
   */
  private StringBuilder validarTipoDeclaracao(DeclaracaoIRPF dec) {
    StringBuilder mensagem = new StringBuilder();
    if (dec.getIdentificadorDeclaracao().isEspolio()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.espolio"));
    } else if (dec.getIdentificadorDeclaracao().isSaida()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.saida"));
    } else if (dec.getContribuinte().getDataNascimento().isVazio()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.dataNascimento.vazia"));
    } else if (dec.getIdentificadorDeclaracao().getDeclaracaoRetificadora().isVazio()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.retificadora.vazia"));
    }
    return mensagem;
  }

  /**
   * Each check appends on its own, so several sheets can be listed together. Foreign income is
   * checked for both the holder and the dependents, and variable income is checked for both the
   * holder and the dependent items.
   */
  private StringBuilder validarFichasCampos(DeclaracaoIRPF dec) {
    StringBuilder mensagem = new StringBuilder();
    if (!dec.getRendPFTitular().getTotalExterior().isVazio() || !dec.getRendPFDependente().getTotalExterior().isVazio()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.ficha_invalida.exterior"));
    }

    if (!dec.getImpostoPago().getImpostoPagoExterior().isVazio()) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.ficha_invalida.imposto_pago_exterior"));
    }

    if (!dec.getRendaVariavel().isVazio() || !dec.getRendaVariavelDependente().itens().isEmpty()) {
      mensagem.append("- Operações Comuns / Day Trade em Renda Variável\n");
    }

    if (!dec.getAtividadeRural().isVazio()) {
      mensagem.append("- Atividade Rural\n");
    }
    if (!dec.getGCAP().getIds().itens().isEmpty()) {
      mensagem.append("- Ganhos de Capital\n");
    }
    return mensagem;
  }

  private StringBuilder validarLimites(DeclaracaoIRPF dec) {
    StringBuilder mensagem = new StringBuilder();
    if (dec.getDependentes().itens().size() > LIMITE_DEPENDENTES) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.limite_excedido.dependentes", new String[] { String.valueOf(LIMITE_DEPENDENTES) }));
    }

    if (dec.getAlimentandos().itens().size() > LIMITE_ALIMENTANDOS) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.limite_excedido.alimentandos", new String[] { String.valueOf(LIMITE_ALIMENTANDOS) }));
    } 

    // The limit applies to the sum of holder and dependent PJ income. For example, 60 + 41 = 101
    // is rejected even though each part is under 100.
    if ((dec.getRendPJ().getColecaoRendPJTitular().itens().size() + dec.getRendPJ().getColecaoRendPJDependente().itens().size()) > LIMITE_RENDIMENTOS) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.limite_excedido.rendimentos", new String[] { String.valueOf(LIMITE_RENDIMENTOS) }));
    } 

    if (dec.getPagamentos().itens().size() > LIMITE_PAGAMENTOS) {
      mensagem.append(MensagemUtil.getMensagem("nuvem.erro.salvar.limite_excedido.pagamentos", new String[] { String.valueOf(LIMITE_PAGAMENTOS) }));
    }
    return mensagem;
  }
  
  /**
   * The pending list is filtered in place. The flag is SIM only if at least one pending item
   * survives the filter.
   */
  private void gerarIndicativoPendencias() {
    DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
    List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec);
    
    Iterator<Pendencia> itPendencia = pendencias.iterator();
    
    while (itPendencia.hasNext()) {
      Pendencia p = itPendencia.next();
      
      // An item is kept only if its severity is 3 or 5 and its field is neither "Débito
      // automático" nor "Banco". A severity-3 item on "Banco" or a severity-1 item is removed, so
      // a list holding only those yields NAO.
      if ((p.getSeveridade() == 3 || p.getSeveridade() == 5)
              && !(p.getCampoInformacao().getNomeCampo().equals("Débito automático")
                      || p.getCampoInformacao().getNomeCampo().equals("Banco"))) {
        continue;
      } else {
        itPendencia.remove();
      }
    }
    
    dec.getIdentificadorDeclaracao().getInPendencia().setConteudo(pendencias.isEmpty() ? Logico.NAO : Logico.SIM);
  }

  @Override
  public boolean isDesabilitadoVersaoBeta() {
    return true;
  }

  @Override
  protected boolean podeExecutarEmReadOnly() {
    return false;
  }

  @Override
  public boolean isFecharDemonstrativoExigido() {
    return false;
  }

}
