/*
 * Supplies PainelFichaListaAb with what the ficha for donations to parties and candidates needs.
 * That is the declaration's electoral donations, three columns, a blank DoacaoEleitoral for each
 * added row, a totals row, and a PainelDoacaoCampanha editor per item.
 */
package serpro.ppgd.irpf.gui.eleicoes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.eleicoes.DoacaoEleitoral;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Doações a Partidos Políticos e Candidatos. */
public class PainelDoacoesCampanhasLista extends PainelFichaListaAb<DoacaoEleitoral> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<DoacaoEleitoral> obterColecao(DeclaracaoIRPF dec) {
		return dec.getDoacoesEleitorais();
	}

	@Override
	protected String[] getTitulosColunas() {
		// Titles match getColunas one to one: CNPJ, name and value.
		return new String[] { "CNPJ", "Nome do partido/candidato", "Valor" };
	}

	@Override
	protected Informacao[] getColunas(DoacaoEleitoral doacao) {
		return new Informacao[] { doacao.getCnpj(), doacao.getNome(), doacao.getValor() };
	}

	@Override
	protected DoacaoEleitoral novoItem(DeclaracaoIRPF dec) {
		return new DoacaoEleitoral();
	}

	@Override
	protected boolean isComTotal() {
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(DoacaoEleitoral doacao) {
		return new PainelDoacaoCampanha(this, doacao);
	}

	@Override
	public String getTituloPainel() {
		return DoacaoEleitoral.FICHA;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		// Noun passed for the deletion message.
		return new String[] { "doação(ões)" };
	}
}
