package serpro.ppgd.irpf.dividas;

import serpro.ppgd.negocio.Colecao;

/** Ficha Dívidas e Ônus Reais. */
public class Dividas extends Colecao<Divida> {
}
