/*
 * Lets the user pick a transmitted declaration from a table and view or print its Darf for
 * returning emergency aid. Selecting a row enables Ok. Ok or a double click hides the enclosing
 * dialog, maps the selected view row to its model row and calls imprimirDarf. That method loads
 * the declaration, finds its receipt file, reads the aid values from it and either renders the
 * Darf or shows an information message. The caller reads isCancelou and getTipoOperacao after the
 * dialog closes. Both button handlers cast the root component to JDialog, so the panel must be
 * shown inside one.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.impressao.ImpressaoDarfAuxilioEmergencial;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.negocio.util.Validador;

public class PainelImprimirDarfAuxilioEmergencial extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Como fazer para.../Imprimir Darf de Auxílio Emergencial";
	private File dirSelecionado = new File(UtilitariosArquivo.getPathTransmitidas());
	private List<RepositorioDeclaracaoCentralTxt> repositorios;

	/**
	 * Set to true only by the Cancel button. Closing through Ok leaves it false.
	 */
	private boolean cancelou;

	public PainelImprimirDarfAuxilioEmergencial() {

		// Must run first: the help IDs and configurarPainelDeclaracoes use btnAjuda and the table
		// that are created here.
		initComponents();

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);


		configurarPainelDeclaracoes();
	}

	private void configurarPainelDeclaracoes() {

		// Single selection means btnImprimirActionPerformed handles at most one row per click.
		subpainelDeclaracoesTransmitidas.getTabela().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Keeps Ok enabled exactly while at least one row is selected, so it is disabled
				// again after the selection is cleared.
				if (subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
					btnImprimir.setEnabled(true);
				} else {
					btnImprimir.setEnabled(false);
				}
			}
		});


		subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click on a selected row acts like Ok; the null event is fine because
				// the handler never reads it.
				if (e.getClickCount() == 2 && subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount() > 0) {
					btnImprimirActionPerformed(null);
				}
			}
		});

	}


	/**
	 * In the save variant the Imprimir option is hidden and Visualizar is forced, so
	 * getTipoOperacao returns 1.
	 */
	public PainelImprimirDarfAuxilioEmergencial(boolean salvarImagem) {
		this();
		if (salvarImagem) {
			jLabel1.setText("Selecione a declaração para salvar o recibo:");
			rbImprimir.setVisible(false);
			rbVisualizar.setSelected(true);
		}
	}

	private File getArquivoDec(String path, File dir, String nomeFileRec) {

		String nomeFileDec = null;
		File retorno = null;

		if (nomeFileRec.length() > 12) {

			nomeFileDec = nomeFileRec.substring(0, nomeFileRec.length() - 4) + ".DEC";

			retorno = new File(path + File.separator + nomeFileDec);
		} else {

			FilenameFilter filterDEC = new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					boolean retorno = Validador.validarString(name, ConstantesGlobaisIRPF.PADRAO_NOME_ARQ_DECLARACAO);
					return retorno;
				}
			};

			File[] files = dir.listFiles(filterDEC);
			File fileDecMaisAtual = null;

			for (int i = 0; i < files.length; i++) {

				String nomeArqDecAtual = files[i].getName();

				if ((fileDecMaisAtual == null || fileDecMaisAtual.lastModified() <= files[i].lastModified()) // Pego o arquivo Dec mais recente
						&& nomeArqDecAtual.substring(0, 8).equals(nomeFileRec.subSequence(0, 8))) { //só pode importar DEC se tiver o mesmo CPF do recibo
					fileDecMaisAtual = files[i];
				}
			}

			retorno = fileDecMaisAtual;

			if (retorno == null) {
				nomeFileDec = nomeFileRec.substring(0, nomeFileRec.length() - 4) + ".DEC";

				retorno = new File(path + File.separator + nomeFileDec);
			}
		}

		return retorno;
	}

	/**
	 * Builds the widgets and the GroupLayout: a title label above, the declarations table on the
	 * left, and the options and buttons on the right.
	 */
	private void initComponents() {

		buttonGroup1 = new ButtonGroup();
		jLabel1 = new JLabel();
		jPanel1 = new JPanel();
		btnImprimir = new JButton();
		btnSair = new JButton();
		btnAjuda = new JButton();
		rbImprimir = new JRadioButton();
		rbVisualizar = new JRadioButton();
		jLabel2 = new JLabel();
		subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		jLabel1.setFont(FontesUtil.FONTE_NORMAL);
		jLabel1.setForeground(new Color(0, 74, 106));
		jLabel1.setText("Selecione a declaração para imprimir o Darf de Devolução do Auxílio Emergencial:");

		jPanel1.setBackground(new Color(241, 245, 249));
		jPanel1.setForeground(new Color(255, 255, 255));
		btnImprimir.setMnemonic('o');
		btnImprimir.setText("Ok");
		// Starts disabled because no row is selected yet; the selection listener turns it on.
		btnImprimir.setEnabled(false);
		btnImprimir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnImprimirActionPerformed(evt);
			}
		});

		btnSair.setMnemonic('c');
		btnSair.setText("Cancelar");
		btnSair.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnSairActionPerformed(evt);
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
		// Visualizar is the default, so getTipoOperacao returns 1 unless the user switches to
		// Imprimir.
		rbVisualizar.setSelected(true);
		rbVisualizar.setText("Visualizar");

		jLabel2.setFont(FontesUtil.FONTE_NORMAL);
		jLabel2.setForeground(new Color(0, 74, 106));
		jLabel2.setText("Selecione a opção desejada:");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup().add(0, 0, Short.MAX_VALUE).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(rbVisualizar).add(rbImprimir).add(jLabel2)))
				.add(jPanel1Layout.createSequentialGroup()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(btnSair).add(btnAjuda).add(GroupLayout.TRAILING, btnImprimir, GroupLayout.PREFERRED_SIZE, 97,
								GroupLayout.PREFERRED_SIZE))
						.add(0, 0, Short.MAX_VALUE)))));

		// Gives the three buttons one common width, the widest of them, with Ok's preferred width
		// fixed at 97.
		jPanel1Layout.linkSize(new Component[] { btnAjuda, btnImprimir, btnSair }, GroupLayout.HORIZONTAL);

		// The flexible gap of at least 41 pixels separates the radio buttons from the button stack
		// beneath them.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
				jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel2).addPreferredGap(LayoutStyle.UNRELATED).add(rbVisualizar).addPreferredGap(LayoutStyle.RELATED).add(rbImprimir)
						.addPreferredGap(LayoutStyle.RELATED, 41, Short.MAX_VALUE).add(btnImprimir).addPreferredGap(LayoutStyle.RELATED).add(btnSair).addPreferredGap(LayoutStyle.RELATED).add(btnAjuda)
						.addContainerGap()));

		jPanel1Layout.linkSize(new Component[] { btnAjuda, btnImprimir, btnSair }, GroupLayout.VERTICAL);

		btnImprimir.getAccessibleContext().setAccessibleName("OK");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
						.add(layout.createSequentialGroup().add(subpainelDeclaracoesTransmitidas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.add(layout.createSequentialGroup().add(jLabel1).add(0, 0, Short.MAX_VALUE)))
				.addContainerGap()));
		// The table starts at a height of 408 and absorbs any extra height. The side panel keeps
		// its preferred size at the top.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.LEADING).add(subpainelDeclaracoesTransmitidas, GroupLayout.DEFAULT_SIZE, 408, Short.MAX_VALUE)
						.add(layout.createSequentialGroup().add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)))
				.addContainerGap()));

		jLabel1.getAccessibleContext().setAccessibleName("Selecione os declarações para imprimir o recibo. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
	}


	/**
	 * The dialog is hidden before any Darf is produced, so the panel's chooser is gone while the
	 * viewer or printer runs.
	 */
	private void btnImprimirActionPerformed(ActionEvent evt) {

		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);

		int[] linhasSelecionadas = this.subpainelDeclaracoesTransmitidas.getTabela().getSelectedRows();
		int[] rows = new int[linhasSelecionadas.length];

		for (int j = 0; j < rows.length; j++) {
			// Maps the view index to the model index because the table may be sorted; for example,
			// view row 0 could be model row 3. The cast assumes the table's sorter is a
			// TableRowSorter.
			rows[j] = ((TableRowSorter<?>) this.subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(linhasSelecionadas[j]);
		}

		for (int i = 0; i < rows.length; i++) {
			int linha = rows[i];
			// Skips any row that maps to -1 rather than asking the table for an identifier at that
			// index.
			if (linha != -1) {
				imprimirDarf(linha);
			}
		}

	}

	private void btnSairActionPerformed(ActionEvent evt) {

		// Set before hiding, so the caller sees true as soon as the dialog returns.
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Returns 1 for Visualizar, 3 for Imprimir and 0 if neither is selected. The value is passed
	 * as the operation code to ImpressaoDarfAuxilioEmergencial.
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

	private ButtonGroup buttonGroup1;
	private JButton btnAjuda;
	private JButton btnImprimir;
	private JButton btnSair;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;

	private JRadioButton rbImprimir;
	private JRadioButton rbVisualizar;
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;

	/**
	 * Takes a model row index. It reads that row's identifier and uses the unformatted CPF and
	 * receipt number to load the full declaration.
	 */
	public void imprimirDarf(int linhaSelecionada) {

		IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(linhaSelecionada);

		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(), id.getNumReciboTransmitido().naoFormatado());

		// Builds the path of the delivered declaration file in the transmitted folder, then
		// derives the matching receipt file from it.
		File decGeradaEntrega = IRPFTxtUtil.montaPathTXTDeclaracao(UtilitariosArquivo.getPathTransmitidas(), id, true);
		File fileRec = UtilitariosArquivo.getRECCorrespondente(decGeradaEntrega);

		try {

			// Reads the emergency-aid values from the receipt file through a repository opened
			// with the ARQ_COMPLRECIBO layout.
			RepositorioDeclaracaoCentralTxt repositorioDeclaracaoCentralTxt = new RepositorioDeclaracaoCentralTxt("ARQ_COMPLRECIBO", fileRec);
			Map<String, String> mapAuxilio = repositorioDeclaracaoCentralTxt.recuperarValoresAuxilioEmergencial();

			String pathDados = id.getPathArquivo().toString();
			// A retifying-declaration flag of "1" gives "retif"; any other value gives "origi".
			// The result becomes part of the PDF name.
			String tipo = dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals("1") ? "retif" : "origi";

			// The PDF name is set globally before the report is built, from the CPF, the
			// declaration type and the darfauxilio tag.
			IRPFUtil.setNomeArquivo(IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), tipo, "darfauxilio", null));
			String cpf = id.getCpf().formatado();
			String nome = id.getNome().formatado();

			// An empty map means the receipt carries no aid values, so only the darf_sem_info
			// message is shown and no report is built.
			if (!mapAuxilio.isEmpty()) {
				ImpressaoDarfAuxilioEmergencial imp = new ImpressaoDarfAuxilioEmergencial("Darf", "relDarfAuxilio.jasper", pathDados, "/classe", cpf, nome, getTipoOperacao(), mapAuxilio, null, dec);
				imp.vizualizarDarf(mapAuxilio);
			} else {
				GuiUtil.mostrarInfo("darf_sem_info");
			}
		} catch (BarramentoException ex) {
			// A BarramentoException is logged and shown as a service-unavailable error. Any other
			// exception is only logged, with nothing shown to the user.
			LogPPGD.erro(ex.getMessage());
			GuiUtil.mostrarErro("nuvem.erro.servico_indisponivel");
		} catch (Exception ex) {
			LogPPGD.erro(ex.getMessage());
		}
	}

	/**
	 * True only if the user left through Cancel. The caller checks this after the dialog is
	 * hidden.
	 */
	public boolean isCancelou() {
		return cancelou;
	}

}
