package serpro.ppgd.negocio;

/**
 * Identificação de uma declaração gravada.
 */
public class IdDeclaracao extends ObjetoNegocio {
}
