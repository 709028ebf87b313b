package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.Colecao;

/** Renda variável dos dependentes. */
public class ColecaoRendaVariavelDependente extends Colecao<RendaVariavel> {
}
