/*
 * Holds one suspended-exigibility entry; ler and copiar match these fields by name to XML children
 * and to RendPJComExigibilidadeTitular fields.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Rendimento tributável com exigibilidade suspensa, lido do informe. */
public class ItemRendPJComExigibilidade extends ObjetoNegocio {

	private Valor rendExigSuspensa = new Valor(this, "Rendimentos tributáveis com exigibilidade suspensa");
	private Valor depositoJudicial = new Valor(this, "Depósito judicial do imposto");

	public Valor getRendExigSuspensa() {
		return rendExigSuspensa;
	}

	public Valor getDepositoJudicial() {
		return depositoJudicial;
	}
}
