package serpro.ppgd.irpf.gui.resumo;

import serpro.ppgd.irpf.resumo.OutrasInformacoes;

/** Resumo da declaração: os totais informativos das demais fichas. */
public class PainelResumoOutrasInformacoes extends PainelResumoAb {

	private static final long serialVersionUID = 1L;

	public PainelResumoOutrasInformacoes() {
		super(OutrasInformacoes.FICHA, "Fichas da Declaração/Resumo da Declaração/Outras Informações");
		// No exclusions: every Valor attribute of OutrasInformacoes gets a row under
		// resumo.outrasInformacoes.
		adicionarValores("resumo.outrasInformacoes", new OutrasInformacoes());
	}
}
