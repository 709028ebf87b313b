/*
 * Swing panel, shown inside a JDialog, that collects the bank account for receiving a tax refund.
 * It also shows the refund amount and the effective tax rate. The declaration constructor builds
 * the components, loads the declaration into SubPainelDadosBancarios, registers the help topic,
 * fills the CPF, name, amount and rate labels, and limits forward focus on the buttons to TAB. The
 * no-argument constructor only builds the components and sizes the sub panel. The sub panel is
 * created with three of this panel's labels, and Ok and Cancel share the opcao rule: 1 after Ok,
 * otherwise unchanged.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Painel que corresponde ao conteúdo da tela de preenchimento dos dados para o cadastro de
 * restituição.  
 *
 */
public class PainelDadosRestituicao extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Help topic key, registered on both the panel and the Ajuda button.
	 */
	private static final String HELP_ID = "Fichas da Declaração/Resumo da Declaração/Informações Bancárias";

    /**
     * Starts at -1, and only btnOkActionPerformed changes it, to 1. Cancel hides the dialog and
     * leaves it unchanged.
     */
    protected int opcao = -1;
	/**
	 * These static finals are looked up once, when the class is initialised, not for each panel.
	 * The message sources must therefore be ready before this class is first used.
	 */
	public final static String TEXTO_EXP_1 = MensagemUtil.getMensagem("texto_explicativo_restituicao_1");
	public final static String TEXTO_EXP_2 = MensagemUtil.getMensagem("texto_explicativo_restituicao_2");
	/**
	 * Unlike the three key-based texts, this one is fetched as HTML from the message table by its
	 * code.
	 */
	public final static String TEXTO_EXP_PIX = CadastroTabelasIRPF.recuperarMensagemHTML(CodigoTabelaMensagens.CODIGO_00507);
	public final static String TEXTO_CODIGO_BANCO = MensagemUtil.getMensagem("texto_codigo_banco");
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JPanel jPanel2;
    private JLabel lblAliquotaEfetiva;
    private JLabel lblCPFContribuinte;
    private JLabel lblCodigoBanco;
    private JLabel lblImpostoRestituir;
    private JLabel lblNomeContribuinte;
    private SubPainelDadosBancarios subPainelDadosBancarios;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form PainelDadosRestituicao
     */
    public PainelDadosRestituicao(DeclaracaoIRPF dec) {
        // Must run first: the following steps use the sub panel, buttons and labels that it
        // creates.
        initComponents();
        
        // Hands the declaration to the sub panel only after initComponents has created it.
        configurarSubPainelDadosBancarios(dec);
        
        // Obtém o sistema de ajuda e o configura no componente
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        // btnAjuda has no action listener of its own, so this registration is its only link to
        // help.
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

        // Reads the refund amount and the effective rate from the declaration's tax calculation.
        // The amount is prefixed with "R$", and the rate gets "%" appended after its formatted
        // value. The resumo, the calculation and both values must be non-null.
        lblImpostoRestituir.setText("<html><b>Imposto a Restituir:</b>  R$ " + dec.getResumo().getCalculoImposto().getImpostoRestituir().formatado() + "</html>");
        lblAliquotaEfetiva.setText("<html><b>Alíquota Efetiva:</b>  " + dec.getResumo().getCalculoImposto().getAliquotaEfetiva().formatado() + "%</html>");

        // Replaces the design-time placeholders with the declaration's formatted CPF and name.
        lblCPFContribuinte.setText("<html><b>CPF:</b> " + dec.getIdentificadorDeclaracao().getCpf().formatado() + "</html>");
        lblNomeContribuinte.setText("<html><b>Nome:</b> " + dec.getIdentificadorDeclaracao().getNome().formatado() + "</html>");
        
        // Must follow initComponents, since it changes the focus keys of the three buttons.
        inibirEnterNavegacaoFocoBotoes();
        // Only the 550 px width affects layout. The vertical group gives the sub panel an explicit
        // preferred height of 262, which GroupLayout uses instead of the 100 set here.
        subPainelDadosBancarios.setPreferredSize(new Dimension(550, 100));
    }

	/**
	 * Same three-step order as the debit panel, but here the first flag is false.
	 */
	private void configurarSubPainelDadosBancarios(DeclaracaoIRPF dec) {
    	subPainelDadosBancarios.configurarTela(false, false);
    	subPainelDadosBancarios.setDeclaracao(dec);
    	subPainelDadosBancarios.configurarComponentes();
	}

	/**
	 * Builds the layout without a declaration. The labels keep their placeholder texts, the sub
	 * panel gets no declaration, and no help topic or focus-key change is applied.
	 */
	public PainelDadosRestituicao(){
	    initComponents();
	    // Repeats the declaration constructor's sub panel sizing, so both constructors give the
	    // sub panel the same width.
	    subPainelDadosBancarios.setPreferredSize(new Dimension(550, 100));
	}

    /**
     * Faz com que apenas a tecla TAB avance o foco a partir dos botões.
     */
    private void inibirEnterNavegacaoFocoBotoes() {
    	
    	// A set holding only plain TAB, with no modifiers.
    	Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
    	set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    	
    	// Replacing each button's forward traversal keys with this set overrides the inherited
    	// ones. From these buttons, only plain TAB moves focus forward, and Ctrl+TAB no longer
    	// does; backward traversal keys are unchanged.
    	btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    	btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    	btnAjuda.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    	
	}

	/** This method is called from within the constructor to
     * initialize the form.
     */// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCPFContribuinte = new JLabel();
        lblNomeContribuinte = new JLabel();
        lblImpostoRestituir = new JLabel();
        lblAliquotaEfetiva = new JLabel();
        lblCodigoBanco = new JLabel();
        jLabel3 = new JLabel();
        jLabel7 = new JLabel();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        // The sub panel receives jLabel3, jLabel7 and lblCodigoBanco. This is why all three are
        // created on earlier lines: passing them before creation would pass nulls.
        subPainelDadosBancarios = new SubPainelDadosBancarios(jLabel3, jLabel7, lblCodigoBanco);

        setBackground(new Color(241, 245, 249));
        setName(""); // NOI18N
        // The preferred size of 705 by 680 px is the size the enclosing dialog gets if it packs to
        // this panel.
        setPreferredSize(new Dimension(705, 680));

        // Placeholder only; the declaration constructor replaces it.
        lblCPFContribuinte.setText("CPF: 999.999.999-99"); // NOI18N

        lblNomeContribuinte.setText("Nome: Contribuinte de Testes Com Sobrenomes Grande Demais da Comta"); // NOI18N

        lblImpostoRestituir.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder showing the widest expected amount; the declaration constructor replaces it.
        lblImpostoRestituir.setText("Imposto a Restituir:  R$ 99.999.999.999,99");

        lblAliquotaEfetiva.setHorizontalAlignment(SwingConstants.LEFT);
        lblAliquotaEfetiva.setText("Alíquota Efetiva:  100,00 %");

        lblCodigoBanco.setText("<HTML>Informe o código do banco (3 algarismos)</HTML>");
        lblCodigoBanco.setVerticalAlignment(SwingConstants.BOTTOM);

        jLabel3.setHorizontalAlignment(SwingConstants.LEFT);
        // Wrapped in HTML paragraphs, so the text wraps inside the fixed 486 px width the main
        // layout gives this label.
        jLabel3.setText("<HTML><P>Informe o código da agência onde deseja receber sua restituição, SEM o dígito verificador, caso este exista.</P><P><br><b>Exemplo:</b><br>1234-5, sendo 1234 o código da agência e 5 o dígito verificador.</P><P>Neste caso, informe, no campo da agência 1234 e não inclua o dígito verificador.</P></HTML>");
        jLabel3.setVerticalAlignment(SwingConstants.TOP);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("<HTML>Para autorizar o crédito automático na conta bancária, informe o nº da conta para crédito, inclusive o DV, se houver<BR> <br><b>Exemplo:</b><br>5678-9, sendo 5678 o número da conta e 9 o dígito verificador. Neste caso, informe no campo Nº da conta  5678 e, no campo DV, 9.</HTML>");

        // Matches the panel background, because jPanel2 stays opaque and would otherwise paint a
        // different colour.
        jPanel2.setBackground(new Color(241, 245, 249));

        // Mnemonics give Alt+O, Alt+C and Alt+A access to the three buttons.
        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('c');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('a');
        btnAjuda.setText("Ajuda");

        // Button strip: a 34 px left gap, fixed widths of 86, 88 and 80 px, then a trailing gap of
        // at least 31 px that can stretch.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(34, 34, 34)
                .add(btnOk, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE)
            )
        );
        // The buttons share a baseline, and the gap below them stretches to fill any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnOk)
                    .add(btnCancelar)
                    .add(btnAjuda)
                )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
        );

        // Horizontally, the button strip is indented 189 px. The help labels are indented 99 px,
        // at 486 px for jLabel7 and jLabel3 and 362 px for lblCodigoBanco. The CPF/name and
        // amount/rate rows start at the container gap. The sub panel is right-aligned with a fixed
        // 77 px gap after it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(189, 189, 189)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    )
                    .add(layout.createSequentialGroup()
                        .add(99, 99, 99)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel7, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel3, GroupLayout.PREFERRED_SIZE, 486, GroupLayout.PREFERRED_SIZE)
                            .add(lblCodigoBanco, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                        )
                    )
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(layout.createSequentialGroup()
                                .add(lblCPFContribuinte)
                                .add(18, 18, 18)
                                .add(lblNomeContribuinte)
                            )
                            .add(layout.createSequentialGroup()
                                .add(lblImpostoRestituir)
                                .add(27, 27, 27)
                                .add(lblAliquotaEfetiva)
                            )
                        )
                    )
                )
                .addContainerGap(41, Short.MAX_VALUE)
            )
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(0, 0, Short.MAX_VALUE)
                .add(subPainelDadosBancarios, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(77, 77, 77))
        );
        // Top to bottom: CPF and name, amount and rate (the rate fixed at 20 px high), the sub
        // panel at 262 px, the bank-code prompt, jLabel3 (125 px), jLabel7 (123 px), a stretchable
        // gap, then the buttons with a 5 px bottom margin.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblCPFContribuinte)
                    .add(lblNomeContribuinte)
                )
                 .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblImpostoRestituir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblAliquotaEfetiva, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(subPainelDadosBancarios, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 12, Short.MAX_VALUE)
                .add(lblCodigoBanco, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel7, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(5, 5, 5)
            )
        );

        // Sets the panel's accessible name to an empty string.
        getAccessibleContext().setAccessibleName("");
    }// </editor-fold>//GEN-END:initComponents

private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
    // opcao is set before hiding, so the value is already in place when the dialog closes. The
    // root component must be a JDialog, or the cast throws.
    opcao = 1;
	((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
}//GEN-LAST:event_btnOkActionPerformed

/**
 * Hides the dialog and leaves opcao unchanged, at -1 unless Ok was pressed earlier.
 */
private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
	((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
}//GEN-LAST:event_btnCancelarActionPerformed

    // Este método deve ser invocado sempre após o HTML ter
    // sido setado no label.
	public Dimension getPreferredSize(JLabel label, boolean maxWidth, int maxSize) {
    	// get the view from the html editor kit
        View view = (View) label.getClientProperty(BasicHTML.propertyKey);

	    // set the view's size to the maximum possible, one dimensional only
	    view.setSize(maxWidth ? maxSize : 0, maxWidth ? 0 : maxSize);

	    // get the new maximum span in the dimension we're interested in
	    float w = view.getPreferredSpan(View.X_AXIS);
	    // BasicHTML.propertyKey is where Swing stores the View for a label with HTML text. Both
	    // spans are rounded up with Math.ceil. For example, a width span of 485.2 gives 486.
	    float h = view.getPreferredSpan(View.Y_AXIS);

	    // return the new calculated preferences
	    return new Dimension( (int) Math.ceil(w), (int) Math.ceil(h));
    }
    
	
}
