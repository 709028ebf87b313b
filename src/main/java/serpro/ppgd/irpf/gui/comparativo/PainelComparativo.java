/*
 * Shows the tax totals for the two taxation options side by side, one titled box each, with every
 * value editor bound to a data path of the declaration through setInformacaoAssociada. The
 * constructor first builds the widget tree in initComponents, then registers one help topic for
 * the panel and its help button, and last calls alterarImposto. That call picks, for each box,
 * whether the highlighted row shows the refund or the balance to pay, and rebinds that row's
 * editor. In the shown code this choice runs only at construction. The Fechar button hides the
 * enclosing dialog, and getDefaultFocus names the first editor of the deductions box.
 */
package serpro.ppgd.irpf.gui.comparativo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/**
 * Panel placed in a dialog. It relies on IRPFFacade holding a current declaration with comparison
 * data when it is built.
 */
public class PainelComparativo extends PainelDemonstrativoAb {

    private static final long serialVersionUID = 1L;

    private JButton btnAjuda;
    private JButton btnFechar;
    /**
     * Value editors. Those ending in Completa, plus edtBaseCalculo, sit in the legal-deductions
     * box, and those ending in Simplificada sit in the simplified-discount box. Each pairs with
     * the label of the same suffix.
     */
    private JEditValor edtBaseCalculo;
    private JEditValor edtBaseCalculoSimplificada;
    private JEditValor edtImpostoCompleta;
    private JEditValor edtImpostoSimplificada;
    private JEditValor edtTotalDeducoesCompleta;
    private JEditValor edtTotalDeducoesSimplificada;
    private JEditValor edtTotalRendTribCompleta;
    private JEditValor edtTotalRendTribSimplificada;
    private JPanel jPanel1;
    private JLabel lblBaseCalculo;
    private JLabel lblBaseCalculoSimplificada;
    private JLabel lblImpostoCompleta;
    private JLabel lblImpostoSimplificada;
    private JLabel lblTotalDeducoesCompleta;
    private JLabel lblTotalDeducoesSimplificada;
    private JLabel lblTotalRendTribCompleta;
    private JLabel lblTotalRendTribSimplificada;
    /**
     * Two titled boxes, one per taxation option. Each holds a shaded highlight panel that carries
     * its tax row.
     */
    private JPanel pnlDeducoesLegais;
    private JPanel pnlDescontoSimplificado;
    private JPanel pnlHighlightSimplificada;
    private JPanel pnlHightlightCompleta;

    /**
     * Used both as visible label text and as the editor's accessible name, so a screen reader
     * announces what the label shows.
     */
    private static final String IMPOSTO_PAGAR = "Saldo do imposto a pagar";
    private static final String IMPOSTO_RESTITUIR = "Imposto a restituir";

    /**
     * Order matters: alterarImposto reads the labels and editors created by initComponents, so
     * calling it first would hit null fields.
     */
    public PainelComparativo() {

        this.initComponents();
        // Panel and help button get the same topic, so help opened from either place lands on the
        // same page.
        PlataformaPPGD.getPlataforma().setHelpID(this, "Fichas da Declaração/Resumo da Declaração/Opção Pela Tributação (Se Declaração de Ajuste Anual)");
        PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, "Fichas da Declaração/Resumo da Declaração/Opção Pela Tributação (Se Declaração de Ajuste Anual)");
        alterarImposto();
    }

    /**
     * For each box, tests whether the comparison's refund value is empty. If it is, the row's
     * label and accessible name become the balance-to-pay text and the editor is rebound to the
     * balance-to-pay value. Otherwise they show the refund text and the refund value. Example: an
     * empty simplified refund with a filled full refund gives "Saldo do imposto a pagar" on the
     * right and "Imposto a restituir" on the left. Label, accessible name and binding change
     * together so they never disagree.
     */
    private void alterarImposto() {

        if (IRPFFacade.getInstancia().getDeclaracao().getComparativo().getImpRestituirSimplificada().isVazio()) {
            lblImpostoSimplificada.setText(IMPOSTO_PAGAR);
            edtImpostoSimplificada.getAccessibleContext().setAccessibleName(IMPOSTO_PAGAR);
            // The cast is needed because setInformacao takes an Informacao.
            edtImpostoSimplificada.setInformacao((Informacao) IRPFFacade.getInstancia().getDeclaracao().getComparativo().getSaldoPagarSimplificada());
        } else {
            lblImpostoSimplificada.setText(IMPOSTO_RESTITUIR);
            edtImpostoSimplificada.getAccessibleContext().setAccessibleName(IMPOSTO_RESTITUIR);
            edtImpostoSimplificada.setInformacao((Informacao) IRPFFacade.getInstancia().getDeclaracao().getComparativo().getImpRestituirSimplificada());
        }

        // Same test as above, applied independently to the legal-deductions box.
        if (IRPFFacade.getInstancia().getDeclaracao().getComparativo().getImpRestituirCompleta().isVazio()) {
            lblImpostoCompleta.setText(IMPOSTO_PAGAR);
            edtImpostoCompleta.getAccessibleContext().setAccessibleName(IMPOSTO_PAGAR);
            edtImpostoCompleta.setInformacao((Informacao) IRPFFacade.getInstancia().getDeclaracao().getComparativo().getSaldoPagarCompleta());
        } else {
            lblImpostoCompleta.setText(IMPOSTO_RESTITUIR);
            edtImpostoCompleta.getAccessibleContext().setAccessibleName(IMPOSTO_RESTITUIR);
            edtImpostoCompleta.setInformacao((Informacao) IRPFFacade.getInstancia().getDeclaracao().getComparativo().getImpRestituirCompleta());
        }

    }

    /**
     * Builds the tree: this panel holds jPanel1, which holds the two boxes side by side with a
     * button row below. Each box has three label/editor rows and a shaded strip with the tax row.
     * Everything is laid out with the swing-layout GroupLayout.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        pnlDeducoesLegais = new JPanel();
        lblTotalRendTribCompleta = new JLabel();
        edtTotalRendTribCompleta = new JEditValor();
        lblTotalDeducoesCompleta = new JLabel();
        edtTotalDeducoesCompleta = new JEditValor();
        lblBaseCalculo = new JLabel();
        edtBaseCalculo = new JEditValor();
        pnlHightlightCompleta = new JPanel();
        lblImpostoCompleta = new JLabel();
        edtImpostoCompleta = new JEditValor();
        pnlDescontoSimplificado = new JPanel();
        lblTotalDeducoesSimplificada = new JLabel();
        edtTotalDeducoesSimplificada = new JEditValor();
        lblBaseCalculoSimplificada = new JLabel();
        edtBaseCalculoSimplificada = new JEditValor();
        edtTotalRendTribSimplificada = new JEditValor();
        lblTotalRendTribSimplificada = new JLabel();
        pnlHighlightSimplificada = new JPanel();
        lblImpostoSimplificada = new JLabel();
        edtImpostoSimplificada = new JEditValor();
        btnFechar = new JButton();
        btnAjuda = new JButton();

        // Outer background, repeated on both highlight strips, so the strips read as part of the
        // surrounding frame.
        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        pnlDeducoesLegais.setBackground(new Color(255, 255, 255));
        // The two zeros leave title justification and position at their defaults. The title uses
        // the shared title font and the dark blue also used for the tax labels.
        pnlDeducoesLegais.setBorder(BorderFactory.createTitledBorder(null, "Tributação por deduções legais", 0, 0, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        lblTotalRendTribCompleta.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalRendTribCompleta.setText("Total dos rendimentos tributáveis");
        // A one-pixel bottom matte line under each label draws the row separator. The vertical
        // linkSize calls below keep it level with the editor.
        lblTotalRendTribCompleta.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        edtTotalRendTribCompleta.setInformacaoAssociada("comparativo.totalRendTribCompleta");
        edtTotalRendTribCompleta.setFont(FontesUtil.FONTE_NORMAL);

        lblTotalDeducoesCompleta.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalDeducoesCompleta.setText("Total das deduções");
        lblTotalDeducoesCompleta.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        // The deductions total comes from a path under resumo, while the other rows of this box
        // read from comparativo.
        edtTotalDeducoesCompleta.setInformacaoAssociada("resumo.rendimentosTributaveisDeducoes.totalDeducoes");
        edtTotalDeducoesCompleta.setFont(FontesUtil.FONTE_NORMAL);

        lblBaseCalculo.setFont(FontesUtil.FONTE_NORMAL);
        lblBaseCalculo.setText("Base de cálculo");
        lblBaseCalculo.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        edtBaseCalculo.setInformacaoAssociada("comparativo.baseCalcCompleta");
        edtBaseCalculo.setFont(FontesUtil.FONTE_NORMAL);

        pnlHightlightCompleta.setBackground(new Color(241, 245, 249));

        lblImpostoCompleta.setFont(FontesUtil.FONTE_NORMAL);
        lblImpostoCompleta.setForeground(new Color(0, 74, 106));
        // Text and the binding set just below are provisional; the constructor's call to
        // alterarImposto replaces both.
        lblImpostoCompleta.setText("Saldo do imposto a pagar");
        lblImpostoCompleta.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        edtImpostoCompleta.setInformacaoAssociada("comparativo.impRestituirCompleta");
        edtImpostoCompleta.setFont(FontesUtil.FONTE_NORMAL);

        // Label is added with minimum DEFAULT_SIZE, preferred 233 and maximum Short.MAX_VALUE, so
        // it takes all spare width. The editor's minimum and maximum are both PREFERRED_SIZE at
        // 177, so it stays fixed at the right.
        GroupLayout pnlHightlightCompletaLayout = new GroupLayout(pnlHightlightCompleta);
        pnlHightlightCompleta.setLayout(pnlHightlightCompletaLayout);
        pnlHightlightCompletaLayout.setHorizontalGroup(
            pnlHightlightCompletaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlHightlightCompletaLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblImpostoCompleta, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtImpostoCompleta, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlHightlightCompletaLayout.setVerticalGroup(
            pnlHightlightCompletaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlHightlightCompletaLayout.createParallelGroup(4)
                .add(lblImpostoCompleta)
                .add(edtImpostoCompleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Label and editor get the same height, so the label's underline lines up with the
        // editor's bottom edge.
        pnlHightlightCompletaLayout.linkSize(new Component[] {edtImpostoCompleta, lblImpostoCompleta}, GroupLayout.VERTICAL);

        GroupLayout pnlDeducoesLegaisLayout = new GroupLayout(pnlDeducoesLegais);
        pnlDeducoesLegais.setLayout(pnlDeducoesLegaisLayout);
        // The three rows sit inside container gaps. The highlight strip is added straight to the
        // outer parallel group, outside those gaps, so its shading runs to the box's edges.
        pnlDeducoesLegaisLayout.setHorizontalGroup(
            pnlDeducoesLegaisLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlDeducoesLegaisLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlDeducoesLegaisLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, pnlDeducoesLegaisLayout.createSequentialGroup()
                        .add(lblTotalRendTribCompleta, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtTotalRendTribCompleta, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                    .add(pnlDeducoesLegaisLayout.createSequentialGroup()
                        .add(lblTotalDeducoesCompleta, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtTotalDeducoesCompleta, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                    .add(pnlDeducoesLegaisLayout.createSequentialGroup()
                        .add(lblBaseCalculo, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtBaseCalculo, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .add(pnlHightlightCompleta, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Rows are separated by related gaps. A stretchable gap (preferred DEFAULT_SIZE, maximum
        // Short.MAX_VALUE) pushes the highlight strip to the bottom, and a fixed 84-pixel space
        // stays under it.
        pnlDeducoesLegaisLayout.setVerticalGroup(
            pnlDeducoesLegaisLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlDeducoesLegaisLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlDeducoesLegaisLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblTotalRendTribCompleta)
                    .add(edtTotalRendTribCompleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlDeducoesLegaisLayout.createParallelGroup(4)
                    .add(lblTotalDeducoesCompleta)
                    .add(edtTotalDeducoesCompleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlDeducoesLegaisLayout.createParallelGroup(4)
                    .add(lblBaseCalculo)
                    .add(edtBaseCalculo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlHightlightCompleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(84, 84, 84))
        );

        // Each row's label and editor are height-linked, pair by pair.
        pnlDeducoesLegaisLayout.linkSize(new Component[] {edtTotalRendTribCompleta, lblTotalRendTribCompleta}, GroupLayout.VERTICAL);

        pnlDeducoesLegaisLayout.linkSize(new Component[] {edtTotalDeducoesCompleta, lblTotalDeducoesCompleta}, GroupLayout.VERTICAL);

        pnlDeducoesLegaisLayout.linkSize(new Component[] {edtBaseCalculo, lblBaseCalculo}, GroupLayout.VERTICAL);

        // Accessible names repeat the labels' text, because the editors are not tied to their
        // labels any other way in this method.
        edtTotalRendTribCompleta.getAccessibleContext().setAccessibleName("Total dos rendimentos tributáveis");

        edtTotalDeducoesCompleta.getAccessibleContext().setAccessibleName("Total das deduções");

        edtBaseCalculo.getAccessibleContext().setAccessibleName("Base de cálculo");

        // Mirrors the deductions box with the same 233/177 widths, so the rows of the two boxes
        // line up across the panel.
        pnlDescontoSimplificado.setBackground(new Color(255, 255, 255));
        pnlDescontoSimplificado.setBorder(BorderFactory.createTitledBorder(null, "Tributação por desconto simplificado", 0, 0, FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));

        lblTotalDeducoesSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalDeducoesSimplificada.setText("Total das deduções");
        lblTotalDeducoesSimplificada.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        // The deductions row here is bound to the simplified discount under resumo.calculoImposto,
        // not to a comparativo path.
        edtTotalDeducoesSimplificada.setInformacaoAssociada("resumo.calculoImposto.descontoSimplificado");
        edtTotalDeducoesSimplificada.setFont(FontesUtil.FONTE_NORMAL);

        lblBaseCalculoSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        lblBaseCalculoSimplificada.setText("Base de cálculo");
        lblBaseCalculoSimplificada.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        edtBaseCalculoSimplificada.setInformacaoAssociada("comparativo.baseCalcSimplificada");
        edtBaseCalculoSimplificada.setFont(FontesUtil.FONTE_NORMAL);

        edtTotalRendTribSimplificada.setInformacaoAssociada("comparativo.totalRendTribSimplificada");
        edtTotalRendTribSimplificada.setFont(FontesUtil.FONTE_NORMAL);

        lblTotalRendTribSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        lblTotalRendTribSimplificada.setText("Total dos rendimentos tributáveis");
        lblTotalRendTribSimplificada.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        pnlHighlightSimplificada.setBackground(new Color(241, 245, 249));

        lblImpostoSimplificada.setFont(FontesUtil.FONTE_NORMAL);
        lblImpostoSimplificada.setForeground(new Color(0, 74, 106));
        // Provisional like the full-taxation row; alterarImposto sets the final text and binding.
        lblImpostoSimplificada.setText("Saldo do imposto a pagar");
        lblImpostoSimplificada.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(195, 195, 195)));

        // Replaced at construction by either the refund or the balance-to-pay value.
        edtImpostoSimplificada.setInformacaoAssociada("comparativo.impRestituirSimplificada");
        edtImpostoSimplificada.setFont(FontesUtil.FONTE_NORMAL);

        GroupLayout pnlHighlightSimplificadaLayout = new GroupLayout(pnlHighlightSimplificada);
        pnlHighlightSimplificada.setLayout(pnlHighlightSimplificadaLayout);
        // Same horizontal rule as the other highlight strip: a stretching label and a fixed
        // 177-pixel editor.
        pnlHighlightSimplificadaLayout.setHorizontalGroup(
            pnlHighlightSimplificadaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlHighlightSimplificadaLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblImpostoSimplificada, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtImpostoSimplificada, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        pnlHighlightSimplificadaLayout.setVerticalGroup(
            pnlHighlightSimplificadaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlHighlightSimplificadaLayout.createParallelGroup(4)
                .add(lblImpostoSimplificada)
                .add(edtImpostoSimplificada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        pnlHighlightSimplificadaLayout.linkSize(new Component[] {edtImpostoSimplificada, lblImpostoSimplificada}, GroupLayout.VERTICAL);

        GroupLayout pnlDescontoSimplificadoLayout = new GroupLayout(pnlDescontoSimplificado);
        pnlDescontoSimplificado.setLayout(pnlDescontoSimplificadoLayout);
        // Same structure as the deductions box: gapped rows, then a full-width highlight strip.
        pnlDescontoSimplificadoLayout.setHorizontalGroup(
            pnlDescontoSimplificadoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlDescontoSimplificadoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlDescontoSimplificadoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, pnlDescontoSimplificadoLayout.createSequentialGroup()
                        .add(lblTotalRendTribSimplificada, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtTotalRendTribSimplificada, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                    .add(pnlDescontoSimplificadoLayout.createSequentialGroup()
                        .add(lblTotalDeducoesSimplificada, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtTotalDeducoesSimplificada, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE))
                    .add(pnlDescontoSimplificadoLayout.createSequentialGroup()
                        .add(lblBaseCalculoSimplificada, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(edtBaseCalculoSimplificada, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .add(pnlHighlightSimplificada, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Same vertical rule, including the flexible gap that pushes the strip down and the fixed
        // 84-pixel space under it.
        pnlDescontoSimplificadoLayout.setVerticalGroup(
            pnlDescontoSimplificadoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlDescontoSimplificadoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlDescontoSimplificadoLayout.createParallelGroup(4)
                    .add(lblTotalRendTribSimplificada)
                    .add(edtTotalRendTribSimplificada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlDescontoSimplificadoLayout.createParallelGroup(4)
                    .add(lblTotalDeducoesSimplificada)
                    .add(edtTotalDeducoesSimplificada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlDescontoSimplificadoLayout.createParallelGroup(4)
                    .add(lblBaseCalculoSimplificada)
                    .add(edtBaseCalculoSimplificada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlHighlightSimplificada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(84, 84, 84))
        );

        pnlDescontoSimplificadoLayout.linkSize(new Component[] {edtTotalRendTribSimplificada, lblTotalRendTribSimplificada}, GroupLayout.VERTICAL);

        pnlDescontoSimplificadoLayout.linkSize(new Component[] {edtTotalDeducoesSimplificada, lblTotalDeducoesSimplificada}, GroupLayout.VERTICAL);

        pnlDescontoSimplificadoLayout.linkSize(new Component[] {edtBaseCalculoSimplificada, lblBaseCalculoSimplificada}, GroupLayout.VERTICAL);

        edtTotalDeducoesSimplificada.getAccessibleContext().setAccessibleName("Total das deduções");

        edtBaseCalculoSimplificada.getAccessibleContext().setAccessibleName("Base de cálculo");

        edtTotalRendTribSimplificada.getAccessibleContext().setAccessibleName("Total dos rendimentos tributáveis");

        // Mnemonic lets Alt+F trigger Fechar.
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");

        // The anonymous listener only forwards to btnFecharActionPerformed.
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        // No action listener is added in this method. The constructor links this button to a help
        // topic through setHelpID.
        btnAjuda.setMnemonic('a');
        btnAjuda.setText("Ajuda");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The two boxes share one row and both may grow to Short.MAX_VALUE, so extra width is
        // split between them. The button pair is aligned TRAILING, which places it at the right
        // below them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(pnlDeducoesLegais, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlDescontoSimplificado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .add(btnAjuda)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnFechar, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Horizontal linking gives both buttons the larger of their preferred widths, with Fechar
        // asking for 67.
        jPanel1Layout.linkSize(new Component[] {btnAjuda, btnFechar}, GroupLayout.HORIZONTAL);

        // The box group is made non-resizable, so both boxes keep their 158-pixel preferred
        // height. Extra height goes to the final container gap, which may grow to Short.MAX_VALUE.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, pnlDescontoSimplificado, 0, 158, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, pnlDeducoesLegais, GroupLayout.DEFAULT_SIZE, 158, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(3)
                    .add(btnFechar)
                    .add(btnAjuda))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // jPanel1 fills this panel inside container gaps, so a margin of the outer background
        // shows around the white bordered area.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * getRoot returns the topmost ancestor, and the cast requires it to be a JDialog; any other
     * root throws ClassCastException. The dialog is only hidden, not disposed.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {

        ((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
    }

    /**
     * Names the full-taxation total-income editor as this panel's default focus component.
     */
    @Override
    public JComponent getDefaultFocus() {
        return edtTotalRendTribCompleta;
    }
}
