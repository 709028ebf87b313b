/*
 * Swing panel, shown inside a JDialog, that collects the bank details for automatic debit of the
 * tax due. The constructor builds the components first, then loads the declaration into the
 * embedded SubPainelDadosBancarios, registers the help topic and replaces the placeholder CPF and
 * name labels with HTML text taken from the declaration. Ok sets opcao to 1 and hides the
 * enclosing dialog, while Cancel only hides it, so opcao is the only record of which button closed
 * it. getPreferredSize measures a label's HTML view against a width or height limit.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.View;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;

/**
 * Painel que corresponde ao conteúdo da tela de preenchimento dos dados para o cadastro de
 * débito automático.  
 *
 */
public class PainelDadosDebitoAutomatico extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Help topic key, registered on both the panel and the Ajuda button; the refund panel uses the
	 * same key.
	 */
	private static final String HELP_ID = "Fichas da Declaração/Resumo da Declaração/Informações Bancárias";

    /**
     * Starts at -1, and only btnOkActionPerformed changes it, to 1. Nothing in this class resets
     * it, so the value stays 1 once Ok has been pressed.
     */
    protected int opcao = -1;
	
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAjuda;
    private JButton btnCancelar;
    private JButton btnOk;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblCPFContribuinte;
    private JLabel lblNomeContribuinte;
    private SubPainelDadosBancarios subPainelDadosBancarios;
    // End of variables declaration//GEN-END:variables

    /**
     * Construtor do painel de dados para débito automático.
     * 
     * @param dec
     */
    public PainelDadosDebitoAutomatico(DeclaracaoIRPF dec) {
        // Must run first, because it creates subPainelDadosBancarios, the labels and the buttons;
        // every later step dereferences these fields and would throw NullPointerException on null.
        initComponents();
        
        // The declaration is handed to the sub panel here, after initComponents has created it.
        configurarSubPainelDadosBancarios(dec);

        // Obtém o sistema de ajuda e o configura no componente
        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        // btnAjuda gets no action listener in initComponents, so the help topic registered here is
        // its only link to help.
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);

        // Overwrites the design-time placeholder text. The HTML wrapper bolds the caption. dec,
        // its identifier, CPF and name must all be non-null, or these calls throw.
        lblCPFContribuinte.setText("<html><b>CPF:</b> " + dec.getIdentificadorDeclaracao().getCpf().formatado() + "</html>");
        lblNomeContribuinte.setText("<html><b>Nome:</b> " + dec.getIdentificadorDeclaracao().getNome().formatado() + "</html>");
    }

    /**
     * Runs three steps in a fixed order: screen flags, then declaration, then component setup.
     * This panel passes true as the first flag, where the refund panel passes false.
     */
    private void configurarSubPainelDadosBancarios(DeclaracaoIRPF dec) {
    	subPainelDadosBancarios.configurarTela(true, false);
    	subPainelDadosBancarios.setDeclaracao(dec);
    	subPainelDadosBancarios.configurarComponentes();
	}

	/** This method is called from within the constructor to
     * initialize the form.
     */// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new JPanel();
        // The two fillers have zero minimum and preferred width and a maximum of 32767. In
        // jPanel2's horizontal BoxLayout they split the spare width on either side of jPanel1,
        // which centres the button row.
        filler1 = new javax.swing.Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        jPanel1 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        filler2 = new javax.swing.Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        lblCPFContribuinte = new JLabel();
        lblNomeContribuinte = new JLabel();
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        jLabel8 = new JLabel();
        subPainelDadosBancarios = new SubPainelDadosBancarios();

        // The panel's light grey background. jPanel2 and jPanel1 are made non-opaque below, so
        // this colour shows behind the buttons.
        setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.LINE_AXIS));
        jPanel2.add(filler1);

        jPanel1.setOpaque(false);

        // Mnemonics give Alt+O, Alt+C and Alt+A access to Ok, Cancelar and Ajuda.
        btnOk.setMnemonic('o');
        btnOk.setText("Ok");
        // The anonymous listener only forwards to btnOkActionPerformed, which holds the logic.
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

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(btnOk, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap())
        );

        // Linking the three buttons horizontally gives each the largest of their preferred widths.
        // The 82 requested for Ok is therefore a lower bound, not a fixed width.
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnOk)
                    .add(btnCancelar)
                    .add(btnAjuda))
                .addContainerGap())
        );

        // The same linking for heights keeps the three buttons equally tall on their shared
        // baseline.
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnCancelar, btnOk}, GroupLayout.VERTICAL);

        jPanel2.add(jPanel1);
        jPanel2.add(filler2);

        // Placeholder only; the constructor replaces this text with the declaration's CPF.
        lblCPFContribuinte.setText("CPF: 999.999.999.-99");

        lblNomeContribuinte.setText("Nome: Contribuinte de Testes Com Sobrenomes Grande Demais Da Conta");

        // The deadline date is read from TabelaDatasIRPF once, when the panel is built. A panel
        // that stays open keeps the date it showed at construction.
        jLabel1.setText("<HTML>Você optou pelo débito automático do valor de imposto.<br>Esse débito poderá ocorrer a partir da primeira quota, desde que a declaração seja transmitida até o dia " + TabelaDatasIRPF.ConstantesDatas.dataLimiteDebitoAutomatico.getDataFormatada() + ".<br><br>Informe o código do banco (3 algarismos)</HTML>");
        // Bottom alignment keeps the last line, the bank-code prompt, next to the sub panel placed
        // directly below this label.
        jLabel1.setVerticalAlignment(SwingConstants.BOTTOM);

        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("<HTML>Informe o código da agência da conta onde será efetuado o débito automático, SEM o dígito verificador, caso este exista.<br><br><b>Exemplo:</b><br>1234-5, sendo 1234 o código da agência e 5 o dígito verificador.<br>Neste caso, informe, no campo da agência 1234 e não inclua o dígito verificador.</HTML>");

        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText("<HTML>Para autorizar o débito automático na conta bancária, informe o nº da conta para débito, inclusive o DV, se houver.<br><br><b>Exemplo:</b><br>5678-9, sendo 5678 o número da conta e 9 o dígito verificador. Neste caso, informe o campo 5678 e, no campo DV, 9.</HTML>");
        jLabel8.setVerticalAlignment(SwingConstants.TOP);

        // Horizontally, the button strip is indented 12 px and fixed at 612 px. CPF and name share
        // one row, 18 px apart. The two help labels are indented 89 px at a fixed 497 px width, so
        // their HTML wraps at that width. The sub panel is indented 67 px.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, 612, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(lblCPFContribuinte)
                        .add(18, 18, 18)
                        .add(lblNomeContribuinte, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE))
                    .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                )
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(89, 89, 89)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel4, GroupLayout.PREFERRED_SIZE, 497, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel8, GroupLayout.PREFERRED_SIZE, 497, GroupLayout.PREFERRED_SIZE)))
                    .add(layout.createSequentialGroup()
                        .add(67, 67, 67)
                        .add(subPainelDadosBancarios, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .add(0, 0, Short.MAX_VALUE))
        );
        // Top to bottom: the CPF and name row, jLabel1, the sub panel, a 7 px gap, jLabel4 (124
        // px), jLabel8 (106 px), then the 46 px button strip. The trailing gap stretches and
        // absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblCPFContribuinte)
                    .add(lblNomeContribuinte))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(subPainelDadosBancarios, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .add(7, 7, 7)
                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/**
 * SwingUtilities.getRoot must return a JDialog here, or the cast throws. The dialog is hidden, not
 * disposed, and opcao is left as it was.
 */
private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
}//GEN-LAST:event_btnCancelarActionPerformed

private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
    // opcao is set before the dialog is hidden, so the value is already in place when the dialog
    // closes.
    opcao = 1;
    ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
}//GEN-LAST:event_btnOkActionPerformed

    // Este método deve ser invocado sempre após o HTML ter
    // sido setado no label.
	public Dimension getPreferredSize(JLabel label, boolean maxWidth, int maxSize) {
        // get the view from the html editor kit
	    View view = (View) label.getClientProperty("html");
        
	    // set the view's size to the maximum possible, one dimensional only
	    view.setSize(maxWidth ? maxSize : 0, maxWidth ? 0 : maxSize);

        // get the new maximum span in the dimension we're interested in
        float w = view.getPreferredSpan(View.X_AXIS);
        // Both spans are rounded up, never down, so the text always fits. For example, a height
        // span of 211.3 gives 212. With maxWidth true and maxSize 400, the view is sized to 400
        // wide before measuring, so the height reflects wrapping at 400 px. This method takes
        // three arguments, so it overloads rather than overrides Component.getPreferredSize().
        float h = view.getPreferredSpan(View.Y_AXIS);

        // return the new calculated preferences
        return new Dimension( (int) Math.ceil(w), (int) Math.ceil(h));
    }

}
