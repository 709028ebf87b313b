/*
 * Swing form for a property sale made in Brazil that binds three value editors to the
 * AlienacaoBemImovel passed in: the sale amount, the brokerage cost, and the torna acquisition
 * cost, which is read from the property's acquisition record. The constructor builds the widgets,
 * binds them, then observes natureza so that any change reruns exibirTorna, which shows or hides
 * the torna pair and relabels the sale amount. exibirTorna is not run at construction, so every
 * field starts visible with the sale-amount caption until natureza notifies or a caller invokes
 * it.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.negocio.Observador;

public class PainelOperacaoBrasil extends JPanel {

	private static final long serialVersionUID = 1L;
	private AlienacaoBemImovel alienacaoBemImovel;
    private JEditValor edtCustoAquisicaoTorna;
	private JEditValor edtCustoCorretagem;
    private JEditValor edtValorAlienacao;
	private JLabel jLabel11;
    private JLabel lblCustoAquisicaoTorna;
	private JLabel lblValorAlienacao;

    /**
     * Creates new form PainelOperacaoBrasil
     */
    public PainelOperacaoBrasil(AlienacaoBemImovel alienacaoBemImovel) {
        // initComponents must run first, since associarInformacao and the observer use editors it
        // creates; reversed, setInformacao would be called on a null field.
        this.alienacaoBemImovel = alienacaoBemImovel;
		initComponents();
        associarInformacao();
        // The observer ignores its arguments and rereads natureza itself, so any notification from
        // that field refreshes the torna fields.
        alienacaoBemImovel.getNatureza().addObservador(new Observador() {
            public void notifica(Object obj, String atributo, Object valorAntigo, Object valorNovo) {
                exibirTorna();
            }

        });
    }

    /**
     * The torna cost editor is bound to the acquisition reached through getBemImovel, not to a
     * field of the sale itself.
     */
    private void associarInformacao() {
        edtValorAlienacao.setInformacao(alienacaoBemImovel.getValorAlienacao());
        edtCustoCorretagem.setInformacao(alienacaoBemImovel.getCustoCorretagem());
        edtCustoAquisicaoTorna.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTorna());
    }
    
    /**
     * Metodo que exibe os campos torna caso a operacao seja tipo 2
     */
    public void exibirTorna() {
        // True only when the unformatted natureza text is "2": that shows the torna cost pair and
        // the "Valor da torna" caption, while any other value, or null, hides the pair and
        // restores "Valor de alienação".
        boolean visible = String.valueOf(2).equals(alienacaoBemImovel.getNatureza().naoFormatado());
        edtCustoAquisicaoTorna.setVisible(visible);
        lblCustoAquisicaoTorna.setVisible(visible);

        if (visible) {
            lblValorAlienacao.setText("<html>Valor da torna - (R$) <font color=red>*</font></html>");
        } else {
            lblValorAlienacao.setText("<html>Valor de alienação - (R$) <font color=red>*</font></html>");
        }
    }

	/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        lblValorAlienacao = new JLabel();
        edtValorAlienacao = new JEditValor();
        jLabel11 = new JLabel();
        edtCustoCorretagem = new JEditValor();
        lblCustoAquisicaoTorna = new JLabel();
        edtCustoAquisicaoTorna = new JEditValor();

        setBackground(new Color(255, 255, 255));

        lblValorAlienacao.setText("<html>Valor de alienação - (R$) <font color=red>*</font></html>");

        jLabel11.setText("<html>Custo de corretagem - (R$) <font color=red>*</font></html>");

        lblCustoAquisicaoTorna.setText("<html>Custo de aquisição da torna - (R$) <font color=red>*</font></html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The -2 and -1 arguments are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, so each editor
        // is pinned at 144 px wide and the labels take their preferred size; the torna column sits
        // 46 px to the right of the sale-amount column, and brokerage is left-aligned beneath.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11, -2, -1, -2)
                    .addComponent(edtCustoCorretagem, -2, 144, -2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(edtValorAlienacao, -2, 144, -2)
                            .addComponent(lblValorAlienacao, -2, -1, -2))
                        .addGap(46, 46, 46)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(edtCustoAquisicaoTorna, -2, 144, -2)
                            .addComponent(lblCustoAquisicaoTorna, -2, -1, -2))))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        // The torna pair forms its own sequence starting at the top, so it lines up beside the
        // sale-amount pair, while brokerage follows the sale amount after an unrelated gap.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblValorAlienacao, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtValorAlienacao, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel11, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtCustoCorretagem, -2, -1, -2))
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblCustoAquisicaoTorna, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtCustoAquisicaoTorna, -2, -1, -2))
        );

        // Accessible names are fixed, so the sale editor keeps "Valor de alienação" for screen
        // readers even when exibirTorna shows the torna caption.
        edtValorAlienacao.getAccessibleContext().setAccessibleName("Valor de alienação");
        edtValorAlienacao.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de corretagem");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleName("Custo de aquisição da torna");
        edtCustoAquisicaoTorna.getAccessibleContext().setAccessibleDescription("");
    }
}
