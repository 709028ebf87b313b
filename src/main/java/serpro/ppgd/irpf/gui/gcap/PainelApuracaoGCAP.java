/*
 * Shows the calculation for one capital gains demonstrative as a form of label and editor pairs
 * bound to the AlienacaoBem. Most editors are bound once in the constructor. Sale value and
 * brokerage cost are bound again in preExibir each time the tab is shown. preExibir also shows or
 * hides acquisition cost depending on the kind of alienation. Title and image come from the parent
 * panel, and Voltar returns to it.
 */
package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Apuração de um demonstrativo de ganhos de capital: identificação, valores em reais, ganho e imposto devido. É a aba
 * "Apuração" dos demonstrativos de bens móveis e imóveis e, sozinha, o demonstrativo de participações societárias e
 * de moeda estrangeira em espécie, com Voltar para a lista.
 */
public class PainelApuracaoGCAP extends PainelAbaAb {

	private static final long serialVersionUID = 1L;
	/**
	 * Tab name returned by getNomeAba.
	 */
	public static final String NOME_ABA = "Apuração";

	private final AlienacaoBem alienacao;
	/**
	 * Kept as fields because preExibir or getDefaultFocus use them; the other editors are local to
	 * the constructor.
	 */
	private final JEditAlfa edtIdentificacao = new JEditAlfa();
	private final JEditValor edtValorAlienacao = new JEditValor();
	private final JEditValor edtCustoAquisicao = new JEditValor();
	private final JEditValor edtCustoCorretagem = new JEditValor();

	public PainelApuracaoGCAP(PainelDemonstrativoIf painelPai, AlienacaoBem alienacao) {
		super(painelPai);
		this.alienacao = alienacao;
		JEditAlfa cmbNatureza = new JEditAlfa();
		JEditData edtDataAlienacao = new JEditData();
		JEditValor edtGanho = new JEditValor();
		JEditValor edtImposto = new JEditValor();
		edtIdentificacao.setInformacao(alienacao.getIdentificacao());
		// Natureza shows the alpha form of the code built by IRPFUtil.getCodigoAsAlfa, not the raw
		// code.
		cmbNatureza.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacao.getNatureza(), 1, true));
		edtDataAlienacao.setInformacao(alienacao.getDataAlienacao());
		edtCustoAquisicao.setInformacao(alienacao.getCustoAquisicao());
		edtGanho.setInformacao(alienacao.getGanhoCapital());
		edtImposto.setInformacao(alienacao.getImpostoDevido());
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		// Labels and editors alternate in eight pairs. Valor de alienação and Custo de corretagem
		// have no information bound until preExibir runs.
		JComponent formulario = new FormularioFicha(3, "Identificação", edtIdentificacao, "Natureza", cmbNatureza, "Data de alienação",
				edtDataAlienacao, "Valor de alienação - (R$)", edtValorAlienacao, "Custo de aquisição - (R$)", edtCustoAquisicao,
				"Custo de corretagem - (R$)", edtCustoCorretagem, "Ganho de capital - (R$)", edtGanho, "Imposto devido - (R$)", edtImposto);
		add(formulario, BorderLayout.NORTH);
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	/** No Brasil os valores em reais são os informados; no exterior, os convertidos do dólar, só para leitura. */
	@Override
	public void preExibir() {
		// Bound again on every display, so both fields read the alienation's current reais values.
		edtValorAlienacao.setInformacao(alienacao.getValorAlienacaoReais());
		edtCustoCorretagem.setInformacao(alienacao.getCustoCorretagemReais());
		// Acquisition cost is visible for any alienation that is not an AlienacaoBemImovel. For a
		// property it is visible only when isAlienacaoBrasil is true and isPermutaComTorna is
		// false. A property sold abroad, for example, hides the field.
		FormularioFicha.setVisivel(edtCustoAquisicao, !(alienacao instanceof AlienacaoBemImovel imovel) || (imovel.isAlienacaoBrasil() && !imovel.isPermutaComTorna()));
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtIdentificacao;
	}

	@Override
	public String getTituloPainel() {
		// Title and image are taken from the parent, so this tab shows the demonstrative's own
		// heading.
		return getPainelPai().getTituloPainel();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return getPainelPai().getImagemTitulo();
	}

	@Override
	public boolean isTelaComVoltar() {
		// Turns on the Voltar action, which executaVoltar handles.
		return true;
	}

	@Override
	public void executaVoltar() {
		// Returns to the parent demonstrative panel through ControladorGui.
		ControladorGui.acionarPainel(getPainelPai());
	}
}
