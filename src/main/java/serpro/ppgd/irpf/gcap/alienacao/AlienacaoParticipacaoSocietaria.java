package serpro.ppgd.irpf.gcap.alienacao;

/** Alienação de participação societária (quotas ou ações fora de bolsa) num demonstrativo de ganhos de capital. */
public class AlienacaoParticipacaoSocietaria extends AlienacaoBem {
}
