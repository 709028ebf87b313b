/*
 * Shows one alimony payment from an income statement as a white row of labels, and lets the user
 * link it to a dependent when the payment carries no CPF. The constructor builds the widgets,
 * hides the bottom divider on the last row, fills the labels from the item, and then attaches the
 * combo listeners. `preencherCampos` and `deveExibirOBS` both write back into the shared
 * `ItemPensaoAlimenticiaRendAcm`: they set the selected CPF and name, and they switch off import
 * when no matching dependent exists. Later combo selections overwrite or clear the same selected
 * CPF and name fields.
 */
package serpro.ppgd.irpf.gui.declaracao.assistida.informerendimentos;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemPensaoAlimenticiaRendAcm;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

public class PainelItemPensaoAlimenticiaRendAcm extends JPanel {

    private static final long serialVersionUID = 1L;
    private ItemPensaoAlimenticiaRendAcm pensaoAlimenticia;
    /**
     * Loaded by a field initializer, so the list is ready before the constructor body runs
     * `preencherCampos`, which decides from its size whether the selection combo is shown.
     */
    private List<ElementoTabela> alimentandos = CadastroTabelasIRPF.recuperarAlimentandosInforme();
    private JAutoCompleteEditAlfa cmbAlimentando;
    private JLabel lblCPFAlimentando;
    private JLabel lblNomeAlimentando;
    private JLabel lblOBSNaoImportar;
    private JLabel lblSelecaoAlimentando;
    private JLabel lblSeparador;
    private JLabel lblValorPago;
    private JPanel painelSelecaoAlimentando;

    /**
     * The order matters: the labels and combo exist only after `initComponents`, and the listeners
     * are attached only after `preencherCampos` has filled the combo. `ultimo` is true for the
     * last item in a list, which needs no divider below it.
     */
    public PainelItemPensaoAlimenticiaRendAcm(ItemPensaoAlimenticiaRendAcm pensaoAlimenticia, boolean ultimo) {
        this.pensaoAlimenticia = pensaoAlimenticia;
        initComponents();
        lblSeparador.setVisible(!ultimo);
        preencherCampos();
        adcionarEventoOkCombo();
    }

    /**
     * Fills the CPF, name and amount labels with HTML so the captions are bold. It then picks one
     * of three cases: no CPF on the item and dependents available shows the combo; no CPF and no
     * dependents hides it; a CPF present hides it and tries to match the open declaration.
     */
    private void preencherCampos() {
        lblCPFAlimentando.setText("<html><b>CPF do Alimentando:</b> " + pensaoAlimenticia.getCpfAlimentando().formatado() + "</html>");
        lblNomeAlimentando.setText("<html><b>Nome do Alimentando:</b> " + pensaoAlimenticia.getAlimentando().formatado() + "</html>");
        lblValorPago.setText("<html><b>Valor Pago:</b> R$ " + pensaoAlimenticia.getValor().formatado() + "</html>");
        // With no CPF on the payment, the only way to link it is a manual choice among the
        // dependents loaded into `alimentandos`.
        if (pensaoAlimenticia.getCpfAlimentando().isVazio()) {
            if (alimentandos.size() > 0) {
                cmbAlimentando.setDados(alimentandos);
                painelSelecaoAlimentando.setVisible(true);
            } else {
                painelSelecaoAlimentando.setVisible(false);
            }
        } else {
            // The CPF is matched unformatted against the dependents of the open declaration. On a
            // match, its CPF and name become the selected values, so no manual choice is needed.
            Alimentando alimentando = ControladorGui.getDemonstrativoAberto().getAlimentandos().getAlimentandoByCpf(pensaoAlimenticia.getCpfAlimentando().naoFormatado());
            if (alimentando != null) {
                pensaoAlimenticia.getCpfAlimentandoSelecionado().setConteudo(alimentando.getCpf().naoFormatado());
                pensaoAlimenticia.getNomeAlimentandoSelecionado().setConteudo(alimentando.getNome().naoFormatado());
            }
            painelSelecaoAlimentando.setVisible(false);
        }
        // Evaluated last because `deveExibirOBS` may set the item's import flag to false, and it
        // depends on the same CPF and list checks made above.
        lblOBSNaoImportar.setVisible(deveExibirOBS());
    }

    /**
     * The observer copies the combo choice into the item. The item listener only swaps the status
     * icon: an error icon while nothing is selected, a check icon once an entry is chosen.
     */
    private void adcionarEventoOkCombo() {
        cmbAlimentando.getInformacao().addObservador(new Observador() {

            @Override
            public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
                // The combo value is expected as CPF and name joined by a pipe, so "A|B" stores
                // CPF "A" and name "B". An empty value or "-1" means no choice.
                String campo = (String) valorNovo;
                if (!campo.isEmpty() && !campo.equals("-1")) {
                    String[] campos = campo.split("\\|");
                    if (campos.length > 0) {
                        pensaoAlimenticia.getCpfAlimentandoSelecionado().setConteudo(campos[0]);
                        pensaoAlimenticia.getNomeAlimentandoSelecionado().setConteudo(campos[1]);
                    }
                } else {
                    // Clearing both fields keeps a withdrawn choice from leaving an old dependent
                    // linked to this payment.
                    pensaoAlimenticia.getCpfAlimentandoSelecionado().clear();
                    pensaoAlimenticia.getNomeAlimentandoSelecionado().clear();
                }
            }
        });

        ((JComboBox) cmbAlimentando.getComponenteEditor()).addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // An index of -1 means no entry is selected, which matches the error icon set as
                // the initial state in `initComponents`.
                if (((JComboBox) cmbAlimentando.getComponenteEditor()).getSelectedIndex() == -1) {
                    lblSelecaoAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
                } else {
                    lblSelecaoAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png20px/MN_verificar.png")));
                }
            }
        });
    }

    /**
     * Returns true, and marks the item as not to be imported, in two cases: the item has a CPF
     * that is not among the declaration's dependents, or it has no CPF and there are no dependents
     * to choose from. In every other case the import flag is left untouched.
     */
    private boolean deveExibirOBS() {
        boolean deveExibir = false;
        if (!pensaoAlimenticia.getCpfAlimentando().isVazio()) {
            if (!ControladorGui.getDemonstrativoAberto().getAlimentandos().isExisteCPF(pensaoAlimenticia.getCpfAlimentando().naoFormatado())) {
                deveExibir = true;
                pensaoAlimenticia.setImportar(false);
            }
        } else {
            if (alimentandos.size() == 0) {
                deveExibir = true;
                pensaoAlimenticia.setImportar(false);
            }
        }
        return deveExibir;
    }

    private void initComponents() {

        lblCPFAlimentando = new JLabel();
        lblNomeAlimentando = new JLabel();
        lblValorPago = new JLabel();
        lblSeparador = new JLabel();
        lblOBSNaoImportar = new JLabel();
        painelSelecaoAlimentando = new JPanel();
        lblSelecaoAlimentando = new JLabel();
        cmbAlimentando = new JAutoCompleteEditAlfa();

        setBackground(new Color(255, 255, 255));

        lblCPFAlimentando.setFont(FontesUtil.FONTE_NORMAL);
        lblCPFAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblCPFAlimentando.setText("<html><b>CPF do Alimentando:");
        lblCPFAlimentando.setAlignmentY(0.0F);

        lblNomeAlimentando.setFont(FontesUtil.FONTE_NORMAL);
        lblNomeAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblNomeAlimentando.setText("<html><b>Nome do Alimentando:");
        lblNomeAlimentando.setAlignmentY(0.0F);

        lblValorPago.setFont(FontesUtil.FONTE_NORMAL);
        lblValorPago.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblValorPago.setText("<html><b>Valor Pago:");
        lblValorPago.setAlignmentY(0.0F);

        lblSeparador.setFont(FontesUtil.FONTE_NORMAL);
        lblSeparador.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The blank text only gives the label some size; the visible divider is its 2-pixel grey
        // top border.
        lblSeparador.setText("                  ");
        lblSeparador.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, new Color(189, 189, 189)));

        lblOBSNaoImportar.setFont(FontesUtil.FONTE_NORMAL);
        lblOBSNaoImportar.setForeground(new Color(234, 84, 84));
        lblOBSNaoImportar.setText("OBS: Este Pagamento de pensão alimentícia não será importado por não existir alimentando correspondente na declaração.");

        painelSelecaoAlimentando.setBackground(new Color(255, 255, 255));
        painelSelecaoAlimentando.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        lblSelecaoAlimentando.setFont(FontesUtil.FONTE_NORMAL);
        lblSelecaoAlimentando.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        // The panel starts with the error icon until the combo's item listener sees a selection.
        lblSelecaoAlimentando.setIcon(new ImageIcon(getClass().getResource("/icones/png16px/erro.png")));
        lblSelecaoAlimentando.setText("Selecione o Alimentando para esta Pensão Alimentícia:");
        lblSelecaoAlimentando.setAlignmentY(0.0F);

        GroupLayout painelSelecaoAlimentandoLayout = new GroupLayout(painelSelecaoAlimentando);
        painelSelecaoAlimentando.setLayout(painelSelecaoAlimentandoLayout);
        // In these `GroupLayout` calls, -2 is `PREFERRED_SIZE` and -1 is `DEFAULT_SIZE`, so (-2,
        // 589, -2) fixes the combo at 589 pixels wide.
        painelSelecaoAlimentandoLayout.setHorizontalGroup(painelSelecaoAlimentandoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelSelecaoAlimentandoLayout.createSequentialGroup().addGroup(painelSelecaoAlimentandoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblSelecaoAlimentando).addComponent(cmbAlimentando, -2, 589, -2)).addContainerGap(-1, Short.MAX_VALUE)));
        painelSelecaoAlimentandoLayout.setVerticalGroup(painelSelecaoAlimentandoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(painelSelecaoAlimentandoLayout.createSequentialGroup().addComponent(lblSelecaoAlimentando, -2, 27, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cmbAlimentando, -2, -1, -2)));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The divider and the selection panel stretch to the full width. The CPF label (234) and
        // the name label (377) sit side by side above the amount label (184).
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(lblSeparador, -1, -1, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(painelSelecaoAlimentando, -1, -1, Short.MAX_VALUE).addComponent(lblOBSNaoImportar, GroupLayout.Alignment.TRAILING, -1, -1, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblCPFAlimentando, -2, 234, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblNomeAlimentando, -2, 377, -2)).addComponent(lblValorPago, -2, 184, -2)).addGap(0, 0, Short.MAX_VALUE)))));
        // The flexible gap before the divider pushes it to the bottom of the row when the panel is
        // taller than its content.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lblCPFAlimentando, -2, 16, -2).addComponent(lblNomeAlimentando, -2, 16, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblValorPago, -2, 16, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(painelSelecaoAlimentando, -2, -1, -2).addGap(18, 18, 18).addComponent(lblOBSNaoImportar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE).addComponent(lblSeparador)));
    }
}
