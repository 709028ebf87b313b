/*
 * Lists the declaration's payments in a table and supplies the hooks PainelFichaListaAb calls.
 * These hooks give where the collection lives, the column titles and cells, how a new item is
 * made, and which panel edits it.
 */
package serpro.ppgd.irpf.gui.pagamentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Pagamentos Efetuados. */
public class PainelPagamentosLista extends PainelFichaListaAb<Pagamento> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Pagamento> obterColecao(DeclaracaoIRPF dec) {
		return dec.getPagamentos();
	}

	@Override
	protected String[] getTitulosColunas() {
		// These titles must match the four cells returned by getColunas in order and count.
		return new String[] { "Código", "Nome do beneficiário", "Valor pago", "Parcela não dedutível" };
	}

	@Override
	protected Informacao[] getColunas(Pagamento pagamento) {
		return new Informacao[] { pagamento.getCodigo(), pagamento.getNomeBeneficiario(), pagamento.getValorPago(),
				pagamento.getParcelaNaoDedutivel() };
	}

	@Override
	protected Pagamento novoItem(DeclaracaoIRPF dec) {
		// The declaration argument is not used; a new payment starts empty.
		return new Pagamento();
	}

	@Override
	protected boolean isComTotal() {
		// Tells the base list that this ficha has a total.
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Pagamento pagamento) {
		// Each item is edited in a PainelPagamento that keeps this list as its parent.
		return new PainelPagamento(this, pagamento);
	}

	@Override
	public String getTituloPainel() {
		return Pagamento.FICHA;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "pagamento(s)" };
	}
}
