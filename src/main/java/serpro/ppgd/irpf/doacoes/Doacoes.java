package serpro.ppgd.irpf.doacoes;

import serpro.ppgd.negocio.Colecao;

/** Ficha Doações Efetuadas. */
public class Doacoes extends Colecao<Doacao> {
}
