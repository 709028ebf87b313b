/*
 * Provides a form for one beneficiary entry (type, CPF and value) of a
 * ColecaoItemQuadroGanhosAcoesOuro and must sit inside a JDialog. The constructor keeps formatted
 * copies of the item's values, then binds the three editors to the item's own Informacao objects,
 * so typing changes the item directly. An observer on the type field refreshes the CPF picker
 * whenever the type changes. OK validates type, CPF and value in that order and hides the dialog;
 * for a new item it then merges the item into the collection by CPF. Cancel writes the saved
 * copies back only when an existing item was being edited.
 */
package serpro.ppgd.irpf.gui;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroGanhosAcoesOuro;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Observador;

public class PainelEdicaoItemGanhosAcoesOuro extends JPanel {

    private static final long serialVersionUID = 1L;
    /**
     * The entry being edited; in edit mode it is already inside col.
     */
    private ItemQuadroGanhosAcoesOuro item = null;
    /**
     * The collection that a new item is merged into when OK is pressed.
     */
    private ColecaoItemQuadroGanhosAcoesOuro col = null;
    /**
     * True when item is already in col; this decides whether OK merges and whether Cancel
     * restores.
     */
    private boolean isEdicao = false;
    /**
     * Formatted value as it was on opening; Cancel writes it back in edit mode.
     */
    private String valAntigoValor = null;
    private String valAntigoCpf = null;
    private String valAntigoTipo = null;

    public PainelEdicaoItemGanhosAcoesOuro(ColecaoItemQuadroGanhosAcoesOuro _col, ItemQuadroGanhosAcoesOuro _item, boolean _isEdicao) {
        this.item = _item;
        this.col = _col;
        isEdicao = _isEdicao;
        // The copies are taken before the editors are bound, because later edits go straight into
        // these same item objects.
        valAntigoValor = item.getValor().formatado();
        valAntigoCpf = item.getCpfBeneficiario().formatado();
        valAntigoTipo = item.getTipoBeneficiario().formatado();
        initComponents();
        // The editors now share the item's Informacao objects, so nothing has to be copied into
        // the item on OK.
        edtTipoBeneficiario.setInformacao(item.getTipoBeneficiario());
        cmbBeneficiario.setInformacao(item.getCpfBeneficiario());
        edtValor.setInformacao(item.getValor());
        edtTipoBeneficiario.getInformacao().addObservador(new Observador(){
            public void notifica(Object observado, String nomePropriedade,
                    Object valorAntigo, Object valorNovo) {
                // The first change from a null old value is ignored; the explicit atualizaGui call
                // at the end of the constructor covers the initial state.
                if(valorAntigo != null && !valorAntigo.equals(valorNovo)){
                    atualizaGui();
                }
            }
        });
        inibirEnterNavegacaoFocoBotoes();
        atualizaGui();
    }

    private void atualizaGui(){
        String tipoBeneficiario = edtTipoBeneficiario.getInformacao().naoFormatado();
        // The comparison is on the unformatted code and is case-sensitive. Titular loads only the
        // titular with the picker locked, Dependente loads the dependents and unlocks it, and any
        // other type locks the picker and keeps its previous list.
        if(tipoBeneficiario.equals("Titular")){
            cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarTitular());    
            cmbBeneficiario.getComponenteEditor().setEnabled(false);
        } else if(tipoBeneficiario.equals("Dependente")){
            cmbBeneficiario.setDados(CadastroTabelasIRPF.recuperarDependentes());
            cmbBeneficiario.getComponenteEditor().setEnabled(true);
            cmbBeneficiario.getInformacao().sinalizaValidoEdit();
        } else {
            cmbBeneficiario.getComponenteEditor().setEnabled(false);
        }
    }

    private void inibirEnterNavegacaoFocoBotoes(){
        Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
        // This set replaces the buttons' default forward traversal keys, so only plain Tab moves
        // focus forward from OK and Cancelar.
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0));
        btnOk.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,set);
        btnCancelar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,set);
    }


    private void initComponents() {//GEN-BEGIN:initComponents

        pnlPrincipal = new javax.swing.JPanel();
        lblTipoBeneficiario = new javax.swing.JLabel();
        edtTipoBeneficiario = new serpro.ppgd.gui.xbeans.JEditCodigo();
        lblBeneficiario = new javax.swing.JLabel();
        cmbBeneficiario = new serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF();
        lblValor = new javax.swing.JLabel();
        edtValor = new serpro.ppgd.gui.xbeans.JEditValor();
        btnOk = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();

        setBackground(new java.awt.Color(241, 245, 249));
        pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(211, 222, 232)));
        lblTipoBeneficiario.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblTipoBeneficiario.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblTipoBeneficiario.setText("Tipo de Beneficiário");

        lblBeneficiario.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblBeneficiario.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblBeneficiario.setText("Beneficiário");

        lblValor.setFont(serpro.ppgd.infraestrutura.util.FontesUtil.FONTE_NORMAL);
        lblValor.setForeground(serpro.ppgd.infraestrutura.util.FontesUtil.COR_TEXTO_NORMAL);
        lblValor.setText("Valor");

        btnOk.setMnemonic('O');
        btnOk.setText("<HTML>OK</HTML>");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("<HTML>Cancelar</HTML>");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout pnlPrincipalLayout = new GroupLayout(pnlPrincipal);
        pnlPrincipal.setLayout(pnlPrincipalLayout);
        pnlPrincipalLayout.setHorizontalGroup(
            pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlPrincipalLayout.createSequentialGroup()
                .add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlPrincipalLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblTipoBeneficiario)
                            .add(lblBeneficiario)
                            .add(lblValor))
                        .add(60, 60, 60)
                        .add(pnlPrincipalLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, 376, GroupLayout.PREFERRED_SIZE)
                            .add(edtTipoBeneficiario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(edtValor, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
                    .add(pnlPrincipalLayout.createSequentialGroup()
                        .add(203, 203, 203)
                        .add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // OK and Cancelar share one width; the vertical linkSize calls below also give each label
        // the same height as its field.
        pnlPrincipalLayout.linkSize(new java.awt.Component[] {btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

        pnlPrincipalLayout.setVerticalGroup(
            pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlPrincipalLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlPrincipalLayout.createParallelGroup(4)
                    .add(lblTipoBeneficiario)
                    .add(edtTipoBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlPrincipalLayout.createParallelGroup(4)
                    .add(lblBeneficiario)
                    .add(cmbBeneficiario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlPrincipalLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblValor)
                    .add(edtValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(23, 23, 23)
                .add(pnlPrincipalLayout.createParallelGroup(4)
                    .add(btnOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlPrincipalLayout.linkSize(new java.awt.Component[] {btnCancelar, btnOk}, GroupLayout.VERTICAL);

        pnlPrincipalLayout.linkSize(new java.awt.Component[] {edtTipoBeneficiario, lblTipoBeneficiario}, GroupLayout.VERTICAL);

        pnlPrincipalLayout.linkSize(new java.awt.Component[] {cmbBeneficiario, lblBeneficiario}, GroupLayout.VERTICAL);

        pnlPrincipalLayout.linkSize(new java.awt.Component[] {edtValor, lblValor}, GroupLayout.VERTICAL);

        edtTipoBeneficiario.getAccessibleContext().setAccessibleName("Beneficiário");
        edtValor.getAccessibleContext().setAccessibleName("Valor");
        btnOk.getAccessibleContext().setAccessibleName("OK");
        btnCancelar.getAccessibleContext().setAccessibleName("Cancelar");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pnlPrincipal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pnlPrincipal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    private void btnOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        // All three fields are validated before any check, so each one holds fresh results even
        // when an earlier field fails.
        edtTipoBeneficiario.getInformacao().validar();
        cmbBeneficiario.getInformacao().validar();
        edtValor.getInformacao().validar();

        // The first invalid field in order type, CPF, value shows its most severe message and
        // takes focus, and the dialog stays open with nothing saved.
        if(!edtTipoBeneficiario.getInformacao().isValido()){
            String msg = edtTipoBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
            JOptionPane.showMessageDialog(this,msg,"Atenção",JOptionPane.INFORMATION_MESSAGE);
            edtTipoBeneficiario.getComponenteFoco().requestFocusInWindow();
            return;
        }

        if(!cmbBeneficiario.getInformacao().isValido()){
            String msg = cmbBeneficiario.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
            JOptionPane.showMessageDialog(this,msg,"Atenção",JOptionPane.INFORMATION_MESSAGE);
            cmbBeneficiario.getComponenteFoco().requestFocusInWindow();
            return;
        }

        if(!edtValor.getInformacao().isValido()){
            String msg = edtValor.getInformacao().getPrimeiroRetornoValidacaoMaisSevero().getMensagemValidacao();
            JOptionPane.showMessageDialog(this,msg,"Atenção",JOptionPane.INFORMATION_MESSAGE);
            edtValor.getComponenteFoco().requestFocusInWindow();
            return;
        }

        // encerra a execucao do Dialog
        ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);

        // verifica a edicao
        if(!isEdicao){
            // In edit mode nothing more is done, since the changes already live in the item. A new
            // item with an empty value is dropped without being added.
            if(!item.getValor().isVazio()){
                // The lookup uses the unformatted CPF, so a second entry for the same beneficiary
                // finds the first.
                ItemQuadroGanhosAcoesOuro itemEdit = col.obterPorCPF(item.getCpfBeneficiario().naoFormatado());
                if(itemEdit != null){
                    // When that CPF already exists, the new value is appended with '+' to the
                    // existing entry's value, and the new item itself is not added.
                    itemEdit.getValor().append('+',item.getValor());
                } else {
                    col.itens().add(item);
                }
            }
        }
    }//GEN-LAST:event_btnOkActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // se cancelar a edicao, devolve os valores originais para as informacoes
        if(isEdicao){
            // Restoring in edit mode undoes what the bound editors wrote into the item; a new item
            // is simply never added, so its edits are dropped along with it.
            item.getValor().setConteudo(valAntigoValor);
            item.getCpfBeneficiario().setConteudo(valAntigoCpf);
            item.getTipoBeneficiario().setConteudo(valAntigoTipo);
        }

        // encerra a execucao do Dialog
        ((JDialog)SwingUtilities.getRoot(this)).setVisible(false);
    }//GEN-LAST:event_btnCancelarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF cmbBeneficiario;
    private serpro.ppgd.gui.xbeans.JEditCodigo edtTipoBeneficiario;
    private serpro.ppgd.gui.xbeans.JEditValor edtValor;
    private javax.swing.JLabel lblBeneficiario;
    private javax.swing.JLabel lblTipoBeneficiario;
    private javax.swing.JLabel lblValor;
    private javax.swing.JPanel pnlPrincipal;
    // End of variables declaration//GEN-END:variables

}
