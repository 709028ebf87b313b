package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.ObjetoNegocio;

/** Demonstrativo da Atividade Rural; os quadros vêm com os formulários da atividade rural. */
public class AtividadeRural extends ObjetoNegocio {
}
