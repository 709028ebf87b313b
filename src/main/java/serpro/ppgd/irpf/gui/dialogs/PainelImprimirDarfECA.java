/*
 * Lets the user pick one declaration from either of two tabs (in progress or transmitted), checks
 * that declaration's donations to ECA funds, and then fetches one DARF PDF per donation from a
 * remote service and opens each one. The selection listeners on both tables and the tab change
 * listener together keep the OK button enabled only while the visible tab's table has a selected
 * row. OK, or a double click on a row, hides the enclosing dialog before any work starts. The PDF
 * requests run on a SwingWorker while a progress panel reports each item and offers cancelling.
 * The caller reads the cancel flag and the radio choice through the two public getters after the
 * dialog is hidden.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.ColecaoEstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.util.LogPPGD;

public class PainelImprimirDarfECA extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * One help entry serves both the whole panel and the help button, so either one opens the same
	 * topic.
	 */
	private static final String HELP_ID = "Como fazer para.../Imprimir Darf - Doações Diretamente na Declaração - ECA";
	/**
	 * Set to true only by the Cancel button and never reset, so one instance reports a cancel for
	 * the rest of its life.
	 */
	private boolean cancelou = false;
	private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
	private JButton btnAjuda;
	private JButton btnCancelar;
	private JButton btnOk;
	private ButtonGroup buttonGroup1;
	private JLabel jLabel1;
	private JLabel jLabel6;
	private JPanel jPanel2;
	private JRadioButton rbImprimir;
	private JRadioButton rbVisualizar;
	private JTabbedPane tabPaneDeclaracoes;

	/**
	 * initComponents must run first, because the wiring below uses btnOk and tabPaneDeclaracoes.
	 * configurarBotaoOK in turn needs both subpanels, so it comes after they are built. Single
	 * selection matters because btnOkActionPerformed uses only the first selected row.
	 */
	public PainelImprimirDarfECA() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

		subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
		subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
		subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabPaneDeclaracoes.addTab("Em Preenchimento", new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")), subpainelDeclaracoesPreenchimento);
		tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")), subpainelDeclaracoesTransmitidas);
		// Mnemonic indexes follow the addTab order: 0 is the in-progress tab and 1 is the
		// transmitted tab.
		tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
		tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);

		configurarBotaoOK();
		configurarPainelComAbas();
	}

	/**
	 * Clearing the hidden tab's selection fires that table's selection listener, whose tab-index
	 * check fails, so it disables OK. The code then recomputes the OK state from the visible tab's
	 * table, so this order of steps leaves the final state correct.
	 */
	private void configurarPainelComAbas() {
		tabPaneDeclaracoes.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {

				if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
					subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
					if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
						btnOk.setEnabled(true);
					} else {
						btnOk.setEnabled(false);
					}
				} else {
					subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
					if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
						btnOk.setEnabled(true);
					} else {
						btnOk.setEnabled(false);
					}
				}
			}
		});
	}

	private void configurarBotaoOK() {
		subpainelDeclaracoesPreenchimento.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Tying the check to tab 0 means a selection change in the hidden table can never
				// enable OK.
				if (tabPaneDeclaracoes.getSelectedIndex() == 0 && subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			}
		});

		subpainelDeclaracoesPreenchimento.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click only acts like OK when a row is selected; passing null is
				// harmless because btnOkActionPerformed never reads the event.
				if (e.getClickCount() == 2) {
					// Um duplo clique na minuta...
					if (subpainelDeclaracoesPreenchimento.getTabela().getSelectedRowCount() > 0) {
						btnOkActionPerformed(null);
					}
				}
			}
		});

		subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Mirrors the in-progress listener, but for tab index 1.
				if (tabPaneDeclaracoes.getSelectedIndex() == 1 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
					btnOk.setEnabled(true);
				} else {
					btnOk.setEnabled(false);
				}
			}
		});

		subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// Um duplo clique na minuta...
					if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
						btnOkActionPerformed(null);
					}
				}
			}
		});

	}

	/**
	 * Used for saving instead of printing: it changes the prompt, hides the Imprimir option and
	 * forces Visualizar, so getTipoOperacao returns 1.
	 */
	public PainelImprimirDarfECA(final boolean salvarImagem) {
		this();
		if (salvarImagem) {
			jLabel1.setText("<HTML>Selecione o contribuinte cujos dados deseja salvar:</HTML>");
			rbImprimir.setVisible(false);
			rbVisualizar.setSelected(true);
		}
		
	}

	/**
	 * Builds the widgets and both GroupLayouts: the tabs on the left and the options and buttons
	 * column on the right, under the prompt label.
	 */
	private void initComponents() {
		buttonGroup1 = new javax.swing.ButtonGroup();
		jLabel1 = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		btnOk = new javax.swing.JButton();
		btnCancelar = new javax.swing.JButton();
		btnAjuda = new javax.swing.JButton();
		rbImprimir = new javax.swing.JRadioButton();
		rbVisualizar = new javax.swing.JRadioButton();
		jLabel6 = new javax.swing.JLabel();
		tabPaneDeclaracoes = new javax.swing.JTabbedPane();
		setBackground(new Color(241, 245, 249));
		setForeground(Color.WHITE);
		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione o contribuinte cujos dados deseja imprimir:");
		jPanel2.setBackground(new Color(241, 245, 249));
		jPanel2.setForeground(Color.WHITE);
		btnOk.setMnemonic('O');
		btnOk.setText("Ok");
		// OK starts disabled and is enabled only by the selection and tab listeners once a row is
		// chosen.
		btnOk.setEnabled(false);
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}

		});
		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}

		});
		btnAjuda.setMnemonic('A');
		btnAjuda.setText("Ajuda");
		rbImprimir.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbImprimir);
		rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
		rbImprimir.setText("Imprimir");
		rbVisualizar.setBackground(new Color(241, 245, 249));
		buttonGroup1.add(rbVisualizar);
		rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
		// Visualizar is selected by default, so one radio button of the group is always on from
		// the start.
		rbVisualizar.setSelected(true);
		rbVisualizar.setText("Visualizar");
		jLabel6.setFont(FontesUtil.FONTE_NORMAL);
		jLabel6.setForeground(new Color(0, 74, 106));
		jLabel6.setText("Selecione a opção desejada:");
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
		jPanel2Layout.createSequentialGroup().add(
		jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
		jPanel2Layout.createSequentialGroup().addContainerGap().add(
		jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(btnCancelar).add(btnAjuda).add(btnOk, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE))).add(rbImprimir).add(rbVisualizar).add(jLabel6)).addContainerGap(
		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives the three buttons the same width; the later linkSize call does the same for
		// height.
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk }, GroupLayout.HORIZONTAL);
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
		jPanel2Layout.createSequentialGroup().addContainerGap().add(jLabel6, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(rbVisualizar).addPreferredGap(LayoutStyle.RELATED).add(rbImprimir).addPreferredGap(LayoutStyle.RELATED,
		39, Short.MAX_VALUE).add(btnOk).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda).add(111, 111, 111)));
		jPanel2Layout.linkSize(new Component[] { btnAjuda, btnCancelar, btnOk }, GroupLayout.VERTICAL);
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
		layout.createSequentialGroup().addContainerGap().add(
		layout.createParallelGroup(GroupLayout.LEADING).add(
		layout.createSequentialGroup().add(tabPaneDeclaracoes).addPreferredGap(LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).add(
		layout.createSequentialGroup().add(jLabel1).add(0, 502, Short.MAX_VALUE))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
		layout.createSequentialGroup().addContainerGap().add(jLabel1).add(
		layout.createParallelGroup(GroupLayout.LEADING).add(
		layout.createSequentialGroup().add(9, 9, 9).add(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap(
		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(
		layout.createSequentialGroup().addPreferredGap(LayoutStyle.RELATED).add(tabPaneDeclaracoes).addContainerGap()))));
		jLabel1
		.getAccessibleContext()
		.setAccessibleName(
				"Selecione os contribuintes cujos dados deseja imprimir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
	}

	/**
	 * The dialog is only hidden, not disposed; the caller is expected to read isCancelou
	 * afterwards.
	 */
	private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * The dialog is hidden before the work starts, so errors and progress appear without it.
	 * Callers reach this only with a selected row, because OK is enabled only then and double
	 * clicks check the count.
	 */
	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		
		// verificar qual na aba esta selecionado
		if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
			// recuperar linha selecionada
			final int[] linhasSelecionadas = subpainelDeclaracoesPreenchimento.getTabela().getSelectedRows();
			final int[] linhas = new int[linhasSelecionadas.length];

			for (int indice = 0; indice < linhas.length; indice++) {
				// The view index is converted to a model index because sorting can reorder rows;
				// for example, view row 0 may be model row 3 after sorting by name.
				linhas[indice] = ((TableRowSorter) subpainelDeclaracoesPreenchimento.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
			}

			final IdentificadorDeclaracao id = subpainelDeclaracoesPreenchimento.getTabela().getIdentificadorDeclaracao(linhas[0]);

			imprimirDarfsSelecionados(linhas, id);

		} else {

			// recuperar linha selecionada
			final int[] linhasSelecionadas = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
			final int[] linhas = new int[linhasSelecionadas.length];

			for (int indice = 0; indice < linhas.length; indice++) {
				linhas[indice] = ((TableRowSorter) subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[indice]);
			}

			final IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(linhas[0]);
			
			imprimirDarfsSelecionados(linhas, id);
		}
	}

	/**
	 * rows is used only to check that it is not empty. The declaration is loaded by CPF and
	 * receipt number, then a chain of checks runs in order. The first one that fails throws
	 * AplicacaoException, which is caught at the end and shown as an error message.
	 */
	private void imprimirDarfsSelecionados(int[] rows, final IdentificadorDeclaracao id) {
		if (rows.length > 0) {
			final DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

			try {
				if (dec != null) {
					// An incomplete declaration is rejected before any donation is inspected.
					if (!dec.getIdentificadorDeclaracao().isCompleta()) {
						throw new AplicacaoException("darf_sem_info");
					}
					
					// A gross deduction greater than the net deduction means the donations went
					// over the allowed limit, so no DARF is produced.
					if(dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto()
							.comparacao(">",dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido())) {
								throw new AplicacaoException("darf_nao_gerado_doacao_diretamente_dec_excedeu_limite");
					}
					
					// Rejecting several donations to one fund also keeps the worker's map keys
					// distinct, because the map is keyed by fund CNPJ.
					if (dec.getColecaoEstatutoCriancaAdolescente().existeMaisDeUmaDoacaoParaMesmoFundo()){
						throw new AplicacaoException("doacoes_diretamente_dec_mais_de_uma_doacao_mesmo_fundo");
					}
					
					if (dec.getColecaoEstatutoCriancaAdolescente().existeDoacaoComDadosIncompletos()) {
						throw new AplicacaoException("darf_nao_gerado_doacao_diretamente_dec_informacoes_incompletas");
					}
					
					// The assessment period passed to every DARF is the last day of the base year.
					Data dataPAAux = new Data();
					dataPAAux.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
					final ColecaoEstatutoCriancaAdolescente colecaoEstatutoCriancaAdolescente = dec.getColecaoEstatutoCriancaAdolescente();
					// An empty collection, or one where every donation is zero, gets the same
					// message as an incomplete declaration.
					if (colecaoEstatutoCriancaAdolescente.itens().isEmpty() || colecaoEstatutoCriancaAdolescente.todasDoacoesZeradas()) {
						throw new AplicacaoException("darf_sem_info");
					}
					final PainelDownloads painelDownlodas = new PainelDownloads("Darf - ECA", null);
					final List<EstatutoCriancaAdolescente> itens = colecaoEstatutoCriancaAdolescente.itens();
					// Items are fetched one by one, and each PDF is stored under its fund CNPJ.
					// The loop stops early when cancelled. Any failure ends doInBackground with an
					// exception, so get() returns no partial map.
					final SwingWorker<Map<String, byte[]>, Integer> sw = new SwingWorker<Map<String, byte[]>, Integer>() {

						@Override
						protected Map<String, byte[]> doInBackground() throws Exception {
							Map<String, byte[]> darfs = new HashMap<String, byte[]>();
							int i = 0;
							while(i < itens.size() && !isCancelled()) {
								try {
									// Publishing the 1-based index before the fetch makes the
									// label read, for example, "Obtendo Darf 1 de 3" while the
									// first request is still pending.
									publish(i+1);
									EstatutoCriancaAdolescente eca = itens.get(i);
									byte[] pdf = obterPdfDarfECA(id.getCpf().naoFormatado(), id.getNome().naoFormatado(), dataPAAux, eca);
									darfs.put(eca.getCnpjFundo().naoFormatado(), pdf);
									i++;
								} catch (AplicacaoException e) {
									throw e;
								} catch (BarramentoException e) {
									// The message of a bus failure is kept but turned into an
									// AplicacaoException, so done() can show it as is.
									throw new AplicacaoException(e.getMessage(), e, false);
								} catch (Throwable e){
									LogPPGD.erro(e.getMessage());
									throw new AplicacaoException("Ocorreu um erro durante a geração do Darf ECA.", e, false);
								}
							}
							return darfs;
						}
						
						@Override
						protected void process(List<Integer> chunks) {
							System.out.println("size: " + itens.size());
							for (Integer item : chunks) {
								painelDownlodas.getLblDescricao().setText("Obtendo Darf " + item + " de " + itens.size());
							}
						}

						@Override
						protected void done() {
							// On cancel, get() is not called, and the cancel action has already
							// closed the progress panel.
							if(isCancelled()) {
								GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDarfECA.this), "OperacaoCancelada pelo usuário");
								return;
							}
							try {
								// The progress panel is closed before get(), so an error dialog
								// does not appear over it.
								GuiUtil.fecharDialog(painelDownlodas);
								Map<String, byte[]> darfs = get();
								// The type is "retif" when the amendment field is formatted as
								// "1", and "origi" otherwise; it becomes part of each PDF file
								// name.
								String tipo = dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi";
								exibirPdfsDarfsECA(darfs, id.getCpf().naoFormatado(), tipo);
							} catch (Throwable e) {
								e.printStackTrace();
								Throwable cause = e.getCause();
								// get() wraps worker failures in an ExecutionException, so the
								// cause is checked; only an AplicacaoException shows its own
								// message.
								if (cause != null && cause instanceof AplicacaoException) {
									GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfECA.this), cause.getMessage());
								} else {
									GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDarfECA.this), "Ocorreu um erro durante a geração do Darf");
								}
							}
							}
					};
					// Cancelling interrupts the worker and closes the panel right away; done()
					// then shows the cancel notice.
					painelDownlodas.getBtnCancelar().setAction(new AbstractAction("Cancelar") {
						@Override
						public void actionPerformed(ActionEvent e) {
							sw.cancel(true);
							GuiUtil.fecharDialog(painelDownlodas);
						}
					});
					// The worker is started before the panel is shown; its done() closes the panel
					// when the work finishes.
					sw.execute();
					GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf", false);
				} else {
					// An unknown CPF and receipt pair ends here with a plain error message.
					throw new AplicacaoException("Declaração não encontrada.", false);
				}
			} catch (AplicacaoException e) {
				e.printStackTrace();
				GuiUtil.mostrarErro(GuiUtil.getParent(this), e.getMessage());
			} catch (Throwable e) {
				e.printStackTrace();
				GuiUtil.mostrarErro(GuiUtil.getParent(this), "Ocorreu um erro durante a geração do Darf");
			}
		}
	}

	/**
	 * Each PDF gets a path in the platform's default user directory, named from the CPF, the
	 * declaration type, "darfeca" and the fund CNPJ. PDFs open in HashMap key order, not in
	 * donation order.
	 */
	private void exibirPdfsDarfsECA(Map<String, byte[]> darfs, String cpfContribuinte, String tipoDec) {
		for (String cnpjFundo : darfs.keySet()) {
			byte[] pdf = darfs.get(cnpjFundo);
			String nomeArq = IRPFUtil.obterNomeArquivoPDF(cpfContribuinte, tipoDec, "darfeca", cnpjFundo);
			String path = new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArq).getAbsolutePath();
			PdfUtil.exibirPdf(pdf, "Darf - Doações Diretamente na Declaração - ECA", path);
		}
	}

	/**
	 * Builds the DARF texts from the fund type code. "N" is the national fund and "E" is a state
	 * fund, with "DF" worded as the Federal District. "M" is a municipal fund that also names the
	 * city. Any other code leaves the main description empty and the extra text as just "|".
	 */
	private byte[] obterPdfDarfECA(final String cpf, final String nomeContribuinte, final Data periodoApuracao, final EstatutoCriancaAdolescente doacao) throws BarramentoException, AplicacaoException {
		
		try {
			String observacoes = "Caso seja feriado local, antecipe o pagamento||Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO;
			
			String descricaoPrincipal;
			
			String descricoesAdicionais;
			
			if("N".equals(doacao.getTipoFundo().naoFormatado())){
				descricaoPrincipal = "Doações a Fundos ECA";
				
				descricoesAdicionais = "Fundo Nacional - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
			}else{
				if ("E".equals(doacao.getTipoFundo().naoFormatado())){
					if("DF".equals(doacao.getUf().naoFormatado())){
						descricaoPrincipal = "Doações a Fundos ECA";
						
						descricoesAdicionais = "Fundo do Distrito Federal - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
					}else{
						descricaoPrincipal = "Doações a Fundos ECA";
						
						descricoesAdicionais = "Fundo Estadual - " + doacao.getUf().naoFormatado() + " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
					}
				}else{
					
					if ("M".equals(doacao.getTipoFundo().naoFormatado())){
						descricaoPrincipal = "Doações a Fundos ECA";
						
						descricoesAdicionais = "Fundo Municipal - " + doacao.getNomeMunicipio() + " - " + doacao.getUf().naoFormatado() + " - CNPJ " + doacao.getCnpjFundo().formatado() + "|";
					}else{
						descricaoPrincipal = "";
						
						descricoesAdicionais = "|";
					}
				}
			}
			
			Data dataVencimento = new Data();
			
			// The first quota due date is used for both date arguments that follow the assessment
			// period.
			dataVencimento.setConteudo(TabelaDatasIRPF.obterVencimentosQuotas()[0]);
			
			// The amount is rebuilt from its text parts; for example, an integer part "150" and a
			// decimal part "25" become the float 150.25.
			return BarramentoIRPFService.obterPdfDarfECA(cpf, nomeContribuinte, observacoes, descricaoPrincipal,
					descricoesAdicionais, periodoApuracao.asDate(), dataVencimento.asDate(), dataVencimento.asDate(), 
					Float.valueOf(doacao.getValor().getParteInteira() + "." + doacao.getValor().getParteDecimal()), doacao.getCnpjFundo().naoFormatado());
		} catch (Throwable e) {
			// Every failure in building or requesting the DARF comes out as an AplicacaoException
			// with a generic message and the original cause.
			throw new AplicacaoException("Ocorreu um erro durante geração do Darf.", e);
		}
	}
	
	/**
	 * Returns 1 for Visualizar, 3 for Imprimir and 0 when neither is selected.
	 */
	public int getTipoOperacao() {
		if (rbVisualizar.isSelected()) {
			return 1;
		} else if (rbImprimir.isSelected()) {
			return 3;
		} else {
			return 0;
		}
	}


	/**
	 * True only after the Cancel button was pressed; OK and double click leave it false.
	 */
	public boolean isCancelou() {
		return cancelou;
	}

}
