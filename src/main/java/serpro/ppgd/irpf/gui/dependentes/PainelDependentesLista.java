/*
 * The Dependentes ficha: a three-column list of the declaration's dependents, with item numbering.
 * Each entry opens in PainelDependente.
 */
package serpro.ppgd.irpf.gui.dependentes;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Dependentes. */
public class PainelDependentesLista extends PainelFichaListaAb<Dependente> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Dependente> obterColecao(DeclaracaoIRPF dec) {
		return dec.getDependentes();
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Nome", "CPF", "Relação de dependência" };
	}

	@Override
	protected Informacao[] getColunas(Dependente d) {
		// CPF and relationship type are wrapped in new Alfa values that hold the formatted CPF and
		// the type's description, so those columns show display text.
		return new Informacao[] { d.getNome(), new Alfa(d.getCpfDependente().formatado()), new Alfa(d.getTipo().getDescricaoDefault()) };
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	protected Dependente novoItem(DeclaracaoIRPF dec) {
		// Unlike the other lists, the new item receives the declaration it is created for.
		return new Dependente(dec);
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Dependente d) {
		return new PainelDependente(this, d);
	}

	@Override
	public String getTituloPainel() {
		return "Dependentes";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "dependente" };
	}
}
