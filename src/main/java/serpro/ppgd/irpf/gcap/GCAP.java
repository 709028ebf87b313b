package serpro.ppgd.irpf.gcap;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoMoedaEspecie;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ganhos de capital importados dos demonstrativos do GCAP, em uma lista por espécie de bem. getIds() reúne os
 * demonstrativos das quatro listas (não é gravada: refaz-se a cada inclusão e exclusão) e soma seus ganhos e
 * impostos: getTotalGanhoCapital() vai para a linha de ganhos de capital da tributação exclusiva e
 * getTotalImpostoDevido() para o imposto devido das outras informações do resumo.
 */
public class GCAP extends ObjetoNegocio {

	/**
	 * Filled only by the observer below, which mirrors insertions and removals notified by the
	 * four lists.
	 */
	private transient ColecaoIdGCAP ids = new ColecaoIdGCAP();
	private Colecao<AlienacaoBemImovel> bensImoveis = new Colecao<>();
	private Colecao<AlienacaoBemMovel> bensMoveis = new Colecao<>();
	private Colecao<AlienacaoParticipacaoSocietaria> participacoesSocietarias = new Colecao<>();
	private Colecao<AlienacaoMoedaEspecie> moedasEspecie = new Colecao<>();

	public GCAP() {
		// One observer is shared by all four lists, so ids holds alienations of every kind in the
		// order they were added.
		Observador espelho = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade)) {
					// Turns on recalculation as the item is mirrored, so its gain and tax are
					// current when the totals sum them.
					ids.itens().add((AlienacaoBem) valorNovo);
					((AlienacaoBem) valorNovo).ativarCalculo();
				} else if (Colecao.OBJETO_REMOVIDO.equals(nomePropriedade)) {
					// Removes the same object that the list reports as removed.
					ids.itens().remove(valorAntigo);
				}
			}
		};
		bensImoveis.addObservador(espelho);
		bensMoveis.addObservador(espelho);
		participacoesSocietarias.addObservador(espelho);
		moedasEspecie.addObservador(espelho);
	}

	public ColecaoIdGCAP getIds() {
		return ids;
	}

	public Colecao<AlienacaoBemImovel> getBensImoveis() {
		return bensImoveis;
	}

	public Colecao<AlienacaoBemMovel> getBensMoveis() {
		return bensMoveis;
	}

	public Colecao<AlienacaoParticipacaoSocietaria> getParticipacoesSocietarias() {
		return participacoesSocietarias;
	}

	public Colecao<AlienacaoMoedaEspecie> getMoedasEspecie() {
		return moedasEspecie;
	}

	/** Soma dos ganhos de capital tributáveis dos demonstrativos (tributação exclusiva). */
	public Valor getTotalGanhoCapital() {
		return ids.getTotalGanhoCapital();
	}

	/** Soma do imposto devido sobre ganhos de capital dos demonstrativos. */
	public Valor getTotalImpostoDevido() {
		return ids.getTotalImpostoDevido();
	}
}
