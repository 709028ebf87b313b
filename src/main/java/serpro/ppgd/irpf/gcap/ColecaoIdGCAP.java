package serpro.ppgd.irpf.gcap;

import serpro.ppgd.negocio.Colecao;

/** Demonstrativos de ganhos de capital importados. */
public class ColecaoIdGCAP extends Colecao<IdGCAP> {
}
