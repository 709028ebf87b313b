/*
 * Editor for one donation made directly in the declaration. It binds five fields to editors, in
 * this order: fund type code, state, municipality name, fund CNPJ and value. It takes the common
 * donation type, so it serves both statute tabs.
 */
package serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCNPJ;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.doacaodeclaracao.DoacaoDiretamenteDeclaracao;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Uma doação feita diretamente na declaração: o fundo (tipo, UF e município) e o valor. */
public class PainelDoacaoDDD extends PainelFichaItemAb<DoacaoDiretamenteDeclaracao> {

	private static final long serialVersionUID = 1L;

	public PainelDoacaoDDD(PainelAbaDoacoesDDDLista lista, DoacaoDiretamenteDeclaracao doacao) {
		super(lista, doacao);
		adicionarCampo(new JEditCodigo(), doacao.getTipoFundo());
		adicionarCampo(new JEditAlfa(), doacao.getUf());
		adicionarCampo(new JEditAlfa(), doacao.getNomeMunicipio());
		adicionarCampo(new JEditCNPJ(), doacao.getCnpjFundo());
		adicionarCampo(new JEditValor(), doacao.getValor());
	}
}
