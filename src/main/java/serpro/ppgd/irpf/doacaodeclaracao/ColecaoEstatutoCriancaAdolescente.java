package serpro.ppgd.irpf.doacaodeclaracao;

/** Doações diretamente na declaração a fundos ECA. */
public class ColecaoEstatutoCriancaAdolescente extends ColecaoDoacaoDiretamenteDeclaracao<EstatutoCriancaAdolescente> {
}
