/*
 * Shows the sale value and brokerage cost, in reais, of a movable asset sold in Brazil, both bound
 * to the sale's informações. configurarCorretagem lets the caller hide the brokerage field.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.FormularioFicha;

/** Valores em reais da alienação de um bem móvel adquirido no Brasil: valor de alienação e custo de corretagem. */
public class PainelOperacaoBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The brokerage field is a member because configurarCorretagem changes its visibility after
	 * construction. The sale value field can stay local.
	 */
	private final JEditValor edtCustoCorretagem = new JEditValor();

	public PainelOperacaoBrasil(PainelAbaOperacaoBemMovel painelPai, AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout());
		// A non-opaque panel lets the parent tab's background show through.
		setOpaque(false);
		JEditValor edtValorAlienacao = new JEditValor();
		edtValorAlienacao.setInformacao(alienacaoBemMovel.getValorAlienacao());
		edtCustoCorretagem.setInformacao(alienacaoBemMovel.getCustoCorretagem());
		// The form sits at NORTH so it keeps its natural height.
		add(new FormularioFicha(2, "Valor de alienação - (R$) <font color=red>*</font>", edtValorAlienacao,
				"Custo de corretagem - (R$) <font color=red>*</font>", edtCustoCorretagem), BorderLayout.NORTH);
	}

	public void configurarCorretagem(boolean visivel) {
		FormularioFicha.setVisivel(edtCustoCorretagem, visivel);
	}
}
