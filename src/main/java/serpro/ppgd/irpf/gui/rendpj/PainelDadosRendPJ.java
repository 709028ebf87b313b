/*
 * PJ income ficha with two PainelAbaRendimentosLista tabs, one over the titular's collection and
 * one over the dependants'. Each tab gets its headers, a function turning an item into row cells,
 * a factory for new items, and PainelDadosItemRendPJ as the screen for one item.
 */
package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Informacao;

/** Ficha dos rendimentos tributáveis recebidos de pessoa jurídica: listas do titular e dos dependentes. */
public class PainelDadosRendPJ extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendPJ() {
		super("/icones/png40px/DE_rend_pj-dashboard.png");
	}

	@Override
	protected void montarAbas() {
		getTabbedPane().addTab(NavegacaoIf.ABA_TITULAR, new PainelAbaRendimentosLista<RendPJTitular>(this, NavegacaoIf.ABA_TITULAR,
				new String[] { "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Recebidos" }, DeclaracaoIRPF::getColecaoRendPJTitular,
				r -> new Informacao[] { r.getNiFontePagadora(), r.getNomeFontePagadora(), r.getRendRecebidoPJ() }, dec -> new RendPJTitular(),
				PainelDadosItemRendPJ::new));
		// The dependants' cells start with the dependant CPF, so their headers carry one more
		// entry than the titular's, in the same order as the cells. The shared constructor
		// reference accepts RendPJDependente because it is a RendPJTitular.
		getTabbedPane().addTab(NavegacaoIf.ABA_DEPENDENTES, new PainelAbaRendimentosLista<RendPJDependente>(this, NavegacaoIf.ABA_DEPENDENTES,
				new String[] { "CPF do Dependente", "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Recebidos" },
				DeclaracaoIRPF::getColecaoRendPJDependente,
				r -> new Informacao[] { r.getCpfDependente(), r.getNiFontePagadora(), r.getNomeFontePagadora(), r.getRendRecebidoPJ() },
				dec -> new RendPJDependente(), PainelDadosItemRendPJ::new));
	}

	@Override
	public String getTituloPainel() {
		return RendPJTitular.FICHA;
	}
}
