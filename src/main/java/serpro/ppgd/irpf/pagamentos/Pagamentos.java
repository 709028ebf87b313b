package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.negocio.Colecao;

/** Ficha Pagamentos Efetuados. */
public class Pagamentos extends Colecao<Pagamento> {
}
