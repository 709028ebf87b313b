/*
 * Builds a fixed-size progress panel for file transfers: a header strip with a title and icon sits
 * above a body holding a description label, a 0–100 progress bar, a percentage label and a cancel
 * button. The constructor stores the title and icon first. Then initComponents creates and lays
 * out every component, reading those two fields to fill the header label, and only after that are
 * the background images attached and the bar's range fixed. Code outside the class drives the
 * display through the getters for the labels, the bar and the button, and the cancel button's own
 * handler hands this panel to GuiUtil.fecharDialog.
 */
package serpro.ppgd.irpf.gui.update;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelDownloadAtualizacoes extends javax.swing.JPanel {

    /**
     * Header text read once by initComponents through getTitulo, so it has to be set before that
     * call, which the constructor does.
     */
    private String titulo;
    private Icon iconeTitulo;

    private javax.swing.JButton btnCancelar;
    /**
     * jImagemPanel1 is the header strip carrying lblTitulo; jImagemPanel2 is the outer background
     * panel that holds both the header and jPanel1.
     */
    private serpro.ppgd.irpf.gui.componente.JImagemPanel jImagemPanel1;
    private serpro.ppgd.irpf.gui.componente.JImagemPanel jImagemPanel2;
    /**
     * Body panel inside jImagemPanel2 holding the description, bar, percentage and cancel button.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblDescricao;
    private javax.swing.JLabel lblPercentual;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JProgressBar progressBar;

    public PainelDownloadAtualizacoes(String pTitulo, Icon pIconeTitulo) {
        titulo = pTitulo;
        iconeTitulo = pIconeTitulo;

        // Must run after the two assignments above, since it reads getTitulo and getIconeTitulo
        // into lblTitulo, and before the lines below, since it is what creates the image panels
        // and the bar they use.
        initComponents();

        // Dados do cabeçalho
        jImagemPanel1.setBackgroundImage(GuiUtil.getImage("/imagens/cabecalhoFundo.png").getImage());
        jImagemPanel2.setBackgroundImage(GuiUtil.getImage("/imagens/fundo-update.png").getImage());

        progressBar.setMinimum(0);
        // With a 0 to 100 range the bar value is the percentage itself: setValue(39) fills 39 of
        // 100 units, matching a "39 % completo" label.
        progressBar.setMaximum(100);
    }

    private void initComponents() {

        jImagemPanel2 = new serpro.ppgd.irpf.gui.componente.JImagemPanel();
        jPanel1 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        lblDescricao = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        lblPercentual = new javax.swing.JLabel();
        jImagemPanel1 = new serpro.ppgd.irpf.gui.componente.JImagemPanel();
        lblTitulo = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(141, 189, 232)));
        // Preferred size is 425 by 200 pixels; the outer GroupLayout lets jImagemPanel2 stretch to
        // whatever size the container gives.
        setPreferredSize(new java.awt.Dimension(425, 200));

        jImagemPanel2.setBackground(java.awt.Color.white);
        jImagemPanel2.setBorder(null);
        jImagemPanel2.setForeground(java.awt.Color.white);

        jPanel1.setBorder(null);
        // Not opaque, so jImagemPanel2's background image shows through behind the body controls.
        jPanel1.setOpaque(false);

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        lblDescricao.setForeground(new java.awt.Color(0, 74, 106));
        // Initial texts only; the getters return these labels so their text can be replaced from
        // outside.
        lblDescricao.setText("Transferindo arquivo 1 de 1");

        lblPercentual.setForeground(new java.awt.Color(0, 74, 106));
        lblPercentual.setText("39 % completo");

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the description, bar and percentage share one column that stretches with
        // the panel, with the percentage label right-aligned; the cancel button sits in its own
        // row 161 pixels from the left edge and keeps its natural width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblDescricao, javax.swing.GroupLayout.DEFAULT_SIZE, 421, Short.MAX_VALUE)
                    .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lblPercentual, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(161, 161, 161)
                .addComponent(btnCancelar)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the three progress rows stack with unrelated-component gaps, and the gap
        // before the cancel button is at least 23 pixels and absorbs any extra height, which pins
        // the button to the bottom.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDescricao)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblPercentual)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE)
                .addComponent(btnCancelar)
                .addContainerGap())
        );

        jImagemPanel1.setBackground(java.awt.Color.white);

        // Style value 1 is Font.BOLD.
        lblTitulo.setFont(new java.awt.Font("Ubuntu", 1, 15));
        lblTitulo.setForeground(new java.awt.Color(0, 76, 119));
        // Uses the getters, so whatever titulo and iconeTitulo hold at this moment is what
        // appears; later calls to the setters do not reach this label.
        lblTitulo.setIcon(getIconeTitulo());
        lblTitulo.setText(getTitulo());

        javax.swing.GroupLayout jImagemPanel1Layout = new javax.swing.GroupLayout(jImagemPanel1);
        jImagemPanel1.setLayout(jImagemPanel1Layout);
        // The trailing gap of at least 309 pixels after lblTitulo keeps the title at the left of
        // the header.
        jImagemPanel1Layout.setHorizontalGroup(
            jImagemPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jImagemPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addContainerGap(309, Short.MAX_VALUE))
        );
        jImagemPanel1Layout.setVerticalGroup(
            jImagemPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jImagemPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout jImagemPanel2Layout = new javax.swing.GroupLayout(jImagemPanel2);
        jImagemPanel2.setLayout(jImagemPanel2Layout);
        // jPanel1 gets container margins on both sides, while the header spans the full width of
        // jImagemPanel2 with no margin.
        jImagemPanel2Layout.setHorizontalGroup(
            jImagemPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jImagemPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jImagemPanel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The header keeps its preferred height at the top, and jPanel1 takes all the remaining
        // height below it.
        jImagemPanel2Layout.setVerticalGroup(
            jImagemPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jImagemPanel2Layout.createSequentialGroup()
                .addComponent(jImagemPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jImagemPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jImagemPanel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        GuiUtil.fecharDialog(this);
    }

    public JButton getBtnCancelar() {
        return this.btnCancelar;
    }

    public JLabel getLblDescricao() {
        return this.lblDescricao;
    }

    public JLabel getLblPercentual() {
        return this.lblPercentual;
    }

    public JProgressBar getProgressBar() {
        return this.progressBar;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Only replaces the field; lblTitulo keeps the text it received in initComponents.
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Icon getIconeTitulo() {
        return iconeTitulo;
    }

    /**
     * As with setTitulo, lblTitulo's icon is not updated by this.
     */
    public void setIconeTitulo(Icon iconeTitulo) {
        this.iconeTitulo = iconeTitulo;
    }
}
