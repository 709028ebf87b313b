/*
 * Swing form for a property sale abroad that binds eight value editors to the AlienacaoBemImovel
 * passed in: the dollar exchange rate, the sale amount and brokerage in dollars and reais, and
 * three torna acquisition costs split by income origin, taken from the property's acquisition
 * record. The constructor builds the widgets, marks the two reais amounts read-only on the model,
 * binds the editors, and observes natureza so that any change reruns exibirTorna. Both exibirTorna
 * and exibirValoresReal also read the acquisition's origem rendimentos code, but only natureza is
 * observed here, so a change of origin reaches the panel only when a caller invokes them. Neither
 * method runs at construction, so every field starts visible.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.negocio.Observador;

public class PainelOperacaoExterior extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The visibility methods read natureza and origem from this model on each call, so the panel
	 * caches no state of its own.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
    private JEditValor edtCotacaoDolar;
    private JEditValor edtCustoAquisicaoTornaOrigemMEDolar;
    private JEditValor edtCustoAquisicaoTornaOrigemMNDolar;
    private JEditValor edtCustoAquisicaoTornaOrigemMNReal;
	private JEditValor edtCustoCorretagemDolar;
	private JEditValor edtCustoCorretagemReal;
    private JEditValor edtValorAlienacaoDolar;
	private JEditValor edtValorAlienacaoReal;
    private JLabel jLabel6;
    private JLabel lblCotacaoDolar;
    private JLabel lblCustoAquisicaoTornaOrigemMEDolar;
    private JLabel lblCustoAquisicaoTornaOrigemMNDolar;
    private JLabel lblCustoAquisicaoTornaOrigemMNReal;
	private JLabel lblCustoCorretagemReal;
    private JLabel lblValorAlienacaoDolar;
	private JLabel lblValorAlienacaoReal;

    public PainelOperacaoExterior(AlienacaoBemImovel alienacaoBemImovel) {
        this.alienacaoBemImovel = alienacaoBemImovel;
		// initComponents must come before associarInformacao and before the observer, since both
		// use editors it creates.
		initComponents();
        setarReadOnly();
        associarInformacao();
		// Notification arguments are ignored, because exibirTorna rereads natureza and origem
		// itself.
		alienacaoBemImovel.getNatureza().addObservador(new Observador() {
            public void notifica(Object obj, String atributo, Object valorAntigo, Object valorNovo) {
                exibirTorna();
			}
		});
 	}

    /**
     * Five editors map to fields of the sale, and the three torna editors map to separate fields
     * of the acquisition, each MN and ME cost having its own value.
     */
    private void associarInformacao() {
        edtCotacaoDolar.setInformacao(alienacaoBemImovel.getCotacaoDolarDataAlienacao());
        edtValorAlienacaoDolar.setInformacao(alienacaoBemImovel.getValorAlienacaoDolar());
        edtValorAlienacaoReal.setInformacao(alienacaoBemImovel.getValorAlienacaoReal());
        edtCustoCorretagemDolar.setInformacao(alienacaoBemImovel.getValorCorretagemDolar());
        edtCustoCorretagemReal.setInformacao(alienacaoBemImovel.getValorCorretagemReal());
		edtCustoAquisicaoTornaOrigemMNDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTornaOrigemMNDolar());
		edtCustoAquisicaoTornaOrigemMNReal.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTornaOrigemMNReal());
		edtCustoAquisicaoTornaOrigemMEDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTornaOrigemMEDolar());
    }

    private void setarReadOnly() {
        // The read-only flag is set on the model values, not on the editor widgets, and it is set
        // before the editors are bound to those values.
        alienacaoBemImovel.getValorAlienacaoReal().setReadOnly(true);
        alienacaoBemImovel.getValorCorretagemReal().setReadOnly(true);
    }

    public void exibirValoresReal() {
        // Origin code "1" shows the reais sale and brokerage pairs; any other code hides all four
        // widgets, while the torna fields are left to exibirTorna.
        boolean visible = "1".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado());
        edtValorAlienacaoReal.setVisible(visible);
        edtCustoCorretagemReal.setVisible(visible);
        lblValorAlienacaoReal.setVisible(visible);
        lblCustoCorretagemReal.setVisible(visible);
    }

	public void exibirTorna() {
		// The three origin tests are mutually exclusive: "1" sets visibleMN, "2" feeds visibleME,
		// and "3" sets visibleAM, which enables both groups.
		boolean visibleMN = "1".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado());
		boolean natureza = String.valueOf(2).equals(alienacaoBemImovel.getNatureza().naoFormatado());
		boolean visibleAM = "3".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado());
		
		// Both torna groups also need natureza "2". For example, origem 3 with natureza 2 shows
		// all three torna editors, origem 2 with natureza 2 shows only the ME dollar pair, and any
		// origem with another natureza hides all three.
		visibleMN = (visibleMN || visibleAM) && natureza;
		boolean visibleME = ("2".equals(alienacaoBemImovel.getBemImovel().getAquisicao().getOrigemRendimentos().naoFormatado()) || visibleAM) && natureza;

		edtCustoAquisicaoTornaOrigemMNDolar.setVisible(visibleMN);
		lblCustoAquisicaoTornaOrigemMNDolar.setVisible(visibleMN);
		edtCustoAquisicaoTornaOrigemMNReal.setVisible(visibleMN);
		lblCustoAquisicaoTornaOrigemMNReal.setVisible(visibleMN);
		edtCustoAquisicaoTornaOrigemMEDolar.setVisible(visibleME);
		lblCustoAquisicaoTornaOrigemMEDolar.setVisible(visibleME);

		// Under natureza "2" the sale captions in both currencies switch to "Valor da torna";
		// otherwise they read "Valor de alienação".
		if (natureza) {
			lblValorAlienacaoDolar.setText("<html>Valor da torna - (US$) <font color=red>*</font></html>");
			lblValorAlienacaoReal.setText("<html>Valor da torna - (R$) <font color=red>*</font></html>");
		} else {
			lblValorAlienacaoDolar.setText("<html>Valor de alienação - (US$) <font color=red>*</font></html>");
			lblValorAlienacaoReal.setText("<html>Valor de alienação - (R$) <font color=red>*</font></html>");
		}

		// Only the mixed origin "3", where the MN and ME fields show together, adds a subtitle
		// naming national or foreign currency origin. Either branch replaces the initComponents
		// captions with text that has no red asterisk.
		if (visibleAM) {
            lblCustoAquisicaoTornaOrigemMNDolar.setText("<html>Custo de aquisição da torna - (US$)<br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
            lblCustoAquisicaoTornaOrigemMNReal.setText("<html>Custo de aquisição da torna - (R$)<br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
            lblCustoAquisicaoTornaOrigemMEDolar.setText("<html>Custo de aquisição da torna - (US$)<br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda estrangeira</font></html>");
		} else {
			lblCustoAquisicaoTornaOrigemMNDolar.setText("<html>Custo de aquisição da torna - (US$)</html>");
			lblCustoAquisicaoTornaOrigemMNReal.setText("<html>Custo de aquisição da torna - (R$)</html>");
			lblCustoAquisicaoTornaOrigemMEDolar.setText("<html>Custo de aquisição da torna - (US$)</html>");
		}
	}

	public JTextField getCampoValor() {
		// The cast throws ClassCastException if getComponenteFoco returns a component that is not
		// a JTextField.
		return (JTextField) edtValorAlienacaoDolar.getComponenteFoco();
	}

	/** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        lblCotacaoDolar = new JLabel();
        lblValorAlienacaoDolar = new JLabel();
        edtValorAlienacaoDolar = new JEditValor();
        jLabel6 = new JLabel();
        edtCustoCorretagemDolar = new JEditValor();
        edtCustoCorretagemReal = new JEditValor();
        lblCustoCorretagemReal = new JLabel();
        edtValorAlienacaoReal = new JEditValor();
        lblValorAlienacaoReal = new JLabel();
        edtCotacaoDolar = new JEditValor();
        lblCustoAquisicaoTornaOrigemMEDolar = new JLabel();
        edtCustoAquisicaoTornaOrigemMEDolar = new JEditValor();
        lblCustoAquisicaoTornaOrigemMNDolar = new JLabel();
        edtCustoAquisicaoTornaOrigemMNDolar = new JEditValor();
        edtCustoAquisicaoTornaOrigemMNReal = new JEditValor();
        lblCustoAquisicaoTornaOrigemMNReal = new JLabel();

        setBackground(new Color(255, 255, 255));

        lblCotacaoDolar.setText("<html>Cotação do dolar na data de alienação <font color=red>*</font></html>");

        lblValorAlienacaoDolar.setText("<html>Valor de alienação - (US$) <font color=red>*</font></html>");

        jLabel6.setText("<html>Custo de corretagem - (US$) <font color=red>*</font></html>");

        lblCustoCorretagemReal.setText("<html>Custo de Corretagem - (R$) <font color=red>*</font></html>");

        lblValorAlienacaoReal.setText("<html>Valor de alienação - (R$) <font color=red>*</font></html>");

        lblCustoAquisicaoTornaOrigemMEDolar.setText("<html>Custo de aquisição da torna - (US$) <font color=red>*</font></html>");

        lblCustoAquisicaoTornaOrigemMNDolar.setText("<html>Custo de aquisição da torna - (US$) <font color=red>*</font></html>");

        lblCustoAquisicaoTornaOrigemMNReal.setText("<html>Custo de aquisição da torna - (R$) <font color=red>*</font></html>");

		// -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE, so editors are pinned at 144
		// px wide and the rate editor at 146. Every row starts at the left edge: the rate label
		// and editor 18 px apart; the MN dollar and reais columns 18 px apart; the sale dollar and
		// sale reais columns, then 45 px, then the brokerage dollar and reais columns; and the ME
		// pair alone.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblCotacaoDolar, -2, -1, -2)
                        .addGap(18, 18, 18)
                        .addComponent(edtCotacaoDolar, -2, 146, -2))
                    .addComponent(edtCustoAquisicaoTornaOrigemMEDolar, -2, 144, -2)
                    .addComponent(lblCustoAquisicaoTornaOrigemMEDolar, -2, -1, -2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(edtCustoAquisicaoTornaOrigemMNDolar, -2, 144, -2)
                            .addComponent(lblCustoAquisicaoTornaOrigemMNDolar, -2, -1, -2))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCustoAquisicaoTornaOrigemMNReal, -2, -1, -2)
                            .addComponent(edtCustoAquisicaoTornaOrigemMNReal, -2, 144, -2)))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblValorAlienacaoDolar, -2, -1, -2)
                            .addComponent(edtValorAlienacaoDolar, -2, 144, -2))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(edtValorAlienacaoReal, -2, 144, -2)
                            .addComponent(lblValorAlienacaoReal, -2, -1, -2))
                        .addGap(45, 45, 45)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6, -2, -1, -2)
                            .addComponent(edtCustoCorretagemDolar, -2, 144, -2))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCustoCorretagemReal, -2, -1, -2)
                            .addComponent(edtCustoCorretagemReal, -2, 144, -2))))
                .addContainerGap(16, Short.MAX_VALUE))
        );
        // The rate label and editor share a baseline. The sale and brokerage columns begin 18 px
        // below, and the reais brokerage editor sits a fixed 24 px under its row start rather than
        // after a preferred gap. The MN torna pair follows 18 px lower, and the ME pair comes
        // last, with the torna editors fixed at 24 px high.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(edtCotacaoDolar, -2, -1, -2)
                    .addComponent(lblCotacaoDolar, -2, -1, -2))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addComponent(edtCustoCorretagemReal, -2, -1, -2))
                    .addComponent(lblCustoCorretagemReal, -2, -1, -2)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblValorAlienacaoDolar, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorAlienacaoDolar, -2, -1, -2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblValorAlienacaoReal, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtValorAlienacaoReal, -2, -1, -2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel6, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoCorretagemDolar, -2, -1, -2)))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblCustoAquisicaoTornaOrigemMNDolar, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoAquisicaoTornaOrigemMNDolar, -2, 24, -2))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(lblCustoAquisicaoTornaOrigemMNReal, -2, -1, -2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(edtCustoAquisicaoTornaOrigemMNReal, -2, 24, -2)))))
                .addGap(18, 18, 18)
                .addComponent(lblCustoAquisicaoTornaOrigemMEDolar, -2, -1, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtCustoAquisicaoTornaOrigemMEDolar, -2, 24, -2))
        );

        // Accessible names stay in sale wording while exibirTorna relabels the visible captions,
        // and the ME and MN dollar torna editors receive the same name.
        edtValorAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor de alienação em dólar");
        edtValorAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagemDolar.getAccessibleContext().setAccessibleName("Custo de corretagem em dólar");
        edtCustoCorretagemDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagemReal.getAccessibleContext().setAccessibleName("Custo de corretagem em reais");
        edtCustoCorretagemReal.getAccessibleContext().setAccessibleDescription("");
        edtValorAlienacaoReal.getAccessibleContext().setAccessibleName("Valor de alienação em reais");
        edtValorAlienacaoReal.getAccessibleContext().setAccessibleDescription("");
        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do dolar na data de alienação");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTornaOrigemMEDolar.getAccessibleContext().setAccessibleName("Custo de aquisição da torna em dólar");
        edtCustoAquisicaoTornaOrigemMEDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTornaOrigemMNDolar.getAccessibleContext().setAccessibleName("Custo de aquisição da torna em dólar");
        edtCustoAquisicaoTornaOrigemMNDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTornaOrigemMNReal.getAccessibleContext().setAccessibleName("Custo de aquisição da torna em reais");
        edtCustoAquisicaoTornaOrigemMNReal.getAccessibleContext().setAccessibleDescription("");
    }
}
