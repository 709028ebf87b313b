/*
 * Tracks one species of the herd over the year, in head counts, and keeps estoqueFinal equal to
 * the initial stock plus acquisitions and births minus losses and sales. A single observer on the
 * five input fields recomputes the final stock on each change, and the final stock itself is
 * read-only.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Movimentação de uma espécie do rebanho, em cabeças: o estoque final é calculado. */
public class ItemRebanhoAR extends ObjetoNegocio {

	private Codigo especie = new Codigo(this, "Espécie", CadastroTabelasIRPF.recuperarTabela("especieRebanhoAR"));
	/**
	 * Zero decimal places, so every count is a whole number of heads.
	 */
	private Valor estoqueInicial = new Valor(this, "Estoque inicial", 9, 0);
	private Valor aquisicoes = new Valor(this, "Aquisições no ano", 9, 0);
	private Valor nascimentos = new Valor(this, "Nascimentos no ano", 9, 0);
	private Valor perdas = new Valor(this, "Consumo e perdas", 9, 0);
	private Valor vendas = new Valor(this, "Vendas no ano", 9, 0);
	private Valor estoqueFinal = new Valor(this, "Estoque final", 9, 0);

	public ItemRebanhoAR() {
		setFicha(ColecaoRebanhoAR.FICHA);
		especie.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		// Read-only because each change to an input overwrites it.
		estoqueFinal.setReadOnly(true);
		Observador calcula = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// 100 initial, 20 bought, 15 born, 5 lost and 30 sold give 100; a negative result
				// is stored as computed.
				estoqueFinal.setConteudo(estoqueInicial.getBigDecimal().add(aquisicoes.getBigDecimal()).add(nascimentos.getBigDecimal())
						.subtract(perdas.getBigDecimal()).subtract(vendas.getBigDecimal()));
			}
		};
		// Nothing runs at construction, so the final stock keeps its initial content until one of
		// these five fields changes.
		for (Valor v : new Valor[] { estoqueInicial, aquisicoes, nascimentos, perdas, vendas }) {
			v.addObservador(calcula);
		}
	}

	public Codigo getEspecie() {
		return especie;
	}

	public Valor getEstoqueInicial() {
		return estoqueInicial;
	}

	public Valor getAquisicoes() {
		return aquisicoes;
	}

	public Valor getNascimentos() {
		return nascimentos;
	}

	public Valor getPerdas() {
		return perdas;
	}

	public Valor getVendas() {
		return vendas;
	}

	public Valor getEstoqueFinal() {
		return estoqueFinal;
	}
}
