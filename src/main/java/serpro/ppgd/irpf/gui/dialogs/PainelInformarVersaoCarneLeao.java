/*
 * Shows the message stored under "informar_necessidade_atualizar_irpf", with a "do not show again"
 * checkbox and an OK button. initComponents builds and lays out the widgets. Pressing OK closes
 * the enclosing dialog through GuiUtil.fecharDialog. The constructor stores the declaration it
 * receives before building the components.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Painel que informa a necessidade de atualizar o programa.
 */
public class PainelInformarVersaoCarneLeao extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	private ButtonGroup grpTipoDeclaracao;
    private DeclaracaoIRPF declaracaoIRPF;

	/** Cria o painel PainelInformarVersaoCarneLeao. */
	public PainelInformarVersaoCarneLeao(DeclaracaoIRPF dec) {
        // Stored before initComponents so the field is already set once the components exist.
        declaracaoIRPF = dec;
		initComponents();
	}

    private void initComponents() {
        grpTipoDeclaracao = new ButtonGroup();
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        btnOK = new JButton();
        txtPane = new JTextPane();
        chkNaoExibirNovamente = new JCheckBox();

        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("jCheckBoxMenuItem1");

        setBackground(new Color(241, 245, 249));

        btnOK.setText("OK");
        // Preferred 78x30 matches the fixed 78 px width given to the button in the layout.
        btnOK.setPreferredSize(new Dimension(78, 30));
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOKActionPerformed(evt);
            }
        });
        
        txtPane.setBorder(null);
        txtPane.setForeground(Color.darkGray);
        txtPane.setText(MensagemUtil.getMensagem("informar_necessidade_atualizar_irpf"));

        // Not focusable and not opaque, so the text pane reads like a label on the panel
        // background and Tab skips it.
        txtPane.setFocusable(false);
        txtPane.setOpaque(false);
        
        // Same background as the panel, painted opaquely, so the checkbox blends in on platforms
        // whose look and feel would otherwise paint its own colour.
        chkNaoExibirNovamente.setBackground(new Color(241, 245, 249));
        
        chkNaoExibirNovamente.setText("Não exibir mensagem novamente");
        chkNaoExibirNovamente.setOpaque(true);
        
        // Horizontally, the text starts at 479 px and stretches, the checkbox is pushed right by a
        // 0-to-MAX gap, and OK sits at a fixed 204 px indent.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(txtPane, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                    		.add(0, 0, Short.MAX_VALUE)
                    		.add(chkNaoExibirNovamente))
                    .add(layout.createSequentialGroup()
                        .add(204, 204, 204)
                        .add(btnOK, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            );
        // Vertically, text, checkbox and OK are stacked with UNRELATED gaps, and at least 13 px is
        // left below the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(txtPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(chkNaoExibirNovamente)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(btnOK, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(13, Short.MAX_VALUE)) 
            );
    }

    private void btnOKActionPerformed(ActionEvent evt) {
        if (this.chkNaoExibirNovamente.isSelected()) {
        }
       
        // Closes the enclosing dialog through GuiUtil on every OK click.
        GuiUtil.fecharDialog(this);
    }

    private JButton btnOK;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;

    private JTextPane txtPane;
    private JCheckBox chkNaoExibirNovamente;
	
}
