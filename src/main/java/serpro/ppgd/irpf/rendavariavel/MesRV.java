package serpro.ppgd.irpf.rendavariavel;

import java.math.BigDecimal;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Consolidação de um mês da renda variável: o imposto devido dos resultados do mês, menos o imposto retido na fonte
 * (o retido que sobra é compensado nos meses seguintes), dá o imposto a pagar.
 */
public abstract class MesRV extends ObjetoNegocio {

	private Valor totalImpostoDevido = new Valor(this, "Total do imposto devido");
	private Valor impostoRetido = new ValorPositivo(this, "Imposto retido na fonte no mês");
	private Valor impostoRetidoAnterior = new Valor(this, "Imposto retido nos meses anteriores");
	private Valor impostoRetidoCompensar = new Valor(this, "Imposto retido a compensar");
	private Valor impostoPagar = new Valor(this, "Imposto a pagar");
	private Valor impostoPago = new ValorPositivo(this, "Imposto pago");

	/** Os resultados do mês (operações comuns e day-trade, ou fundos imobiliários). */
	public abstract ResultadoRV[] getResultados();

	/** Liga os cálculos do mês; a subclasse chama depois de criar os seus resultados. */
	protected void iniciar() {
		for (Valor v : new Valor[] { totalImpostoDevido, impostoRetidoAnterior, impostoRetidoCompensar, impostoPagar }) {
			v.setReadOnly(true);
		}
		Observador calcula = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				calcular();
			}
		};
		for (ResultadoRV r : getResultados()) {
			r.getResultadoLiquido().addObservador(calcula);
			r.getResultadoNegativoAnterior().addObservador(calcula);
		}
		impostoRetido.addObservador(calcula);
		// Watching the carried-in retention means a change in one month's compensation recomputes
		// the next month, which cascades through the year.
		impostoRetidoAnterior.addObservador(calcula);
	}

	/**
	 * saldo = devido - retido - retidoAnterior. For example, 300 - 50 - 100 = 150 to pay and 0 to
	 * compensate, while 100 - 150 - 0 = -50 gives 0 to pay and 50 carried forward.
	 */
	private void calcular() {
		BigDecimal devido = BigDecimal.ZERO;
		for (ResultadoRV r : getResultados()) {
			devido = devido.add(r.calcular());
		}
		totalImpostoDevido.setConteudo(devido);
		BigDecimal saldo = devido.subtract(impostoRetido.getBigDecimal()).subtract(impostoRetidoAnterior.getBigDecimal());
		impostoPagar.setConteudo(saldo.max(BigDecimal.ZERO));
		impostoRetidoCompensar.setConteudo(saldo.negate().max(BigDecimal.ZERO));
	}

	/**
	 * Dá a cada mês a ficha com o nome do mês e faz o prejuízo a compensar e o imposto retido a compensar de um mês
	 * passarem ao seguinte; o resultado negativo até o mês anterior só é digitado em janeiro (o de anos anteriores).
	 */
	static void encadear(MesRV[] meses, String ficha) {
		for (int i = 0; i < meses.length; i++) {
			MesRV mes = meses[i];
			// Month i reads column 1 of row i of the "meses" table, so the array can be no longer
			// than that table.
			String fichaMes = ficha + " - " + CadastroTabelasIRPF.recuperarTabela("meses").get(i).getConteudo(1);
			mes.setFicha(fichaMes);
			for (ResultadoRV r : mes.getResultados()) {
				r.marcarFicha(fichaMes);
			}
			// January has no previous month, so its carried-in fields stay editable.
			if (i > 0) {
				MesRV anterior = meses[i - 1];
				repassar(anterior.impostoRetidoCompensar, mes.impostoRetidoAnterior);
				for (int k = 0; k < mes.getResultados().length; k++) {
					// Result k of this month receives the loss of result k of the previous month,
					// so the two must be the same kind.
					mes.getResultados()[k].getResultadoNegativoAnterior().setReadOnly(true);
					repassar(anterior.getResultados()[k].getPrejuizoCompensar(), mes.getResultados()[k].getResultadoNegativoAnterior());
				}
			}
		}
	}

	private static void repassar(Valor origem, Valor destino) {
		origem.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Copies only on later changes of origem. Nothing is copied when the link is made.
				destino.setConteudo(origem);
			}
		});
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getImpostoRetido() {
		return impostoRetido;
	}

	public Valor getImpostoRetidoAnterior() {
		return impostoRetidoAnterior;
	}

	public Valor getImpostoRetidoCompensar() {
		return impostoRetidoCompensar;
	}

	public Valor getImpostoPagar() {
		return impostoPagar;
	}

	public Valor getImpostoPago() {
		return impostoPago;
	}
}
