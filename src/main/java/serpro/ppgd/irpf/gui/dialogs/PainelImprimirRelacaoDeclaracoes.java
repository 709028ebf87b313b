/*
 * Lets the user view or print a report that lists every stored declaration, from a panel hosted in
 * a JDialog. Pressing Ok hides the dialog and reads each identifier from IRPFFacade. Any result
 * not yet stored is computed and saved first. One string map per declaration is built, and the
 * maps are sorted to follow the declaration table's current sort. The maps then fill the compiled
 * report "relDeclaracoes.jasper", which is shown in a viewer or sent to the printer according to
 * the selected radio button. Cancel only sets a flag that the caller reads through isCancelou once
 * the dialog is hidden.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.TableRowSorter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRMapArrayDataSource;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.formatosexternos.PPGDJasperViewer;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracao;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class PainelImprimirRelacaoDeclaracoes extends javax.swing.JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Column indices of edtTableDecs that the Ok comparator matches against the table's sort keys;
	 * sort keys on any other column, including index 0, are ignored when ordering the report.
	 */
	private static final int INDICE_COLUNA_TIPO = 1;
	private static final int INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA = 2;
	private static final int INDICE_COLUNA_CPF = 3;
	private static final int INDICE_COLUNA_NOME = 4;
	/**
	 * Starts false and becomes true only in the Cancel handler; Ok leaves it unchanged, so after
	 * the dialog closes false means Ok was pressed or the window was closed some other way.
	 */
	private boolean cancelou;

    private JButton btnCancelar;
    private JButton btnOk;
    private ButtonGroup buttonGroup1;
    private TableSelecionaDeclaracao edtTableDecs;
    private JLabel jLabel10;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JRadioButton rbImprimir;
    private JRadioButton rbVisualizar;

    public PainelImprimirRelacaoDeclaracoes() {
        this.cancelou = false;
        this.initComponents();
        // Paints the viewport white so any area not covered by table rows matches the table
        // instead of the panel colour.
        jScrollPane1.getViewport().setBackground(Color.WHITE);
    }

	public PainelImprimirRelacaoDeclaracoes(boolean salvarImagem) {
		this();
		// When salvarImagem is true the print option is hidden and Visualizar is forced on, so
		// getTipoOperacao can only return 1 from the user's choice.
		if(salvarImagem) {
			rbImprimir.setVisible(false);
			rbVisualizar.setSelected(true);
		}
	}

    /**
     * Initializes the form components.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        rbVisualizar = new JRadioButton();
        jLabel10 = new JLabel();
        rbImprimir = new JRadioButton();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jScrollPane1 = new JScrollPane();
        edtTableDecs = new TableSelecionaDeclaracao();
        // The panel and the options panel share the same light background so the radio buttons,
        // which get the same colour below, blend in.
        setBackground(new java.awt.Color(241, 245, 249));
        setForeground(new java.awt.Color(255, 255, 255));
        jPanel2.setBackground(new java.awt.Color(241, 245, 249));
        jPanel2.setForeground(new java.awt.Color(255, 255, 255));
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {

            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        rbVisualizar.setBackground(new java.awt.Color(241, 245, 249));
        // Both radio buttons are in buttonGroup1, so selecting one clears the other; Visualizar is
        // preselected, so view is the default operation.
        buttonGroup1.add(rbVisualizar);
        rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
        rbVisualizar.setSelected(true);
        rbVisualizar.setText("Visualizar");
        jLabel10.setFont(FontesUtil.FONTE_NORMAL);
        jLabel10.setForeground(new java.awt.Color(0, 74, 106));
        jLabel10.setText("Selecione a op\u00E7\u00E3o desejada:");
        rbImprimir.setBackground(new java.awt.Color(241, 245, 249));
        buttonGroup1.add(rbImprimir);
        rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
        rbImprimir.setText("Imprimir");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(
								jPanel2Layout
										.createSequentialGroup()
										.add(
												jPanel2Layout
														.createParallelGroup(GroupLayout.LEADING)
														.add(rbVisualizar)
														.add(rbImprimir)
														.add(
																jPanel2Layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.add(
																				jPanel2Layout
																						.createParallelGroup(GroupLayout.LEADING, false)
																						.add(btnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																						.add(btnOk, GroupLayout.PREFERRED_SIZE, 94,
																								GroupLayout.PREFERRED_SIZE)))).addContainerGap(
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Ok and Cancel are linked horizontally here and vertically further down, so both buttons
        // always have the same size.
        jPanel2Layout.linkSize(new java.awt.Component[] { btnCancelar, btnOk }, GroupLayout.HORIZONTAL);
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								jPanel2Layout
										.createSequentialGroup()
										.add(jLabel10, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
										.add(18, 18, 18)
										.add(rbVisualizar)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(rbImprimir)
										.addPreferredGap(LayoutStyle.RELATED, 115, Short.MAX_VALUE)
										.add(btnOk)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(btnCancelar).add(47, 47, 47)));
        jPanel2Layout.linkSize(new java.awt.Component[] { btnCancelar, btnOk }, GroupLayout.VERTICAL);
        btnOk.getAccessibleContext().setAccessibleName("OK");
        // jPanel3 is a legend of three icon labels shown under the table; the icons are loaded
        // from the classpath.
        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
        jLabel3.setFont(FontesUtil.FONTE_NORMAL);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png"))); // NOI18N
        jLabel3.setText("Transmitida");
        jLabel4.setFont(FontesUtil.FONTE_NORMAL);
        jLabel4.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_completa.png"))); // NOI18N
        jLabel4.setText("Completa");
        jLabel5.setFont(FontesUtil.FONTE_NORMAL);
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/AB_simplif.png"))); // NOI18N
        jLabel5.setText("Simplificada");
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(jLabel3, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jLabel4, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(jLabel5).addContainerGap(
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(
						jPanel3Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel3, GroupLayout.PREFERRED_SIZE, 28,
								GroupLayout.PREFERRED_SIZE).add(jLabel5).add(jLabel4)));
        jPanel3Layout.linkSize(new java.awt.Component[] { jLabel3, jLabel4, jLabel5 }, GroupLayout.VERTICAL);
        jLabel3.getAccessibleContext().setAccessibleName("");
        jLabel3.getAccessibleContext().setAccessibleDescription("");
        jLabel4.getAccessibleContext().setAccessibleName("");
        jLabel4.getAccessibleContext().setAccessibleDescription("");
        jLabel5.getAccessibleContext().setAccessibleName("");
        jLabel5.getAccessibleContext().setAccessibleDescription("");
        jScrollPane1.setViewportView(edtTableDecs);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
		// The table and the legend are stacked in the left column and the options panel sits to
		// their right; the table takes the extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE)).addPreferredGap(
						LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING, false).add(jScrollPane1, 0, 0, Short.MAX_VALUE).add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(
						LayoutStyle.RELATED).add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)));
    }

    // </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnCancelarActionPerformed
        // The flag is set before hiding so a caller blocked on a modal dialog already sees true
        // when control returns; the root of this panel must be a JDialog, or the cast throws.
        this.cancelou = true;
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }// GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The dialog is hidden before the report is built, so every later failure happens after the
     * dialog is gone and only reaches the console or the log.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_btnOkActionPerformed
        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
        List<Map<String, String>> parametros = new ArrayList<Map<String, String>>();
        ColecaoIdDeclaracao colIdDeclaracoes = IRPFFacade.getListaIdDeclaracoes();
        // Every item of the collection is cast to IdentificadorDeclaracao, so the collection must
        // hold only that type.
        for (Iterator<? extends ObjetoNegocio> iterator = colIdDeclaracoes.itens().iterator(); iterator.hasNext();) {
			IdentificadorDeclaracao idDeclaracao = (IdentificadorDeclaracao)iterator.next();
            String resultadoDeclaracao = idDeclaracao.getResultadoDeclaracao().formatado();
			// An empty formatted result means none is stored yet. The full declaration is then
			// loaded by CPF and receipt number, and the balance payable is compared with the
			// refund. For example, payable 0 and refund 150 gives a negative compare and "IAR";
			// payable 200 and refund 0 gives "IAP"; equal values give "SSI".
			if(resultadoDeclaracao.isEmpty()) {
				// Resultado ainda nao gravado: calcula a partir da declaracao e salva o demonstrativo
				DeclaracaoIRPF declaracao = IRPFFacade
						.getInstancia().recuperarDeclaracaoIRPF(
								idDeclaracao.getCpf().naoFormatado(),
								idDeclaracao.getNumReciboTransmitido()
										.naoFormatado());
				Valor impostoRestituir = declaracao.getResumo()
						.getCalculoImposto().getImpostoRestituir();
				Valor impostoPagar = declaracao.getResumo().getCalculoImposto()
						.getSaldoImpostoPagar();
				int resultCompare = impostoPagar.compareTo(impostoRestituir);
				if (resultCompare == 0) {
					resultadoDeclaracao = "SSI";
				} else {
					resultadoDeclaracao = (resultCompare < 0 ? "IAR" : "IAP");
				}
				declaracao.getIdentificadorDeclaracao().getResultadoDeclaracao()
						.setConteudo(resultadoDeclaracao);
				// A failed save is only logged; the computed result is still used for this report
				// row.
				try {
					ControladorGui.salvarDemonstrativo(declaracao);
				} catch (Exception e) {
					LogPPGD.erro(e.getMessage());
				}
			}
            String pathTransmitidas = UtilitariosArquivo.getPathGravadas();
            // declaracaoFoiTransmitida returns a receipt number, or null when no transmitted file
            // is found under the recorded-files path; a non-null value marks the row as
            // transmitted.
            String numRecibo = IRPFTxtUtil.declaracaoFoiTransmitida(idDeclaracao, pathTransmitidas);
            boolean foiTransmitida = (numRecibo != null);

            // The map keys are the field names the report reads, so renaming a key here would
            // leave that report field unfilled.
            Map<String, String> registro = new HashMap<String, String>();
            // "0" marks a complete declaration and "1" any other kind; "transmitida" uses "1" and
            // "0" the same way.
            registro.put("tipodeclaracao", idDeclaracao.isCompleta() ? "0" : "1");
			registro.put("transmitida", (foiTransmitida ? "1" : "0"));
			if(foiTransmitida) {
				registro.put("numerorecibo", IRPFTxtUtil.formataNumeroRecibo(numRecibo));
			} else {
				// An empty string rather than no entry keeps the receipt field defined for
				// untransmitted rows.
				registro.put("numerorecibo", "");	
			}
            registro.put("cpf", idDeclaracao.getCpf().formatado());
            registro.put("nome", idDeclaracao.getNome().naoFormatado());
            // Ajuste is tested first, then espolio, then saida, so only one letter is stored even
            // if several flags are set; none set gives an empty string.
            registro.put("tipodeclaracaoAES", (idDeclaracao.isAjuste()? "A": (idDeclaracao.isEspolio() ? "E" : (idDeclaracao.isSaida() ? "S" : ""))));
            registro.put("declaracaoretificadora", idDeclaracao.getDeclaracaoRetificadora().naoFormatado());
            registro.put("resultado", resultadoDeclaracao);
            parametros.add(registro);
        }

        // Ordena os registros conforme a ordenacao atual da tabela
        Collections.sort(parametros, new Comparator<Map<String, String>>() {
        	@Override
            public int compare(Map<String,String> registro1, Map<String,String> registro2){
        		// The table's row sorter must be a TableRowSorter, or this cast throws.
        		TableRowSorter<?> ts = (TableRowSorter<?>) edtTableDecs.getRowSorter();
                List<? extends RowSorter.SortKey> sortKeys = ts.getSortKeys();
                for (RowSorter.SortKey sk : sortKeys) {
        			SortOrder ordem;
        			if(sk.getColumn() == INDICE_COLUNA_TIPO && 
        					(ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
		    			// A sort on column 1 orders rows by their declaracaoretificadora text,
		    			// ignoring case; the comparison is scaled by the integer IRPFUtil derives
		    			// from the sort order.
		    			return registro1.get("declaracaoretificadora")
		                		.compareToIgnoreCase(registro2.get("declaracaoretificadora")) 
		                		* IRPFUtil.converterSortOrderParaInteiro(ordem);
					} else if(sk.getColumn() == INDICE_COLUNA_AJUSTE_ESPOLIO_SAIDA && 
								(ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
	    					// A sort on column 2 orders rows by the A/E/S letter, where the empty
	    					// string of a plain declaration comes before any letter in ascending
	    					// terms.
	    					return registro1.get("tipodeclaracaoAES")
	    							.compareToIgnoreCase(registro2.get("tipodeclaracaoAES"))
	    							* IRPFUtil.converterSortOrderParaInteiro(ordem);
						} else if(sk.getColumn() == INDICE_COLUNA_CPF && 
										(ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
	    					// A sort on column 3 compares the formatted CPF text, so ordering
	    					// follows the formatted digits character by character.
	    					return registro1.get("cpf").compareToIgnoreCase(registro2.get("cpf"))
	    								* IRPFUtil.converterSortOrderParaInteiro(ordem);
					} else if(sk.getColumn() == INDICE_COLUNA_NOME && 
										(ordem = sk.getSortOrder()) != SortOrder.UNSORTED) {
	    					return registro1.get("nome").compareToIgnoreCase(registro2.get("nome"))
	    							* IRPFUtil.converterSortOrderParaInteiro(ordem);
					}
				}
                return 0;
            }
        });

        try {
            int tipoOperacao = this.getTipoOperacao();

            // The compiled report is loaded through the thread's context class loader; each sorted
            // map becomes one report row in list order, and "exercicio" is passed as a report
            // parameter.
            InputStream streamRel = Thread.currentThread().getContextClassLoader().getResourceAsStream("relDeclaracoes.jasper");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("exercicio", ConstantesGlobais.EXERCICIO);
            JasperPrint print = JasperFillManager.fillReport(streamRel, params, new JRMapArrayDataSource(parametros.toArray()));
            // The print name is taken from the same helper the PDF export uses for its file name.
            print.setName(IRPFUtil.obterNomeArquivoPDF(null, null, "relacaodecl", null));

            // The codes come from getTipoOperacao: 1 opens the viewer and 3 prints. A result of 0
            // falls through every branch, so the report is filled but nothing is shown.
            if (tipoOperacao == 1) {
                PPGDJasperViewer viewer = new PPGDJasperViewer(print, false, new Locale("pt",
                        "BR"));
                
                viewer.setTitle("Declara\u00E7\u00E3o");
                // The viewer takes the icon of the first frame the application opened.
                viewer.setIconImage(Frame.getFrames()[0].getIconImage());
                // Traz o visualizador de volta para a frente na primeira perda de foco
    			((JFrame) viewer).addWindowFocusListener(new WindowFocusListener() {
    				private boolean firstLost = true;
    				public void windowGainedFocus(WindowEvent e) {
    				}
    				public void windowLostFocus(WindowEvent e) {
    					if(firstLost) {
	    					e.getWindow().toFront();
	    					firstLost = false;
    					}
    				}
    			});
                viewer.setVisible(true);

            } else if (tipoOperacao == 2) {
                byte[] bytes = JasperExportManager.exportReportToPdf(print);
                IRPFUtil.exibirArquivoNavegador(bytes, IRPFUtil
                        .obterNomeArquivoPDF(null, null, "relacaodecl", null));
            } else if (tipoOperacao == 3) {
                // Passing false sends the report to the default printer without showing a print
                // dialog.
                JasperPrintManager.printReport(print, false);
            }

        } catch (JRException e) {
            // A fill or export error is only printed to standard error; the user sees no message
            // because the dialog is already hidden.
            e.printStackTrace(System.err);
        }
    }// GEN-LAST:event_btnOkActionPerformed

    /**
     * @return Returns the tipoOperacao. 0 -&gt; nenhuma operação. 1 -&gt;
     *         visualização. 3 -&gt; imprimir.
     */
    public int getTipoOperacao() {
        // Visualizar is tested first, so it wins if both buttons ever report selected; 0 comes
        // back only when the group holds no selection.
        if (this.rbVisualizar.isSelected()) {
            return 1;
        }
        if (this.rbImprimir.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * @return Returns the cancelou.
     */
    public boolean isCancelou() {
        // Meant to be read after the dialog has been hidden, to tell a cancelled dialog from one
        // closed by Ok.
        return this.cancelou;
    }

}
