package serpro.ppgd.irpf.eleicoes;

import serpro.ppgd.negocio.Colecao;

/** Ficha Doações a Partidos Políticos e Candidatos. */
public class DoacoesEleitorais extends Colecao<DoacaoEleitoral> {
}
