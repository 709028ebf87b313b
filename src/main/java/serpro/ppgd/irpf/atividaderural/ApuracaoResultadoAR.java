/*
 * Computes the taxable result of the rural activity from the annual totals of a ReceitasDespesasAR
 * and keeps the computed fields read-only. One observer is registered on the two source totals and
 * on the two fields edited here, the previous loss and the choice of method. Each notification
 * copies the totals into this object and reruns calcular. Nothing is computed in the constructor,
 * so the outputs keep their initial content until the first change.
 */
package serpro.ppgd.irpf.atividaderural;

import java.math.BigDecimal;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Apuração do resultado: receitas menos despesas, compensado o prejuízo de exercícios anteriores, ou, por opção,
 * 20% da receita bruta; quem opta pelos 20% perde o direito de compensar o prejuízo.
 */
public class ApuracaoResultadoAR extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Atividade Rural - Apuração do Resultado";
	/**
	 * This code in the "formaApuracaoAR" table selects the 20% method; any other code, empty
	 * included, takes the receitas-minus-despesas path.
	 */
	public static final String OPCAO_VINTE_POR_CENTO = "2";

	private Valor receitaBruta = new Valor(this, "Receita bruta total");
	private Valor despesas = new Valor(this, "Despesas de custeio e investimentos");
	private Valor resultado = new Valor(this, "Resultado (receitas menos despesas)");
	private Valor prejuizoAnterior = new Valor(this, "Prejuízo de exercícios anteriores");
	private Codigo formaApuracao = new Codigo(this, "Forma de apuração do resultado tributável", CadastroTabelasIRPF.recuperarTabela("formaApuracaoAR"));
	private Valor resultadoTributavel = new Valor(this, "Resultado tributável");
	private Valor saldoPrejuizo = new Valor(this, "Saldo de prejuízo a compensar");

	public ApuracaoResultadoAR(ReceitasDespesasAR receitasDespesas) {
		setFicha(FICHA);
		// These five are written by the observer and calcular, so they are marked read-only; only
		// prejuizoAnterior and formaApuracao are inputs.
		for (Valor v : new Valor[] { receitaBruta, despesas, resultado, resultadoTributavel, saldoPrejuizo }) {
			v.setReadOnly(true);
		}
		Observador calcula = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// The totals are copied before calcular runs, because calcular reads only this
				// object's own fields.
				receitaBruta.setConteudo(receitasDespesas.getTotalReceitaBruta());
				despesas.setConteudo(receitasDespesas.getTotalDespesas());
				calcular();
			}
		};
		receitasDespesas.getTotalReceitaBruta().addObservador(calcula);
		receitasDespesas.getTotalDespesas().addObservador(calcula);
		// Editing the previous loss or switching the method also recomputes, with no change in the
		// source totals.
		prejuizoAnterior.addObservador(calcula);
		formaApuracao.addObservador(calcula);
	}

	private void calcular() {
		// The resultado is receitas minus despesas under both methods and may be negative.
		BigDecimal r = receitaBruta.getBigDecimal().subtract(despesas.getBigDecimal());
		resultado.setConteudo(r);
		if (OPCAO_VINTE_POR_CENTO.equals(formaApuracao.naoFormatado())) {
			// Under the 20% method, receita 100.000 gives 20.000 taxable, whatever the despesas or
			// previous loss, and the saldo of loss is zero.
			resultadoTributavel.setConteudo(receitaBruta.getBigDecimal().multiply(new BigDecimal("0.2")));
			saldoPrejuizo.setConteudo(BigDecimal.ZERO);
		} else {
			// Receita 100.000, despesas 70.000 and previous loss 50.000 give saldo -20.000, so 0
			// is taxable and 20.000 remains to compensate; with a loss of 10.000, 20.000 is
			// taxable and the saldo is 0.
			BigDecimal saldo = r.subtract(prejuizoAnterior.getBigDecimal());
			resultadoTributavel.setConteudo(saldo.max(BigDecimal.ZERO));
			saldoPrejuizo.setConteudo(saldo.negate().max(BigDecimal.ZERO));
		}
	}

	public Valor getReceitaBruta() {
		return receitaBruta;
	}

	public Valor getDespesas() {
		return despesas;
	}

	public Valor getResultado() {
		return resultado;
	}

	public Valor getPrejuizoAnterior() {
		return prejuizoAnterior;
	}

	public Codigo getFormaApuracao() {
		return formaApuracao;
	}

	public Valor getResultadoTributavel() {
		return resultadoTributavel;
	}

	public Valor getSaldoPrejuizo() {
		return saldoPrejuizo;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
