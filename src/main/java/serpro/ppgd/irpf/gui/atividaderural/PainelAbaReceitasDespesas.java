/*
 * Shows one tab (Brasil or Exterior) of the rural receitas and despesas as a scrollable
 * TabelaValores. preExibir rebuilds the rows from the declaration part that
 * PainelAtividadeRuralAb.dados picks for this tab name. The constructor calls it once, and the
 * table is rebuilt again before each display.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.atividaderural.MesAR;
import serpro.ppgd.irpf.atividaderural.ReceitasDespesasAR;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TabelaValores;
import serpro.ppgd.negocio.Informacao;

/** Aba das receitas e despesas: uma linha por mês e a linha dos totais. */
public class PainelAbaReceitasDespesas extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final String nomeAba;
	private final TabelaValores tabela = new TabelaValores(true, "Mês", "Receita bruta", "Despesas de custeio e investimentos");

	public PainelAbaReceitasDespesas(PainelDemonstrativoIf painelPai, String nomeAba) {
		super(painelPai);
		this.nomeAba = nomeAba;
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JScrollPane(tabela), BorderLayout.CENTER);
		// Fills the table during construction, so it already has its rows before the first
		// preExibir call from outside.
		preExibir();
	}

	@Override
	public void preExibir() {
		ReceitasDespesasAR rd = PainelAtividadeRuralAb.dados(FormularioFicha.declaracaoAberta(), nomeAba).getReceitasDespesas();
		// Thirteen rows: indices 0 to 11 hold the months in getMeses order, and index 12 holds the
		// totals.
		Informacao[][] linhas = new Informacao[13][];
		MesAR[] meses = rd.getMeses();
		// Reads exactly twelve months, so getMeses must return at least twelve entries. Each row
		// shows the month's own receita bruta and despesas fields, not copies of them.
		for (int i = 0; i < 12; i++) {
			linhas[i] = new Informacao[] { meses[i].getReceitaBruta(), meses[i].getDespesas() };
		}
		linhas[12] = new Informacao[] { rd.getTotalReceitaBruta(), rd.getTotalDespesas() };
		tabela.setLinhas(linhas);
	}

	@Override
	public IRPFTableAb getTabela() {
		return tabela;
	}

	@Override
	public JComponent getDefaultFocus() {
		return tabela;
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}
}
