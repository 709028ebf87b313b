/*
 * Shows one month of renda variável as a vertical stack of titled sections. The sections are
 * market results for comuns and day-trade (left out for funds), the tax computation table, and the
 * month's consolidation form. The layout is built once in the constructor from a blank month
 * model. setMes later rebinds the same tables and form to a real month without rebuilding any
 * widgets. The fundos flag, fixed at construction, decides both the sections and the number of
 * result columns, so every month passed to setMes must be of the matching kind.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TabelaValores;
import serpro.ppgd.irpf.rendavariavel.MesFundosInvestRV;
import serpro.ppgd.irpf.rendavariavel.MesOperacoesRV;
import serpro.ppgd.irpf.rendavariavel.MesRV;
import serpro.ppgd.irpf.rendavariavel.OperacoesRV;
import serpro.ppgd.irpf.rendavariavel.ResultadoRV;
import serpro.ppgd.negocio.Informacao;

/**
 * Aba de um mês da renda variável: o resultado de cada mercado (operações comuns e day-trade) ou o resultado dos
 * fundos imobiliários, a apuração do imposto de cada tipo de operação e a consolidação do mês.
 */
public class PainelMesRV extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final String sigla;
	private final boolean fundos;
	private final TabelaValores tabelaMercados = new TabelaValores(false, "Mercado", "Operações comuns", "Day-trade");
	private final TabelaValores tabelaResultados;
	private final FormularioFicha consolidacao;
	private final JPanel conteudo = new JPanel();

	public PainelMesRV(PainelDemonstrativoIf painelPai, String sigla, boolean fundos) {
		super(painelPai);
		this.sigla = sigla;
		this.fundos = fundos;
		// Funds have one result column; operations have two, comuns and day-trade.
		tabelaResultados = fundos ? new TabelaValores(false, "Apuração", "Fundos de investimento imobiliário")
				: new TabelaValores(false, "Apuração", "Operações comuns", "Day-trade");
		// A blank month of the right kind supplies the consolidation fields and the first data
		// before setMes gets a real month.
		MesRV modelo = fundos ? new MesFundosInvestRV() : new MesOperacoesRV();
		consolidacao = new FormularioFicha(modelo.recuperarCamposInformacao());
		conteudo.setLayout(new BoxLayout(conteudo, BoxLayout.Y_AXIS));
		conteudo.setBackground(new Color(241, 245, 249));
		conteudo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// For funds, the market table is created but not shown, and setMes never fills it.
		if (!fundos) {
			adicionar("Resultados do mês por mercado (ganhos positivos, perdas negativas)", rolagem(tabelaMercados));
		}
		adicionar("Apuração do imposto", rolagem(tabelaResultados));
		adicionar("Consolidação do mês", consolidacao);
		setLayout(new BorderLayout());
		JScrollPane rolagem = new JScrollPane(conteudo);
		rolagem.getVerticalScrollBar().setUnitIncrement(16);
		add(rolagem, BorderLayout.CENTER);
		// Fills the tables from the blank model so the panel is not empty before it is bound to a
		// real month.
		setMes(modelo);
	}

	/** A rolagem da tabela fica na altura de todas as linhas. */
	private static JScrollPane rolagem(TabelaValores tabela) {
		return new JScrollPane(tabela) {
			private static final long serialVersionUID = 1L;

			@Override
			public Dimension getMaximumSize() {
				// Capping the maximum height at the preferred height keeps BoxLayout from
				// stretching the scroll pane, so it stays as tall as its rows and the extra space
				// goes below.
				return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
			}
		};
	}

	private void adicionar(String titulo, JComponent componente) {
		JLabel rotulo = new JLabel(titulo);
		rotulo.setFont(FontesUtil.FONTE_TITULO_MENOR);
		rotulo.setForeground(new Color(0, 74, 106));
		rotulo.setBorder(BorderFactory.createEmptyBorder(8, 0, 4, 0));
		// Both the label and the component are left-aligned, because BoxLayout places children by
		// their alignmentX and mixed values would shift them apart.
		for (JComponent c : new JComponent[] { rotulo, componente }) {
			c.setAlignmentX(Component.LEFT_ALIGNMENT);
			conteudo.add(c);
		}
	}

	/** Liga a aba ao mês dado. */
	public void setMes(MesRV mes) {
		ResultadoRV[] resultados = mes.getResultados();
		if (!fundos) {
			// These casts require a MesOperacoesRV whenever fundos is false.
			OperacoesRV comuns = ((MesOperacoesRV) mes).getComuns();
			OperacoesRV dayTrade = ((MesOperacoesRV) mes).getDayTrade();
			// One row per market, pairing comuns with day-trade; the day-trade array is indexed by
			// the comuns length, so both must hold the same number of markets.
			Informacao[][] linhas = new Informacao[comuns.getMercados().length][];
			for (int i = 0; i < linhas.length; i++) {
				linhas[i] = new Informacao[] { comuns.getMercados()[i], dayTrade.getMercados()[i] };
			}
			tabelaMercados.setLinhas(linhas);
		}
		// Six rows, one per apuração item, and one column per result: values are transposed from
		// per-result to per-row, so with two results, linhas[4][1] is the aliquota of the second
		// result.
		Informacao[][] linhas = new Informacao[6][resultados.length];
		for (int k = 0; k < resultados.length; k++) {
			ResultadoRV r = resultados[k];
			Informacao[] coluna = { r.getResultadoLiquido(), r.getResultadoNegativoAnterior(), r.getBaseCalculo(), r.getPrejuizoCompensar(), r.getAliquota(),
					r.getImpostoDevido() };
			for (int j = 0; j < coluna.length; j++) {
				linhas[j][k] = coluna[j];
			}
		}
		tabelaResultados.setLinhas(linhas);
		// The consolidation form is rebound to this month's fields, not rebuilt.
		consolidacao.setCampos(mes.recuperarCamposInformacao());
	}

	public TabelaValores getTabelaMercados() {
		return tabelaMercados;
	}

	public TabelaValores getTabelaResultados() {
		return tabelaResultados;
	}

	public FormularioFicha getConsolidacao() {
		return consolidacao;
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus goes to the first table that is shown: the results for funds, the markets
		// otherwise.
		return fundos ? tabelaResultados : tabelaMercados;
	}

	@Override
	public String getNomeAba() {
		return sigla;
	}
}
