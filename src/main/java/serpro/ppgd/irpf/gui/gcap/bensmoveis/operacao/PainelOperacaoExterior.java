/*
 * Shows the dollar values, the dollar quotation and the same values in reais for a movable asset
 * sold abroad, all in one form. configurarCorretagem shows or hides both brokerage fields.
 * exibirValoresReal shows the real values only when a quotation is filled in, and shows the real
 * brokerage only while the dollar brokerage is visible.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.FormularioFicha;

/**
 * Valores da alienação de um bem móvel adquirido no exterior: em dólar, com a cotação da data de alienação, e os
 * mesmos convertidos em reais, só para leitura.
 */
public class PainelOperacaoExterior extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * The sale is kept so that exibirValoresReal can read the quotation.
	 */
	private final AlienacaoBemMovel alienacaoBemMovel;
	/**
	 * These three fields are members because their visibility changes after construction.
	 */
	private final JEditValor edtCustoCorretagemDolar = new JEditValor();
	private final JEditValor edtValorAlienacaoReal = new JEditValor();
	private final JEditValor edtCustoCorretagemReal = new JEditValor();

	public PainelOperacaoExterior(PainelAbaOperacaoBemMovel painelPai, AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setOpaque(false);
		JEditValor edtCotacaoDolar = new JEditValor();
		JEditValor edtValorAlienacaoDolar = new JEditValor();
		edtCotacaoDolar.setInformacao(alienacaoBemMovel.getCotacaoDolarDataAlienacao());
		edtValorAlienacaoDolar.setInformacao(alienacaoBemMovel.getValorAlienacaoDolar());
		edtCustoCorretagemDolar.setInformacao(alienacaoBemMovel.getValorCorretagemDolar());
		edtValorAlienacaoReal.setInformacao(alienacaoBemMovel.getValorAlienacaoReal());
		edtCustoCorretagemReal.setInformacao(alienacaoBemMovel.getValorCorretagemReal());
		// The dollar fields come first, then the quotation, then the two fields in reais.
		add(new FormularioFicha(3, "Valor de alienação - (US$) <font color=red>*</font>", edtValorAlienacaoDolar,
				"Custo de corretagem - (US$) <font color=red>*</font>", edtCustoCorretagemDolar,
				"Cotação do dólar na data de alienação <font color=red>*</font>", edtCotacaoDolar, "Valor de alienação - (R$)", edtValorAlienacaoReal, "Custo de corretagem - (R$)", edtCustoCorretagemReal), BorderLayout.NORTH);
	}

	public void configurarCorretagem(boolean visivel) {
		FormularioFicha.setVisivel(edtCustoCorretagemDolar, visivel);
		FormularioFicha.setVisivel(edtCustoCorretagemReal, visivel);
	}

	/** Os valores em reais aparecem quando há cotação para convertê-los. */
	public void exibirValoresReal() {
		// Example: with an empty quotation both real fields are hidden. With a quotation and
		// brokerage hidden, only the real sale value shows.
		boolean visivel = !alienacaoBemMovel.getCotacaoDolarDataAlienacao().isVazio();
		FormularioFicha.setVisivel(edtValorAlienacaoReal, visivel);
		// The visibility of the dollar brokerage field's parent stands in for the brokerage
		// choice. Because of that, this should run after configurarCorretagem.
		FormularioFicha.setVisivel(edtCustoCorretagemReal, visivel && edtCustoCorretagemDolar.getParent().isVisible());
	}
}
