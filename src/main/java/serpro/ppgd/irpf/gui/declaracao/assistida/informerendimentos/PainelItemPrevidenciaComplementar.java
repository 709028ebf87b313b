/*
 * Shows one supplementary pension payment as a white row of labels: fund CNPJ, fund name, plan
 * type, amount paid and, for one plan code, the public sponsor's contribution. The constructor
 * builds the widgets with placeholder captions, hides the divider when the row is the last one,
 * and then replaces every caption with data from the `ItemPagamento`. The item is only read, never
 * changed.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemPagamento;

public class PainelItemPrevidenciaComplementar extends JPanel {

    private static final long serialVersionUID = 1L;
    private ItemPagamento previdenciaComplementar;
    private JLabel lblCnpjFundo;
    private JLabel lblNomeFundo;
    private JLabel lblSeparador;
    private JLabel lblTipoFundo;
    private JLabel lblValorContribPatrocinador;
    private JLabel lblValorPago;

    /**
     * `initComponents` must run first because `preencherCampos` writes into the labels it creates.
     * `ultimo` hides the divider on the last row of a list.
     */
    public PainelItemPrevidenciaComplementar(ItemPagamento previdenciaComplementar, boolean ultimo) {
        this.previdenciaComplementar = previdenciaComplementar;
        initComponents();
        lblSeparador.setVisible(!ultimo);
        preencherCampos();
    }

    /**
     * Each label gets HTML text so its caption is bold and its value plain. The type label uses
     * the item's combined code-and-description text rather than a single field.
     */
    private void preencherCampos() {
        lblCnpjFundo.setText("<html><b>CNPJ do Fundo:</b> " + previdenciaComplementar.getNiPrestadorServico().formatado() + "</html>");
        lblNomeFundo.setText("<html><b>Nome do Fundo:</b> " + previdenciaComplementar.getNomePrestadorServico().formatado() + "</html>");
        lblTipoFundo.setText("<html><b>Tipo:</b> " + previdenciaComplementar.obterCodigoMaisDescricaoPagamentoPrevidencia() + "</html>");
        lblValorPago.setText("<html><b>Valor Pago:</b>R$ " + previdenciaComplementar.getValorPago().formatado() + "</html>");
        // The sponsor's contribution is shown only when the unformatted payment code is exactly
        // "3"; a code such as "03" would not match this string comparison.
        if (previdenciaComplementar.getCodigo().naoFormatado().equals(String.valueOf(3))) {
            lblValorContribPatrocinador.setText("<html><b>Contribuição do ente público patrocinador:</b>R$ "
                    + previdenciaComplementar.getValorContribuicaoPatrocinador()
                            .formatado() + "</html>");
        } else {
            // An empty text keeps the label in the layout but shows nothing, so the amount row
            // keeps its height for other codes.
            lblValorContribPatrocinador.setText("");
        }
    }

    private void initComponents() {

        lblCnpjFundo = new JLabel();
        lblNomeFundo = new JLabel();
        lblTipoFundo = new JLabel();
        lblSeparador = new JLabel();
        lblValorPago = new JLabel();
        lblValorContribPatrocinador = new JLabel();

        setBackground(new Color(255, 255, 255));

        lblCnpjFundo.setFont(FontesUtil.FONTE_NORMAL);
        lblCnpjFundo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblCnpjFundo.setText("<html><b>CNPJ do Fundo:");
        lblCnpjFundo.setAlignmentY(0.0F);

        lblNomeFundo.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeFundo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblNomeFundo.setText("<html><b>Nome do Fundo:");
        lblNomeFundo.setAlignmentY(0.0F);

        lblTipoFundo.setFont(FontesUtil.FONTE_NORMAL);
        lblTipoFundo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblTipoFundo.setText("<html><b>Tipo:");
        lblTipoFundo.setAlignmentY(0.0F);
        lblTipoFundo.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // 1 is `SwingConstants.TOP`, so the text aligns to the top of the label.
        lblTipoFundo.setVerticalTextPosition(1);

        lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
        lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblSeparador.setText("                  ");
        lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));

        lblValorPago.setFont(FontesUtil.FONTE_NORMAL);
        lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The placeholder amount only sizes the label at design time; `preencherCampos` always
        // replaces it.
        lblValorPago.setText("<html><b>Valor Pago:</b> 99.999.999.999,99");
        lblValorPago.setAlignmentY(0.0F);
        lblValorPago.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        lblValorPago.setVerticalTextPosition(1);

        lblValorContribPatrocinador.setFont(FontesUtil.FONTE_NORMAL);
        lblValorContribPatrocinador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblValorContribPatrocinador.setText("<html><b>Contribuição do ente público patrocinador:</b> 99.999.999.999,99");
        lblValorContribPatrocinador.setAlignmentY(0.0F);
        lblValorContribPatrocinador.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        lblValorContribPatrocinador.setVerticalTextPosition(1);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The CNPJ label (229) and the amount label share a left column; the sponsor label (474)
        // and the name label share a right column. The type label gets its own row at 854 pixels.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblSeparador, -1, -1, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblCnpjFundo, -2, 229, -2).addComponent(lblValorPago, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblValorContribPatrocinador, -2, 474, -2).addContainerGap()).addComponent(lblNomeFundo))).addGroup(layout.createSequentialGroup().addComponent(lblTipoFundo, -2, 854, -2).addGap(0, 0, Short.MAX_VALUE)))));
        // The amount and sponsor labels share one row, and the divider comes last under an
        // unrelated gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblCnpjFundo, -2, 16, -2).addComponent(lblNomeFundo, -2, 16, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblTipoFundo, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(lblValorPago).addComponent(lblValorContribPatrocinador, -2, -1, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblSeparador)));
    }
}
