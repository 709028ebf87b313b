/*
 * Holds one taxable-income entry; its field names must match both the XML children read by ler and
 * the RendPJTitular fields written by copiar, since both match by name.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Rendimento tributável recebido da fonte pagadora, lido do informe. */
public class ItemRendPJ extends ObjetoNegocio {

	/**
	 * Shown as the value column of this item's row in the selection table.
	 */
	private Valor rendRecebidoPJ = new Valor(this, "Rendimentos recebidos de pessoa jurídica");
	private Valor contribuicaoPrevOficial = new Valor(this, "Contribuição previdenciária oficial");
	private Valor impostoRetidoFonte = new Valor(this, "Imposto retido na fonte");
	private Valor decimoTerceiro = new Valor(this, "13º salário");
	private Valor irrfDecimoTerceiro = new Valor(this, "IRRF sobre 13º salário");

	public Valor getRendRecebidoPJ() {
		return rendRecebidoPJ;
	}

	public Valor getContribuicaoPrevOficial() {
		return contribuicaoPrevOficial;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getDecimoTerceiro() {
		return decimoTerceiro;
	}

	public Valor getIrrfDecimoTerceiro() {
		return irrfDecimoTerceiro;
	}
}
