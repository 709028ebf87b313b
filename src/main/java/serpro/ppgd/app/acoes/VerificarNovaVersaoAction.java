package serpro.ppgd.app.acoes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import jupar.Downloader.DownloadProgress;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.BalloonTip.AttachLocation;
import net.java.balloontip.BalloonTip.Orientation;
import net.java.balloontip.styles.RoundedBalloonStyle;
import net.java.balloontip.utils.TimingUtils;

import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.gui.Toast;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes.IconeAvisoAtualizacao;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.update.IRPFUpdateProperties;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.LogPPGD;

public class VerificarNovaVersaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;
	public static final String NOME_ARQ_PROPRIEDADES = "release_properties.xml";
	private static SwingWorker<IRPFUpdateProperties, Void> worker = null;
	private boolean exibirDicaAtualizar = true;
	private boolean exibirPopups = true;




	@Override
	public void executarAcao(ActionEvent e) {
		verificarUltimaVersao();
	}

	/**
	 * Runs the online check as a blocking task, then hands the result or error to
	 * verificacaoFinalizada. Failures other than AplicacaoException become the generic
	 * verification error.
	 */
	public void verificarUltimaVersao() {
		AplicacaoException appException = null;
		IRPFUpdateProperties updateProperties = null;
		try {
			updateProperties = GuiUtil.executarTarefa("Verificando atualização...",5, () -> {
				return IRPFUpdater.getInstance().verificarUltimaVersaoOnline();
			}, isExibirPopups());
		} catch (AplicacaoException ex) {
			appException = ex;
		} catch (Exception ex) {
			ex.printStackTrace();
			appException = new AplicacaoException("atualizar.erro.verificacao");
		}
		verificacaoFinalizada(IRPFUpdater.getInstance(), updateProperties, appException);
	}

	/**
	 * Collects the tables whose local hash differs from the published one, keyed by identifier.
	 * The map is empty when every table is current.
	 */
	public Map<String, TabelasBasicas> obterMapaArquivosParaAtualizar(IRPFUpdater irpfUpdater) {
		// Verifica se existem tabelas que têm versões mais recentes disponíveis
		Map<String, TabelasBasicas> mapaArquivosParaAtualizar = new HashMap<>();
		TabelasBasicas[] tabelas = TabelasBasicas.values();
		for (TabelasBasicas tabela : tabelas) {
			if (irpfUpdater.temNovaVersaoArquivo(tabela.getIdentificador(), tabela.getHash())) {
				mapaArquivosParaAtualizar.put(tabela.getIdentificador(), tabela);
			}
		}
		return mapaArquivosParaAtualizar;
	}

	/**
	 * A newer program version takes priority; tables are checked only when no new version is
	 * offered. Errors and the no-update notice are shown only if popups are enabled.
	 */
	public void verificacaoFinalizada(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProperties, AplicacaoException exception) {
		if (exception != null) {
			if (isExibirPopups()) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), exception.getMessage());
			}
		} else {
			// Verificamos se há novas versões do IRPF
			if (updateProperties != null) {
				// Versão mais recente encontrada. Confirma download do usuário
				confirmarNovaVersao(irpfUpdater, updateProperties);
			} else {
				// Verifica se existem tabelas que têm versões mais recentes disponíveis
				Map<String, TabelasBasicas> mapaArquivosParaAtualizar = obterMapaArquivosParaAtualizar(irpfUpdater);
				if (mapaArquivosParaAtualizar.size() > 0) {
					// Atualiza as tabelas desatualizadas
					atualizarTabelas(irpfUpdater, mapaArquivosParaAtualizar);
				} else {
					if (isExibirPopups()) {
						GuiUtil.mostrarInfo("atualizar.aviso.semNovaVersao", new String[] { ConstantesGlobais.EXERCICIO });
					}
				}
			}
		}
	}

	/**
	 * Attaches the tip to the Tools menu of the main window, drawn in its layered pane.
	 */
	public BalloonTip novaInstanciaBalaoDica() {

		// Cria objeto para exibir a nova versão após o usuário recusar
		@SuppressWarnings("serial")
		BalloonTip balloonTip = new BalloonTip(
			((JanelaPrincipalIRPF) PlataformaPPGD.getPlataforma().getJanelaPrincipal()).getJMenuFerramentas(),
			new JLabel(MensagemUtil.getMensagem("atualizar.aviso.dicaMenuFerramentas")),
			new RoundedBalloonStyle(5, 5, Color.white, Color.gray), Orientation.LEFT_ABOVE, AttachLocation.ALIGNED, 30, 15, true);
		balloonTip.setPadding(10);
		balloonTip.setTopLevelContainer(PlataformaPPGD.getPlataforma().getJanelaPrincipal().getLayeredPane());
		return balloonTip;
	}


	public void confirmarNovaVersao(IRPFUpdater irpfUpdater, IRPFUpdateProperties updateProperties) {
		String titulo = MensagemUtil.getMensagem("atualizar.titulo");
		String mensagem = null;
		PainelAvisoVerificarAtualizacoes painel = null;
		// Automatic download needs write access to the base folder and no prior choice of manual
		// download; otherwise the user is sent to the manual download site.
		if (irpfUpdater.temPermissaoEscritaPastaBase() && !updateProperties.isDownloadManual()) {
			// Se tem permissão de escrita na pasta base e ele não deseja o download manual
			if (updateProperties.getTipoAtualizacao() == IRPFUpdateProperties.TipoAtualizacao.Obrigatoria) {
				// Atualização obrigatória.
				mensagem = "atualizar.confirma.atualizacaoObrigatoria";
			} else {
				mensagem = "atualizar.confirma.novaVersao";
			}
			mensagem = MensagemUtil.getMensagem(mensagem, new String[] { ConstantesGlobais.EXERCICIO, updateProperties.getUltimaVersao() });
			painel = new PainelAvisoVerificarAtualizacoes(titulo, mensagem);
			GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painel, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
			if (painel.isAtualizar()) {
				// Confirmou atualização
				// Verifica se o demonstrativo está aberto. Se estiver, solicita que o usuário o feche antes de prosseguir
				if (verificarDemonstrativoFechado()) {
					// Cria um painel para informar o progresso do download.
					@SuppressWarnings("serial")
					final PainelDownloadAtualizacoes painelDownload = new PainelDownloadAtualizacoes("Atualizando o IRPF"+ConstantesGlobais.EXERCICIO, GuiUtil.getImage("/icones/png16px/actualize-arrows-couple-in-circle.png"));
					// Define listener para progress bar
					final DownloadProgress progress = new DownloadProgress(512) {
						public void onProgressChanged(boolean finished) {
							// Percentage of bytes downloaded across all files, e.g. 256 of 1024
							// bytes gives 25. Multiplying before dividing keeps integer precision;
							// a total of zero would throw ArithmeticException.
							final long downloaded = getTotalDownloadedFileSize() * 100 / getTotalDownloadingFileSize();
							if (finished) {
								if (isCanceled()) {
									// This callback may run on the download thread, so every Swing
									// change is posted to the event dispatch thread.
									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											painelDownload.getLblDescricao().setText("Transferência de arquivos cancelada.");
											painelDownload.getLblPercentual().setText("");
											painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
										}
									});
								} else {
									SwingUtilities.invokeLater(new Runnable() {
										@Override
										public void run() {
											painelDownload.getLblDescricao().setText("Transferência de arquivos concluída.");
											painelDownload.getLblPercentual().setText("");
											painelDownload.getProgressBar().setValue(painelDownload.getProgressBar().getMaximum());
										}
									});
								}
							} else {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										// The file being transferred is one past those already
										// finished, so the first file shows as 1 of N.
										painelDownload.getLblDescricao().setText("Transferindo arquivo " + (getTotalDownloadedFiles() + 1) + " de " + getTotalFiles());
										painelDownload.getLblPercentual().setText(downloaded + "% completo");
										painelDownload.getProgressBar().setValue((int) downloaded);
									}
								});
							}
						}
					};
					painelDownload.getBtnCancelar().addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							// Define que o usuário requisitou o cancelamento do download.
							progress.setCanceled(true);
						}
					});
					// Roda download dos arquivos em outra thread
					Runnable updatethread = new Runnable() {
						@Override
						public void run() {
							try {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										// Exibe painel com indicador de progressão do download
										GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painelDownload, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
									}
								});
								// Executa download e copia arquivos para diretório principal
								irpfUpdater.download(updateProperties, progress);
							} catch (AplicacaoException ex) {
								GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
								// Returning here skips the cancel and success handling; the
								// finally block still closes the progress dialog.
								return;
							} finally {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										// Fecha painel com indicador de progressão do download
										GuiUtil.fecharDialog(painelDownload);
									}
								});
							}
							// Cancellation is read only after download returns, so the cancel
							// button takes effect only when the updater checks the flag.
							if (progress.isCanceled()) {
								System.out.println("Atualização do IRPF"+ConstantesGlobais.EXERCICIO+". Transferência de arquivos cancelada.");
								GuiUtil.mostrarAviso(GuiUtil.getParent(), MensagemUtil.getMensagem("atualizar.aviso.downloadCancelado"));
							} else {
								System.out.println("Atualização do IRPF"+ConstantesGlobais.EXERCICIO+". Transferência de arquivos concluída.");
								// Exibe mensagem de sucesso
								GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(),
										new PainelAvisoVerificarAtualizacoes(
											"Concluir Atualização", 
											MensagemUtil.getMensagem("atualizar.aviso.update"),
											IconeAvisoAtualizacao.ICONE_OK, null, "OK"), 
										true,
										"Verificar Atualizações",
										false,
										null,
										null,
										false, 
										0, 
										false, 
										true
								);
								// Ao clicar em OK, tentamos rodar o atualizador
								SairAction fecharAction = new SairAction() {
									// The updater runs from the exit hook, after the program has
									// started closing.
									@Override
									protected void onExitPgd() {
										// Só executamos o atualizador após o fechamento do programa
										try {
											// Executa o atualizador
											irpfUpdater.execUpdate(updateProperties);
										} catch (AplicacaoException ex) {
											GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
										}
									}
								};
								// The user already confirmed the update, so closing proceeds
								// without asking again.
								fecharAction.setMostrarConfirmacaoFecharPrograma(false);
								fecharAction.actionPerformed(null);
							}
						}
					};

					// The download runs on a plain thread so the modal progress dialog, opened
					// through invokeLater, does not block it.
					new Thread(updatethread).start();
				}
			} else {
				// Usuário recusou a atualização
				if (isExibirDicaAtualizar()) {
					// Exibe dica junto ao menu Ferramentas
					final BalloonTip balloonTip = novaInstanciaBalaoDica();
					// The tip closes by itself after 10 seconds (10000 ms).
					TimingUtils.showTimedBalloon(balloonTip, 10000, new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							balloonTip.closeBalloon();
						}
					});
				}
			}
		} else {
			// A atualização é manual pois não possuímos permissão de escrita OU usuário optou pelo download manual previamente
			if (updateProperties.getTipoAtualizacao() == IRPFUpdateProperties.TipoAtualizacao.Obrigatoria) {
				if (irpfUpdater.temPermissaoEscritaPastaBase()) {
					mensagem = "atualizar.aviso.atualizacaoManualObrigatoria";
				} else {
					mensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManualObrigatoria";
				}
			} else {
				if (irpfUpdater.temPermissaoEscritaPastaBase()) {
					mensagem = "atualizar.aviso.atualizacaoManual";
				} else {
					mensagem = "atualizar.aviso.semPermissaoAtualizacao.atualizacaoManual";
				}
			}
			mensagem = MensagemUtil.getMensagem(mensagem, new String[] { ConstantesGlobais.EXERCICIO, updateProperties.getUltimaVersao() });
			painel = new PainelAvisoVerificarAtualizacoes(titulo, mensagem, "Sim", "Não");
			GuiUtil.exibeDialog(PlataformaPPGD.getPlataforma().getJanelaPrincipal(), painel, true, "Verificar Atualizações", false, null, null, false, 0, false, true);
			if (painel.isAtualizar()) {
				// Confirmou download
				try {
					// Abre navegador padrão no site do atualizador
					irpfUpdater.execNavegador(updateProperties.getEnderecoServidorDownloadManual());
				} catch (AplicacaoException e) {
					LogPPGD.erro(e.getMessage());
					GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), e.getMessage());
				}
				// Encerra sistema para realização da atualização manual
				SairAction fecharAction = new SairAction();
				fecharAction.setMostrarConfirmacaoFecharPrograma(false);
				fecharAction.actionPerformed(null);
			}
		}
	}

	/**
	 * Atualiza tabelas desatualizadas do IRPFUpdater e notifica a janela principal caso ocorra alguma alteração.
	 */
	public void atualizarTabelas(final IRPFUpdater irpfUpdater, final Map<String, TabelasBasicas> mapaArquivosParaAtualizar) {
		// Tables are updated only with write access and a closed demonstrativo; otherwise the call
		// does nothing and shows no message.
		if (irpfUpdater.temPermissaoEscritaPastaBase() && verificarDemonstrativoFechado()) {
			// Exibe um diálogo para fazer uma tarefa em background enquanto o diálogo é mostrado na dispatch thread
			final DialogoOcupado dlg = DialogoOcupado.exibeDialogo("Atualizando tabelas internas...");
			// Atualiza arquivos em nova thread
			SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
				protected Void doInBackground() throws Exception {
					// Realizamos o download das tabelas que possuem versões mais recentes
					System.out.println("Executando download...");
					// Only the identifiers from the map are downloaded and updated, and the update
					// step comes after the download.
					irpfUpdater.download(mapaArquivosParaAtualizar.keySet(), null);
					// Realiza a atualização dos arquivos baixados
					irpfUpdater.update(mapaArquivosParaAtualizar.keySet());
					// Limpamos as variáveis de estado de atualização da classe até a próxima verificação
					irpfUpdater.resetUpdateStatus();
					return null;
				}

				@Override
				protected void done() {
					AplicacaoException ex = null;
					try {
						get();
					} catch (ExecutionException e) {
						e.printStackTrace();
						Throwable cause = e.getCause();
						// An AplicacaoException thrown in the background keeps its message; any
						// other failure is wrapped in the generic verification error.
						if (cause != null && cause instanceof AplicacaoException) {
							ex = (AplicacaoException) cause;
						} else {
							ex = new AplicacaoException("atualizar.erro.verificacao", e);
						}
					} catch (Exception e) {
						e.printStackTrace();
						ex = new AplicacaoException("atualizar.erro.verificacao");
					} finally {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								System.out.println("Fechando dlg...");
								dlg.finaliza();
							}
						});
						// Tables are reloaded from disk only after a successful update, so memory
						// never holds a half-applied set.
						if (ex == null) {
							// Recarrega tabelas em memória
							for (TabelasBasicas tabela : mapaArquivosParaAtualizar.values()) {
								// Reloading uses the map values, the same tables whose identifiers
								// were downloaded.
								tabela.carregarTabela();
							}
							// Informa que uma atualização de tabelas foi realizada
							ControladorGui.informarTabelasAtualizadas();
							if (isExibirPopups()) {
								GuiUtil.mostrarInfo("atualizar.info.atualizacaoTabelasSucesso");
							} else {
								// With popups off, success is still reported through a
								// non-blocking toast.
								Toast.makeText(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem("atualizar.info.atualizacaoTabelasSucesso")).display();
							}
						} else if (isExibirPopups()) {
							GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), ex.getMessage());
						}
					}
				}
			};
			worker.execute();
		}
	}

	public boolean isExibirDicaAtualizar() {
		return exibirDicaAtualizar;
	}

	public void setExibirDicaAtualizar(boolean exibirDicaAtualizar) {
		this.exibirDicaAtualizar = exibirDicaAtualizar;
	}

	
	public boolean isExibirPopups() {
		return exibirPopups;
	}

	
	public void setExibirPopups(boolean exibirPopups) {
		this.exibirPopups = exibirPopups;
	}

	/**
	 * The demonstrativo must be closed before this action runs, since files it uses may be
	 * replaced.
	 */
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

}
