/*
 * One month's cash-book entries (Conta) of a RendPF record, edited directly in the table cells,
 * with an item column. The month number picks both the tab title, via ContasMes.obterSiglaMes, and
 * the collection, via the record's month array. New entries are stamped with that month, the base
 * year and the CPF of whoever owns the record.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/**
 * Aba de um mês com os lançamentos do livro caixa, editados na própria tabela: Novo acrescenta um lançamento e
 * Editar começa a edição do selecionado. O total dos lançamentos é o livro caixa do mês.
 */
public class PainelAbaLancamentosEscrituracaoTitular extends PainelFichaListaAb<Conta> {

	private static final long serialVersionUID = 1L;

	private final RendPF rendPF;
	/**
	 * Month from 1 to 12, used as index mes - 1 into getMeses().
	 */
	private final int mes;

	public PainelAbaLancamentosEscrituracaoTitular(PainelDemonstrativoIf pai, RendPF rendPF, int mes) {
		super(pai, ContasMes.obterSiglaMes(mes));
		this.rendPF = rendPF;
		this.mes = mes;
		// Called here, after rendPF and mes are assigned, not from the super constructor, so any
		// overridden method it reaches sees both fields already set.
		construirUI();
		// Index 1 rather than 0 because the item column switched on by isComColunaItem sits before
		// Histórico.
		getTabela().getColumnModel().getColumn(1).setPreferredWidth(500);
	}

	@Override
	protected Colecao<Conta> obterColecao(DeclaracaoIRPF dec) {
		// Month 1 maps to getMeses()[0] and month 12 to getMeses()[11]; a mes outside 1..12 throws
		// ArrayIndexOutOfBoundsException.
		return rendPF.getMeses()[mes - 1].getContas();
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Histórico", "Valor" };
	}

	@Override
	protected Informacao[] getColunas(Conta conta) {
		return new Informacao[] { conta.getHistorico(), conta.getValor() };
	}

	@Override
	protected Conta novoItem(DeclaracaoIRPF dec) {
		Conta conta = new Conta();
		// Two-digit month, a slash, then the base year: mes 3 gives "03/" followed by ANO_BASE.
		conta.getDataMesAno().setConteudo(String.format("%02d/%s", mes, ConstantesGlobais.ANO_BASE));
		// A dependant's entries take the dependant's CPF and the titular's take the CPF in the
		// declaration's identifier; this is how the dependants subclass, which passes an
		// ItemRendPFDependente, gets its own CPF without overriding anything.
		conta.getCpfContribuinte().setConteudo(rendPF instanceof ItemRendPFDependente ? ((ItemRendPFDependente) rendPF).getCpf()
				: dec.getIdentificadorDeclaracao().getCpf());
		return conta;
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	protected boolean isEdicaoNaCelula() {
		return true;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		// Noun used in the deletion confirmation for the rows being removed.
		return new String[] { "lançamento(s)" };
	}
}
