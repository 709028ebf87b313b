/*
 * Editor for one electoral donation. It binds the CNPJ, the party or candidate name and the value
 * of a DoacaoEleitoral to editors, in that order; these are the same three fields the list shows
 * as columns.
 */
package serpro.ppgd.irpf.gui.eleicoes;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.eleicoes.DoacaoEleitoral;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Uma doação a partido político ou a candidato. */
public class PainelDoacaoCampanha extends PainelFichaItemAb<DoacaoEleitoral> {

	private static final long serialVersionUID = 1L;

	public PainelDoacaoCampanha(PainelDoacoesCampanhasLista lista, DoacaoEleitoral doacao) {
		super(lista, doacao);
		adicionarCampo(new JEditCNPJ(), doacao.getCnpj());
		adicionarCampo(new JEditAlfa(), doacao.getNome());
		adicionarCampo(new JEditValor(), doacao.getValor());
	}
}
