package serpro.ppgd.irpf.nuvem.carneleao;

/**
 * Dados do Carnê-Leão do ano anterior devolvidos pelo barramento (JSON lido com Gson).
 */
public class CarneLeao {

}
