/*
 * Builds the accumulated income ficha with two tabs, titular and dependents, each a generic
 * PainelAbaRendimentosLista set up with lambdas. Each tab is given its column titles, the
 * declaration getter for its collection, the cells of each row, a factory for new entries and the
 * item editor.
 */
package serpro.ppgd.irpf.gui.rendacm;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.gui.rendpj.PainelAbaRendimentosLista;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.negocio.Informacao;

/** Ficha dos rendimentos recebidos acumuladamente: titular e dependentes. */
public class PainelDadosRendAcm extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendAcm() {
		super("/icones/png40px/DE_rend_acumul-dashboard.png");
	}

	@Override
	protected void montarAbas() {
		// The three column titles must match the three cells of each row in order and count.
		getTabbedPane().addTab(NavegacaoIf.ABA_TITULAR, new PainelAbaRendimentosLista<RendAcm>(this, NavegacaoIf.ABA_TITULAR,
				new String[] { "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Recebidos" },
				DeclaracaoIRPF::getRendAcmTitular,
				r -> new Informacao[] { r.getNiFontePagadora(), r.getNomeFontePagadora(), r.getRendRecebidos() },
				RendAcm::new, PainelDadosItemRendAcm::new));
		// The dependents tab shows the dependent CPF as its first column, and its entries are
		// RendAcmDependente, so PainelDadosItemRendAcm adds the CPF combo for them.
		getTabbedPane().addTab(NavegacaoIf.ABA_DEPENDENTES, new PainelAbaRendimentosLista<RendAcmDependente>(this, NavegacaoIf.ABA_DEPENDENTES,
				new String[] { "CPF do Dependente", "CPF/CNPJ da Fonte Pagadora", "Nome da Fonte Pagadora", "Rendimentos Recebidos" },
				DeclaracaoIRPF::getRendAcmDependente, r -> new Informacao[] { r.getCpfDependente(), r.getNiFontePagadora(),
						r.getNomeFontePagadora(), r.getRendRecebidos() },
				RendAcmDependente::new, PainelDadosItemRendAcm::new));
	}

	@Override
	public String getTituloPainel() {
		return RendAcm.FICHA;
	}
}
