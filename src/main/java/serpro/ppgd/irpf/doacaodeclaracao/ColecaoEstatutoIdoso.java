package serpro.ppgd.irpf.doacaodeclaracao;

/** Doações diretamente na declaração a fundos da pessoa idosa. */
public class ColecaoEstatutoIdoso extends ColecaoDoacaoDiretamenteDeclaracao<EstatutoIdoso> {
}
