/*
 * Supplies PainelFichaListaAb with what the donations ficha needs. That is the declaration's
 * donation collection, four columns, a blank Doacao for each added row, a totals row, and a
 * PainelDoacao editor per item.
 */
package serpro.ppgd.irpf.gui.doacoes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Doações Efetuadas. */
public class PainelDoacoesLista extends PainelFichaListaAb<Doacao> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Doacao> obterColecao(DeclaracaoIRPF dec) {
		return dec.getDoacoes();
	}

	@Override
	protected String[] getTitulosColunas() {
		// Titles match getColunas one to one. The beneficiary's identification number is not a
		// column; it is edited only in PainelDoacao.
		return new String[] { "Código", "Nome do beneficiário", "Valor pago", "Parcela não dedutível" };
	}

	@Override
	protected Informacao[] getColunas(Doacao doacao) {
		return new Informacao[] { doacao.getCodigo(), doacao.getNomeBeneficiario(), doacao.getValorPago(), doacao.getParcelaNaoDedutivel() };
	}

	@Override
	protected Doacao novoItem(DeclaracaoIRPF dec) {
		return new Doacao();
	}

	@Override
	protected boolean isComTotal() {
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Doacao doacao) {
		return new PainelDoacao(this, doacao);
	}

	@Override
	public String getTituloPainel() {
		return Doacao.FICHA;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		// Noun passed for the deletion message.
		return new String[] { "doação(ões)" };
	}
}
