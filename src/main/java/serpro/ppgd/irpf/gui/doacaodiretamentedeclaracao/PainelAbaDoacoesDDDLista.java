/*
 * One tab's list of donations made directly in the declaration; the tab name given by the parent
 * PainelDadosDDD picks the statute. isECA compares that name with NavegacaoIf.ABA_ECA. Both
 * choices that depend on the statute go through it: which collection is read and which class new
 * items have. Any name other than ABA_ECA is treated as the elderly statute.
 */
package serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.doacaodeclaracao.DoacaoDiretamenteDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Aba das doações a um estatuto (ECA ou Pessoa Idosa) feitas diretamente na declaração. */
public class PainelAbaDoacoesDDDLista extends PainelFichaListaAb<DoacaoDiretamenteDeclaracao> {

	private static final long serialVersionUID = 1L;

	public PainelAbaDoacoesDDDLista(PainelDadosDDD painelPai, String nomeAba) {
		super(painelPai, nomeAba);
		construirUI();
	}

	private boolean isECA() {
		return NavegacaoIf.ABA_ECA.equals(getNomeAba());
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Colecao<DoacaoDiretamenteDeclaracao> obterColecao(DeclaracaoIRPF dec) {
		// The raw cast lets either statute collection be returned as a collection of the common
		// DoacaoDiretamenteDeclaracao type.
		return (Colecao) (isECA() ? dec.getColecaoEstatutoCriancaAdolescente() : dec.getColecaoEstatutoIdoso());
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Tipo de fundo", "CNPJ do fundo", "Valor" };
	}

	@Override
	protected Informacao[] getColunas(DoacaoDiretamenteDeclaracao doacao) {
		// The table shows only fund type, CNPJ and value; state and municipality are edited in
		// PainelDoacaoDDD.
		return new Informacao[] { doacao.getTipoFundo(), doacao.getCnpjFundo(), doacao.getValor() };
	}

	@Override
	protected DoacaoDiretamenteDeclaracao novoItem(DeclaracaoIRPF dec) {
		// A new item's class follows the tab: EstatutoCriancaAdolescente on the ECA tab,
		// EstatutoIdoso on the other.
		return isECA() ? new EstatutoCriancaAdolescente() : new EstatutoIdoso();
	}

	@Override
	protected boolean isComTotal() {
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(DoacaoDiretamenteDeclaracao doacao) {
		return new PainelDoacaoDDD(this, doacao);
	}

	@Override
	public String getTituloPainel() {
		// For example, the ECA tab's title is the parent ficha title, then " - ", then the ECA tab
		// name.
		return getPainelPai().getTituloPainel() + " - " + getNomeAba();
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "doação(ões)" };
	}
}
