/*
 * Gathers the dependents' renda variável records and keeps four year totals, each fed by totalizar
 * from the matching getter of every item. totalGanhosLiquidos is the value RendTributacaoExclusiva
 * adds to the titular's gains for its renda variável line. Each record inserted gets a non-null
 * CPF validator, so the CPF becomes mandatory only for records in this collection.
 */
package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Renda variável dos dependentes (o CPF de cada um é obrigatório), com os totais do ano de todos eles. */
public class ColecaoRendaVariavelDependente extends Colecao<RendaVariavel> {

	private Valor totalGanhosLiquidos = new Valor(this, "Ganhos líquidos em renda variável dos dependentes");
	private Valor totalImpostoDevido = new Valor(this, "Total do imposto devido dos dependentes");
	private Valor totalImpostoRetido = new Valor(this, "Total do imposto retido na fonte dos dependentes");
	private Valor totalImpostoPago = new Valor(this, "Total do imposto pago dos dependentes");

	public ColecaoRendaVariavelDependente() {
		totalizar(totalGanhosLiquidos, RendaVariavel::getTotalGanhosLiquidos);
		totalizar(totalImpostoDevido, RendaVariavel::getTotalImpostoDevido);
		totalizar(totalImpostoRetido, RendaVariavel::getTotalImpostoRetido);
		totalizar(totalImpostoPago, RendaVariavel::getTotalImpostoPago);
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Reacts only to insertion events, where valorNovo is the inserted RendaVariavel;
				// every other notification is ignored.
				if (OBJETO_INSERIDO.equals(nomePropriedade)) {
					((RendaVariavel) valorNovo).getCpfDependente().addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
				}
			}
		});
	}

	public Valor getTotalGanhosLiquidos() {
		return totalGanhosLiquidos;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getTotalImpostoRetido() {
		return totalImpostoRetido;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	@Override
	public String getNomeAba() {
		return "Dependentes";
	}
}
