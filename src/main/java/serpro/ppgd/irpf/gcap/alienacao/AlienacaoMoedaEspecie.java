package serpro.ppgd.irpf.gcap.alienacao;

/** Alienação de moeda estrangeira mantida em espécie num demonstrativo de ganhos de capital. */
public class AlienacaoMoedaEspecie extends AlienacaoBem {
}
