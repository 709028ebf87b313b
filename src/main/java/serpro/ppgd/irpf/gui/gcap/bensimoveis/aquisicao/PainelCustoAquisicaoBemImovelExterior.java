package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.FormularioFicha;

/**
 * Custo de aquisição, de uma só vez, de imóvel no exterior: em moeda nacional (US$ e R$, o PainelCustoAquisicaoBemImovelExteriorMN)
 * para a origem dos rendimentos "1", em moeda estrangeira (US$) para a "2", e os dois para a "3".
 */
public class PainelCustoAquisicaoBemImovelExterior extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final PainelCustoAquisicaoBemImovelExteriorMN painelMN;
	private final JComponent painelME;

	public PainelCustoAquisicaoBemImovelExterior(AlienacaoBemImovel alienacao) {
		alienacaoBemImovel = alienacao;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBackground(Color.WHITE);
		painelMN = new PainelCustoAquisicaoBemImovelExteriorMN(alienacao);
		JEditValor edtCustoAquisicaoME = new JEditValor();
		edtCustoAquisicaoME.setInformacao(alienacao.getAquisicao().getCustoAquisicaoOrigemEstrangeiraDolar());
		painelME = new FormularioFicha(1, "Custo de Aquisição em moeda estrangeira - (US$) <font color=red>*</font>", edtCustoAquisicaoME);
		// Both panels are added at once. Until atualizaSubPainelCustoAquisicao runs, both are
		// visible.
		add(painelMN);
		add(painelME);
	}

	public void atualizaSubPainelCustoAquisicao() {
		// Origin codes: "1" is national currency, "2" is foreign currency, "3" is both. Any other
		// value, empty included, hides both panels.
		String origem = alienacaoBemImovel.getAquisicao().getOrigemRendimentos().naoFormatado();
		painelMN.setVisible("1".equals(origem) || "3".equals(origem));
		painelME.setVisible("2".equals(origem) || "3".equals(origem));
		// Binds the national-currency fields again on each refresh.
		painelMN.associarInformacao();
	}
}
