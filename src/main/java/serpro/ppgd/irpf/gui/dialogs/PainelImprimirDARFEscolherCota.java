/*
 * Lets the user pick one installment (quota) of the income tax due on a declaration, fetches that
 * installment's Darf payment slip as a PDF from the cloud service and opens it. The constructor
 * builds a three-column option list from the declaration's quota count, capped at the configured
 * maximum, with one due date per row. On Ok, the selected row's zero-based index and due date feed
 * a SwingWorker, which calls obterPdfDarfQuota in the background while a progress panel is shown.
 * done() then opens the PDF or reports the error. When built with the three-argument constructor,
 * both Ok and Cancel pass tempDir to IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida
 * before hiding the enclosing JDialog.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF.ConstantesAliquotas;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.PreenchedorCodigo;

public class PainelImprimirDARFEscolherCota extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Como fazer para.../Imprimir Darf do IRPF";

	/**
	 * Held weakly; each method calls get() again instead of keeping a strong reference to the
	 * declaration.
	 */
	private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

	private final int operacao;
	
	/**
	 * Rows have three columns: 0 is the zero-based row index as text, 1 the visible label, 2 the
	 * due date as dd/MM/yyyy. The Ok handler and the background worker both read the currently
	 * selected row.
	 */
	private Codigo listaOpcoesCota;
	
	/**
	 * Set to today only in test builds, where its editor is visible. Otherwise it stays an empty
	 * Data, and whatever its asDate() yields is passed to the service.
	 */
	private Data dataArrecadacao = new Data();
	
	/**
	 * Set only by the after-transmission constructor, and passed to the finalization call made by
	 * both buttons.
	 */
	private Path tempDir = null;
	
	/**
	 * True only when the three-argument constructor was used; it makes Ok and Cancel run the
	 * transmitted-declaration finalization.
	 */
	private boolean declaracaoTransmitida = false;
	
	/**
	 * Quota count after capping at the configured maximum; used only in the automatic-debit notice
	 * check.
	 */
	private int qtdCotas;
	
	/**
	 * True when the calculation's first-quota indicator is "1"; used only for the automatic-debit
	 * notice.
	 */
	private boolean primeiraCota;
	
	private boolean debitoAutomatico;

	/**
	 * Construtor para usar na impressao logo apos a transmissao da declaração.
	 */
	public PainelImprimirDARFEscolherCota(DeclaracaoIRPF dec, int tipoOperacao, Path tempDir) {
		// Delegates first so that the components, the option list and the other fields exist
		// before the after-transmission state is recorded.
		this(dec, tipoOperacao);
		this.tempDir = tempDir;
		declaracaoTransmitida = true;
	}

	public PainelImprimirDARFEscolherCota(DeclaracaoIRPF dec, int tipoOperacao) {

		// Must run first because the help IDs and setInformacao calls below use the component
		// fields it creates.
		initComponents();

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

		declaracaoRef = new WeakReference<>(dec);

		operacao = tipoOperacao;
		
		DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();

		// Capping example: a declaration with 8 quotas and a maximum of 6 gives 6 rows, so quotas
		// beyond the maximum cannot be chosen.
		int qtdeQuota = declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().getConteudoInteiro();
		int qtdMaxQuotas = Integer.parseInt(ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
		if(qtdeQuota > qtdMaxQuotas) qtdeQuota = qtdMaxQuotas;
		qtdCotas = qtdeQuota;
		
		// Both flags compare the raw, unformatted values with fixed strings.
		debitoAutomatico = declaracaoIRPF.getResumo().getCalculoImposto().getDebitoAutomatico().naoFormatado().equals("autorizado");		
		primeiraCota     = declaracaoIRPF.getResumo().getCalculoImposto().getIndicadorPrimeiraQuota().naoFormatado().equals("1");

		listaOpcoesCota = new Codigo();
		PreenchedorCodigo preenche = new PreenchedorCodigo(listaOpcoesCota);
		StringBuilder sbDataVencimento;
		StringBuilder sbDescricao = null;

		// The due-date array is indexed by the zero-based quota, so row i uses element i.
		String[] vencimentosQuotas = TabelaDatasIRPF.obterVencimentosQuotasComBarra();
		System.out.println(Arrays.toString(vencimentosQuotas));
		// For i = 2 the row is key "2", label "   03  -  Vencimento: " followed by the third due
		// date, and that same date in column 2.
		for (int i = 0; i < qtdeQuota; i++) {
			int mes = i;
			int quota = i+1;
			sbDescricao = new StringBuilder();
			sbDescricao.append("   0");
			sbDescricao.append(quota);
			sbDescricao.append("  -  Vencimento: ");
			sbDataVencimento = new StringBuilder(vencimentosQuotas[mes]);
			sbDescricao.append(sbDataVencimento);
			preenche.add(String.valueOf(i)).add(sbDescricao.toString()).add(sbDataVencimento.toString())
				.EOL();
		}

		// The rows added above take effect in listaOpcoesCota only after this call.
		preenche.aplicaAlteracoes();

		// Preselects row 0, the first quota, so Ok always has a selection.
		listaOpcoesCota.setConteudo(0);
		edtNumQuotas.setInformacao(listaOpcoesCota);

		// Test builds show the collection-date editor preset to today. Normal builds hide it and
		// leave dataArrecadacao empty.
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			dataArrecadacao.setConteudo(new Date());
			edtDtArrecadacao.setInformacao(dataArrecadacao);
			edtDtArrecadacao.setaVisivel(true);
		} else {
			edtDtArrecadacao.setaVisivel(false);
		}

		// Replaces the fixed text set in initComponents with text built from the current maximum
		// and phase.
		lblDtArrecadacao.setText(obterTextoInformativo());
	}

	/**
	 * Builds the HTML notice shown above the date field. A paragraph about the changed maximum is
	 * added only when the maximum differs from 8. The validity sentence also changes: during the
	 * delivery phase it names the first due date, otherwise it gives the end-of-month and
	 * 60-days-late rule.
	 */
	public String obterTextoInformativo() {
		StringBuilder texto = new StringBuilder("<html>");
		int qtdMaxQuotas = Integer.parseInt(ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
		if(qtdMaxQuotas != 8) {
			texto.append("A quantidade máxima de quotas para o parcelamento do imposto a pagar<br>")
				 .append("foi alterada de 8 para <font color=#FF0000><b>").append(qtdMaxQuotas)
				 .append(" quotas</b></font>. Observe as novas datas de vencimento.<br><br>")
		         .append("Caso tenha selecionado originalmente mais de ")
		         .append(qtdMaxQuotas).append(" quotas e já tenha feito<br>")
		         .append("o pagamento de alguma quota, os novos Darfs devem ser emitidos<br>")
		         .append("exclusivamente por meio do Portal e-CAC.<br><br>")
		         .append("Para isso, acesse o Portal e-CAC no site da RFB<br>")
		         .append("https://www.gov.br/receitafederal/, clique em \"Declarações e Demonstrativos\" e")
		         .append("<br>selecione o serviço \"Meu Imposto de Renda (Extrato da Dirpf)\". Na lista de<br>")
		         .append("serviços clique em Pagamento - Consultar Débitos, Emitir Darf e Alterar Quotas.");
		}
		if (ConstantesGlobaisIRPF.EM_FASE_ENTREGA) {
			texto.append(
					"<br/><br/><font color=#FF0000><b>Darf válido para pagamento até "
							+ TabelaDatasIRPF.obterVencimentosQuotasComBarra()[0]
							+ "</b></font>");
		} else {
			texto.append("<br><br>Darf válido para pagamento até o último dia útil do mês atual.")
			.append("<br/>Darf em atraso até 60 dias possuem como data de validade para pagamento o dia de impressão.")
			.append("<br/>")
			.append("<br/><font color=#FF0000><b>Verificar a DATA DE VALIDADE no campo OBSERVAÇÃO do Darf.</b></font>");
		}
			

		texto.append("</html>");

		return texto.toString();
	}

	/**
	 * Obtem o PdfByteArray do DARF para a cota passada como parâmetro
	 * 
	 * @param cotaSelecionada Cota escolhida Ex: 1, 2, 3 ... (não começa em 0)
	 */
	private byte[] obterPdfDarfQuota(Integer cotaSelecionada, Date dataArrecadacao, Date dataVencimentoQuota)
			throws BarramentoException, AplicacaoException {

		// Collects the payer data, amount, assessment period and description texts for the chosen
		// quota and delegates PDF generation to BarramentoIRPFService.
		DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();

		String cpf = declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado();

		// When the declared quota count exceeds the maximum, each quota is the balance due divided
		// by the maximum instead of the stored quota value. For example, a balance of 1200
		// declared in 8 quotas with a maximum of 6 gives 200 per quota.
		int qtdMaxQuotas = Integer.parseInt(ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
		Valor valorPrincipal;
		if(declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().asInteger() > qtdMaxQuotas) {
			valorPrincipal = declaracaoIRPF.getResumo().getCalculoImposto().getSaldoImpostoPagar().operacao('/', ConstantesAliquotas.qtdMaxQuota.getValor());
		} else
			valorPrincipal = declaracaoIRPF.getResumo().getCalculoImposto().getValorQuota();

		// Assessment period depends on declaration type. An estate uses its deadline date. An exit
		// declaration uses the day before the non-resident date, so 15/04 gives 14/04. Any other
		// declaration uses 31/12 of the base year.
		Data periodoApuracao = new Data();
		if (declaracaoIRPF.getIdentificadorDeclaracao().isEspolio()) {
			periodoApuracao = declaracaoIRPF.getEspolio().obterDataLimiteParaCalculos();
		} else if (declaracaoIRPF.getIdentificadorDeclaracao().isSaida()) {
			Date dtCondicaoNaoResidente = declaracaoIRPF.getSaida().getDtCondicaoNaoResidente().asDate();
			// An exit declaration without a non-resident date cannot produce a period, so the
			// message key "darf_sem_info" is raised as AplicacaoException.
			if (dtCondicaoNaoResidente == null)
				throw new AplicacaoException("darf_sem_info");

			Calendar c = Calendar.getInstance(new Locale("pt", "BR"));
			c.setTime(dtCondicaoNaoResidente);
			c.add(Calendar.DAY_OF_MONTH, -1);
			Data diaAnterior = new Data();
			diaAnterior.setConteudo(c.getTime());
			periodoApuracao.setConteudo(diaAnterior);
		} else {
			periodoApuracao.setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
		}

		String nomeContribuinte = declaracaoIRPF.getIdentificadorDeclaracao().getNome().naoFormatado();

		// Text pieces joined with "|" separators, passed to the service as they are.
		String observacoes = "Caso seja feriado local, antecipe o pagamento||"
				+ "Imposto sobre a Renda da Pessoa Física " + ConstantesGlobais.EXERCICIO;
		final String descricaoPrincipal = "Imposto de Renda da Pessoa Física";
		String textoAdicional1 = "";
		String textoAdicional2 = "";

		// A type matching none of these branches leaves the first additional text empty.
		if (declaracaoIRPF.getIdentificadorDeclaracao().isAjuste()) {
			textoAdicional1 = "Declaração de Ajuste Anual";
		} else if (declaracaoIRPF.getIdentificadorDeclaracao().isSaida()) {
			textoAdicional1 = "Declaração de Saída Definitiva do País";
		} else if (declaracaoIRPF.getIdentificadorDeclaracao().isEspolio()) {
			textoAdicional1 = "Declaração Final de Espólio";
		}

		// This uses the declared quota count, not the capped one. With one quota or fewer the slip
		// says single quota; otherwise it uses the ordinal name, so quota 3 gives "Terceira quota
		// do IRPF".
		if (declaracaoIRPF.getResumo().getCalculoImposto().getNumQuotas().asInteger() <= 1) {
			textoAdicional2 = "Quota única do IRPF " + ConstantesGlobais.EXERCICIO + "|";
		} else {
			textoAdicional2 = nomeQuota(cotaSelecionada) + " quota do IRPF " + ConstantesGlobais.EXERCICIO + "|";
		}

		// For example "Declaração de Ajuste Anual|Terceira quota do IRPF <exercício>|".
		final String descricoesAdicionais = textoAdicional1 + "|" + textoAdicional2;

		// The first quota's due date is sent as the final delivery date.
		Data dataFinalEntrega = new Data();
		dataFinalEntrega.setConteudo(TabelaDatasIRPF.obterVencimentosQuotas()[0]);

		// The amount goes as a Float built by joining the integer and decimal parts with a dot;
		// parts 200 and 50 give 200.5.
		return BarramentoIRPFService.obterPdfDarfQuota(cpf, nomeContribuinte, observacoes, descricaoPrincipal,
				descricoesAdicionais, periodoApuracao.asDate(), cotaSelecionada, dataVencimentoQuota, dataArrecadacao,
				dataFinalEntrega.asDate(),
				Float.valueOf(valorPrincipal.getParteInteira() + "." + valorPrincipal.getParteDecimal()));
	}

	/**
	 * Returns the Portuguese ordinal word for 1 to 8. Any other number gets the digit plus "ª", so
	 * 9 gives "9ª".
	 */
	public String nomeQuota(Integer numero) {
		switch (numero) {
		case 1:
			return "Primeira";
		case 2:
			return "Segunda";
		case 3:
			return "Terceira";
		case 4:
			return "Quarta";
		case 5:
			return "Quinta";
		case 6:
			return "Sexta";
		case 7:
			return "S\u00e9tima";
		case 8:
			return "Oitava";
		default:
			return numero + "ª";
		}
	}

	/**
	 * quota is the zero-based row key; one is added wherever the service or the file name needs
	 * the 1-based quota number.
	 */
	private void exibirPdfDarfQuota(final Integer quota) {

		final PainelDownloads painelDownlodas = new PainelDownloads("Darf de Quota", null);
		SwingWorker<byte[], Integer> sw = new SwingWorker<byte[], Integer>() {
			@Override
			protected byte[] doInBackground() throws Exception {
				// publish with no values still triggers process once on the event thread, which
				// sets the progress label.
				publish();
				// The due date comes from column 2 of the selected row and is parsed back into a
				// Date with the same dd/MM/yyyy pattern used to show it.
				return obterPdfDarfQuota(quota + 1, (dataArrecadacao != null ? dataArrecadacao.asDate() : null), new SimpleDateFormat("dd/MM/yyyy").parse(listaOpcoesCota.getConteudoAtual(2)));
			}

			@Override
			protected void process(List<Integer> chunks) {
				painelDownlodas.getLblDescricao().setText("Obtendo Darf");
			}

			@Override
			protected void done() {
				// Reached after the Cancel action below calls cancel(true).
				if (isCancelled()) {
					GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this),
							"OperacaoCancelada pelo usuário");
				} else
					try {
						// The progress panel is closed before get(), so an error dialog does not
						// appear behind it.
						GuiUtil.fecharDialog(painelDownlodas);
						// get() wraps any exception from doInBackground in an ExecutionException,
						// which is why the catch block inspects getCause().
						byte[] darf = get();
						DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();

						// The file name marks the declaration as "retif" when the formatted
						// amending flag is "1", and "origi" otherwise.
						String tipo = declaracaoIRPF.getContribuinte().getDeclaracaoRetificadora().formatado()
								.equals("1") ? "retif" : "origi";

						String nomeArq = IRPFUtil.obterNomeArquivoDarfPDF(
								declaracaoIRPF.getIdentificadorDeclaracao().getCpf().naoFormatado(), tipo,
								String.valueOf(quota + 1));

						// The suggested save path is the file-system view's default directory plus
						// the generated name.
						PdfUtil.exibirPdf(darf, "Darf - Quota",  (new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArq)).getAbsolutePath());

					} catch (Throwable e) {
						e.printStackTrace();
						Throwable cause = e.getCause();
						// Application and service exceptions show their own message; anything else
						// shows a generic error.
						if(cause != null && (cause instanceof AplicacaoException || cause instanceof BarramentoException))
				    		GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this), cause.getMessage());
				    	else
				    		GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFEscolherCota.this), "Ocorreu um erro durante a geração do Darf");
					}
			}
		};

		// Replaces the progress panel's cancel action so that it interrupts the worker and closes
		// the panel.
		painelDownlodas.getBtnCancelar().setAction(new AbstractAction("Cancelar") {
			public void actionPerformed(ActionEvent e) {
				sw.cancel(true);
				GuiUtil.fecharDialog(painelDownlodas);
			}
		});

		// Started before the progress dialog is shown, so the download runs while the dialog is
		// open.
		sw.execute();

		GuiUtil.exibeDialog(painelDownlodas, true, "Imprimir Darf", false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jLabel2 = new javax.swing.JLabel();
		jPanel2 = new javax.swing.JPanel();
		filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0),
				new java.awt.Dimension(32767, 0));
		jPanel1 = new javax.swing.JPanel();
		btnOk = new javax.swing.JButton();
		btnCancelar = new javax.swing.JButton();
		btnAjuda = new javax.swing.JButton();
		filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0),
				new java.awt.Dimension(32767, 0));
		edtNumQuotas = new serpro.ppgd.gui.xbeans.JEditCodigo();
		edtDtArrecadacao = new serpro.ppgd.gui.xbeans.JEditData();
		lblDtArrecadacao = new javax.swing.JLabel();

		// Generated form layout: the labels, quota selector and date editor sit in one column with
		// 45-pixel margins, and the buttons are in a centered row below them.
		setBackground(new java.awt.Color(241, 245, 249));

		jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
		jLabel2.setText("<HTML>Selecione a quota:</HTML>");
		jLabel2.setToolTipText("");
		jLabel2.setMaximumSize(new java.awt.Dimension(117, 15));
		jLabel2.setMinimumSize(new java.awt.Dimension(117, 15));
		jLabel2.setPreferredSize(new java.awt.Dimension(117, 21));

		jPanel2.setBackground(new java.awt.Color(241, 245, 249));
		jPanel2.setOpaque(false);
		// Fillers on both sides of jPanel1 inside this horizontal box keep the button row
		// centered.
		jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, BoxLayout.LINE_AXIS));
		jPanel2.add(filler1);

		jPanel1.setOpaque(false);

		btnOk.setMnemonic('o');
		btnOk.setText("Ok");
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('c');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		btnAjuda.setMnemonic('a');
		btnAjuda.setText("Ajuda");

		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
						.addComponent(btnOk, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(btnCancelar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(btnAjuda).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(btnOk)
						.addComponent(btnCancelar).addComponent(btnAjuda))
						.addContainerGap()));

		jPanel2.add(jPanel1);
		jPanel2.add(filler2);

		edtDtArrecadacao.setEstiloFonte(0);
		edtDtArrecadacao.setToolTipText("Informe a data de nascimento com dois dígitos para dia , mês e quatro para ano");

		// Default text only; the constructor replaces it with obterTextoInformativo().
		lblDtArrecadacao.setText("<html>Darf válido para pagamento até o último dia útil do mês atual.<br/>Darf em atraso até 60 dias possuem como data de validade para pagamento o dia de impressão.<br/><br/><font color=#FF0000><b>Verificar a DATA DE VALIDADE no campo OBSERVAÇÃO do Darf.</b></font></html>");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(45, 45, 45).addGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(edtNumQuotas, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
						.addComponent(edtDtArrecadacao, GroupLayout.PREFERRED_SIZE, 158,
								GroupLayout.PREFERRED_SIZE)
						.addComponent(lblDtArrecadacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
						.addContainerGap(45, Short.MAX_VALUE))
				.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addGap(45, 45, 45)
						.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(edtNumQuotas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(lblDtArrecadacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(edtDtArrecadacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, Short.MAX_VALUE)
						.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
	}// </editor-fold>//GEN-END:initComponents

	private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnOkActionPerformed

		// Column 0 of the selected row is the zero-based index, so "0" means the first quota.
		String cotaSelecionada = listaOpcoesCota.getConteudoAtual(0);
		int cotaEscolhida = Integer.parseInt(cotaSelecionada);
		// With automatic debit authorized, the notice appears when the first-quota flag is set and
		// row 0 is chosen, or when a later row is chosen and either the flag is clear or there is
		// more than one quota. Example: authorized, flag set, 3 quotas, row 1 chosen, so the third
		// condition shows it.
		if(debitoAutomatico 
				&& (primeiraCota && cotaEscolhida==0 || !primeiraCota && cotaEscolhida>0 || qtdCotas > 1 && cotaEscolhida>0)
				)
			GuiUtil.mostrarInfo("aviso_darf_debito_automatico");
		exibirPdfDarfQuota(Integer.valueOf(cotaSelecionada));
		// After transmission the declaration object is finalized with the temporary directory
		// whether or not a Darf was fetched.
		if(declaracaoTransmitida) {
			IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida(declaracaoRef.get(), tempDir);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}// GEN-LAST:event_btnOkActionPerformed

	/**
	 * Skips the Darf but still runs the transmitted-declaration finalization before closing, as Ok
	 * does.
	 */
	private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnCancelarActionPerformed
		if(declaracaoTransmitida) {
			IRPFUtil.finalizarPreencherObjetoDeclaracaoComTransmitida(declaracaoRef.get(), tempDir);
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}// GEN-LAST:event_btnCancelarActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton btnAjuda;
	private javax.swing.JButton btnCancelar;
	private javax.swing.JButton btnOk;
	/**
	 * Shown only in test builds; bound to dataArrecadacao.
	 */
	private serpro.ppgd.gui.xbeans.JEditData edtDtArrecadacao;
	/**
	 * Quota selector bound to listaOpcoesCota.
	 */
	private serpro.ppgd.gui.xbeans.JEditCodigo edtNumQuotas;
	private javax.swing.Box.Filler filler1;
	private javax.swing.Box.Filler filler2;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JLabel lblDtArrecadacao;
	// End of variables declaration//GEN-END:variables
}
