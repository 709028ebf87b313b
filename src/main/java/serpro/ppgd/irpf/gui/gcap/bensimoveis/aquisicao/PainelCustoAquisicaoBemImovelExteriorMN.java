/*
 * Shows two value editors for the acquisition cost of a property abroad, one in US dollars and one
 * in reais. They are bound to getCustoAquisicaoOrigemNacionalDolar and
 * getCustoAquisicaoOrigemNacionalReal of the sale's property acquisition. The constructor only
 * builds the widgets, so associarInformacao has to be called before the editors show or edit model
 * values.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;

public class PainelCustoAquisicaoBemImovelExteriorMN extends JPanel {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Source of both bound values; it is read each time associarInformacao runs.
     */
    private AlienacaoBemImovel alienacaoBemImovel;
	private JEditValor edtCustoAquisicaoDolar;
	private JEditValor edtCustoAquisicaoReal;
	private JLabel jLabel4;
	private JLabel jLabel5;
	
	/**
	 * Stores the sale first, then builds the widgets. No model value is bound until
	 * associarInformacao is called.
	 */
	public PainelCustoAquisicaoBemImovelExteriorMN(AlienacaoBemImovel alienacao) {
        alienacaoBemImovel = alienacao;
		initComponents();
    }

    /**
     * Rebinds both editors to the model's current value objects. Calling it again after the
     * acquisition changes points the editors at the new values.
     */
    public void associarInformacao() {
        edtCustoAquisicaoDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar());
        edtCustoAquisicaoReal.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal());
    }
    
    private void initComponents() {
        jLabel4 = new JLabel();
        edtCustoAquisicaoDolar = new JEditValor();
        jLabel5 = new JLabel();
        edtCustoAquisicaoReal = new JEditValor();

        setBackground(new Color(255, 255, 255));

        // Only the dollar label carries the red asterisk. This marks the dollar cost as required
        // and the real cost as not.
        jLabel4.setText("<html>Custo de Aquisi\u00e7\u00e3o - (US$) <font color=red>*</font></html>");

        jLabel5.setText("<html>Custo de Aquisi\u00e7\u00e3o - (R$)</html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Places the two editors side by side, each fixed at 167 pixels, with an 18-pixel gap
        // between them. A trailing gap that can stretch to any width keeps them left-aligned.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 208, Short.MAX_VALUE))
        );

        // Aligns labels and editors on shared baselines. A bottom gap of up to 75 pixels absorbs
        // extra height, so the fields stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 75, Short.MAX_VALUE))
        );

        // Screen readers get explicit names that spell out the currency in words. The descriptions
        // are set empty.
        edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em d\u00f3lar");
        edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleDescription("");

        edtCustoAquisicaoReal.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o em real");
        edtCustoAquisicaoReal.getAccessibleContext().setAccessibleDescription("");

    }
}
