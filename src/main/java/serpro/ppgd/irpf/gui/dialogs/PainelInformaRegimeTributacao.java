/*
 * Shows a fixed explanation of how the taxation regime is chosen: the user fills in every form,
 * then opens a comparative table that weighs legal deductions against the simplified 20% discount,
 * whose cap is read from TabelaAliquotasIRPF when the panel is built. The constructor builds the
 * widgets, registers one help topic for the panel and the Ajuda button, and leaves only Tab as the
 * forward focus key on both buttons. Pressing OK disposes the JCustomDialog at the root of the
 * component tree.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.componente.JCustomDialog;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;

/**
 * Painel que informa como escolher o regime de tributação da declaração.
 */
public class PainelInformaRegimeTributacao extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Help key registered for both the panel and the Ajuda button, so either one opens the same
	 * help topic.
	 */
	private static final String HELP_ID = "Declaração de Ajuste Anual/Regime de Tributação";

	private IdentificadorDeclaracao idnovo = null;

	/**
	 * Construtor.
	 */
	public PainelInformaRegimeTributacao(IdentificadorDeclaracao idnovo) {
		// Must run first, because btnAjuda and btnSim stay null until initComponents creates them,
		// and setHelpID and inibirEnterNavegacaoFocoBotoes both use them.
		initComponents();
		
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
        this.idnovo = idnovo;
		
        inibirEnterNavegacaoFocoBotoes();
	}

	private void initComponents() {

        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        jPanel2 = new JPanel();
        jLabel6 = new JLabel();
        jPanel1 = new JPanel();
        btnSim = new JButton();
        btnAjuda = new JButton();

        setBackground(new Color(241, 245, 249));

        jLabel7.setForeground(new Color(0, 0, 128));
        // Holds an empty bold HTML string but still takes the top row of the vertical layout at
        // its preferred height, 13 px above the title.
        jLabel7.setText("<html><b></b></html>");

        jLabel9.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        jLabel9.setForeground(new Color(0, 74, 106));
        jLabel9.setText("OPÇÃO PELA TRIBUTAÇÃO");

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // The discount cap is formatted once, here, so the label shows the table value current
        // when the panel is built. HTML is used so the <br> tags break the text inside the JLabel.
        jLabel6.setText("<html><p>Preencha todas as fichas da declaração e, ao final, acesse o <br><b>quadro comparativo</b> onde o programa apresentará o cálculo do imposto para os dois " +
        	      "tipos de tributação, utilizando: <br><br>- as deduções legais cabíveis; e<br> - o desconto simplificado de 20% dos rendimentos tributáveis, limitado a R$ " +
        	      TabelaAliquotasIRPF.ConstantesAliquotas.descontoLimiteDPadrao.getValor().formatado() + 
        	      ".<br><br>Para acessar esse quadro, clique na lupa existente no canto inferior esquerdo.</p></html>");
        
        jPanel1.setBackground(new Color(255, 255, 255));

        // Mnemonic 'o' matches the O in "OK", so Alt+O triggers the button.
        this.btnSim.setMnemonic('o');
        this.btnSim.setText("OK");
        btnSim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSimActionPerformed(evt);
            }
        });

        this.btnAjuda.setMnemonic('A');
        this.btnAjuda.setText("Ajuda");
        // Button row: a fixed 46 px leading gap, then OK at a fixed 72 px width and Ajuda after a
        // related gap. The trailing container gap is at least 54 px and takes up any extra width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(46, 46, 46)
                .add(btnSim, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap(54, Short.MAX_VALUE))
        );

        // Linking gives both buttons the larger of their preferred widths, so OK and Ajuda render
        // the same width. The VERTICAL link below does the same for height.
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnSim}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnAjuda)
                    .add(btnSim))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnSim}, GroupLayout.VERTICAL);

        // The accessible name is "Sim" while the visible text is "OK", so assistive technology
        // announces a different word from the one on screen.
        btnSim.getAccessibleContext().setAccessibleName("Sim");

        // White inner box: the message label starts at 483 px and stretches, and the button row is
        // indented 122 px below it. Vertically the label starts at 149 px and can grow.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(122, 122, 122)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel6, GroupLayout.DEFAULT_SIZE, 483, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel6, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Plain-text counterpart of the HTML message for accessibility, using \n for line breaks
        // and the same formatted discount cap.
        jLabel6.getAccessibleContext().setAccessibleName("Preencha todas as fichas da declaração e, ao final, o programa apresentará,\n na ficha Comparativo, o cálculo do Imposto para os dois tipos \n de tributação, utilizando: \n- as deduções legais cabíveis; e\n - o desconto simplificado de 20% dos rendimentos tributáveis, limitado a R$ " +
        	      TabelaAliquotasIRPF.ConstantesAliquotas.descontoLimiteDPadrao.getValor().formatado() + ".");

        // Outer layout: the title is indented 183 px, and jLabel7 and jPanel2 start at the
        // container gap. Vertically: jLabel7, a 13 px gap, the title at a fixed 23 px height, then
        // jPanel2 at preferred size, with leftover height at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel7, GroupLayout.PREFERRED_SIZE, 371, GroupLayout.PREFERRED_SIZE))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(layout.createSequentialGroup()
                        .add(183, 183, 183)
                        .add(jLabel9)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jLabel7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .add(13, 13, 13)
                .add(jLabel9, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
	}

	/**
	 * Action do botão "Sim".
	 * 
	 * @param evt
	 *            Action Event
	 */
	private void btnSimActionPerformed(ActionEvent evt) {
		((JCustomDialog) SwingUtilities.getRoot(this)).dispose();
	}

    private JButton btnAjuda;
    private JButton btnSim;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
	
    /**
     * Deixa apenas o TAB como tecla de avanço de foco nos botões deste painel,
     * para que o Enter não atue na navegação de foco dos botões.
     */    
     private void inibirEnterNavegacaoFocoBotoes() {

 		// A new set containing only unmodified Tab becomes the forward traversal keys. Backward
 		// traversal keys are left alone, so Shift+Tab keeps its inherited behaviour.
 		Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();

 		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));

 		// The same set is applied to both buttons so they behave alike when focus leaves either
 		// one.
 		btnSim.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
 		btnAjuda.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
 	}
     
}
