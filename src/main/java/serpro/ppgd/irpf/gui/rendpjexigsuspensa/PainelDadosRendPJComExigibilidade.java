/*
 * Ficha for PJ income with suspended liability, built from two PainelAbaRendimentosLista tabs over
 * the titular's and the dependants' collections. Each tab receives its headers, a function turning
 * an item into row cells, a factory for new items and PainelDadosItemRendPJComExigibilidade as the
 * screen for one item.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.gui.rendpj.PainelAbaRendimentosLista;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.negocio.Informacao;

/** Ficha dos rendimentos tributáveis de PJ com a exigibilidade do imposto suspensa: titular e dependentes. */
public class PainelDadosRendPJComExigibilidade extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendPJComExigibilidade() {
		super("/icones/png40px/DE_rend_pj_susp-dashboard.png");
	}

	@Override
	protected void montarAbas() {
		// Four headers matching the four cells below, in the same order: payer NI, payer name,
		// taxable income and judicial deposits.
		getTabbedPane().addTab(NavegacaoIf.ABA_TITULAR, new PainelAbaRendimentosLista<RendPJComExigibilidadeTitular>(this, NavegacaoIf.ABA_TITULAR,
				new String[] { "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Tributáveis", "Depósitos Judiciais" },
				DeclaracaoIRPF::getRendPJComExigibilidadeTitular,
				r -> new Informacao[] { r.getNiFontePagadora(), r.getNomeFontePagadora(), r.getRendExigSuspensa(), r.getDepositoJudicial() },
				dec -> new RendPJComExigibilidadeTitular(), PainelDadosItemRendPJComExigibilidade::new));
		// Same columns as the titular tab with the dependant CPF in front, five headers for five
		// cells. The shared constructor reference accepts the dependant type because
		// RendPJComExigibilidadeDependente is a RendPJComExigibilidadeTitular.
		getTabbedPane().addTab(NavegacaoIf.ABA_DEPENDENTES, new PainelAbaRendimentosLista<RendPJComExigibilidadeDependente>(this, NavegacaoIf.ABA_DEPENDENTES,
				new String[] { "CPF do Dependente", "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Tributáveis",
						"Depósitos Judiciais" },
				DeclaracaoIRPF::getRendPJComExigibilidadeDependente, r -> new Informacao[] { r.getCpfDependente(), r.getNiFontePagadora(),
						r.getNomeFontePagadora(), r.getRendExigSuspensa(), r.getDepositoJudicial() },
				dec -> new RendPJComExigibilidadeDependente(), PainelDadosItemRendPJComExigibilidade::new));
	}

	@Override
	public String getTituloPainel() {
		return RendPJComExigibilidadeTitular.FICHA;
	}
}
