/*
 * Editor for one donation made. It binds five fields of a Doacao to editors, in this order: code,
 * beneficiary's identification number, name, amount paid and non-deductible part. The list shows
 * four of these and leaves out the identification number.
 */
package serpro.ppgd.irpf.gui.doacoes;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Uma doação efetuada. */
public class PainelDoacao extends PainelFichaItemAb<Doacao> {

	private static final long serialVersionUID = 1L;

	public PainelDoacao(PainelDoacoesLista lista, Doacao doacao) {
		super(lista, doacao);
		adicionarCampo(new JEditCodigo(), doacao.getCodigo());
		adicionarCampo(new JEditNI(), doacao.getNiBeneficiario());
		adicionarCampo(new JEditAlfa(), doacao.getNomeBeneficiario());
		adicionarCampo(new JEditValor(), doacao.getValorPago());
		adicionarCampo(new JEditValor(), doacao.getParcelaNaoDedutivel());
	}
}
