package serpro.ppgd.irpf;

import serpro.ppgd.negocio.Colecao;

/**
 * Lista de identificadores de declarações gravadas.
 */
public class ColecaoIdDeclaracao extends Colecao<IdentificadorDeclaracao> {
}
