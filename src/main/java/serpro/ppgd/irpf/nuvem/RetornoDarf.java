package serpro.ppgd.irpf.nuvem;

/**
 * Resposta do cálculo de multa e juros do Darf do auxílio emergencial.
 */
public class RetornoDarf extends RetornoBarramento {

}
