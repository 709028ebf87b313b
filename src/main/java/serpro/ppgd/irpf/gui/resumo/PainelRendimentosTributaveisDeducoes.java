/*
 * Shows the read-only summary of taxable income and deductions. A fresh
 * RendimentosTributaveisDeducoes supplies only the labels, and each Valor field is bound to the
 * same-named path under resumo.rendimentosTributaveisDeducoes.
 */
package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.resumo.RendimentosTributaveisDeducoes;

/** Resumo da declaração: rendimentos tributáveis e cada uma das deduções. */
public class PainelRendimentosTributaveisDeducoes extends PainelResumoAb {

	private static final long serialVersionUID = 1L;

	public PainelRendimentosTributaveisDeducoes() {
		super(RendimentosTributaveisDeducoes.FICHA, "Fichas da Declaração/Resumo da Declaração/Rendimentos Tributáveis e Deduções");
		adicionarValores("resumo.rendimentosTributaveisDeducoes", new RendimentosTributaveisDeducoes());
	}
}
