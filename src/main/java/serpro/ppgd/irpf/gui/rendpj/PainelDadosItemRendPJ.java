/*
 * Edit screen for one PJ income item, used by both the titular and dependant lists through a
 * constructor reference. The dependant CPF field is added only when the item is a
 * RendPJDependente; the seven payer and value fields that follow are bound to the item's
 * Informacao values for either kind.
 */
package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento recebido de pessoa jurídica, do titular ou de um dependente. */
public class PainelDadosItemRendPJ extends PainelFichaItemAb<RendPJTitular> {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendPJ(PainelDemonstrativoIf lista, RendPJTitular rend) {
		super(lista, rend);
		// Works for both lists because RendPJDependente is a RendPJTitular; the dependant field is
		// added before the payer fields.
		if (rend instanceof RendPJDependente) {
			adicionarCampo("Dependente", new JAutoCompleteEditCPF(), ((RendPJDependente) rend).getCpfDependente())
					.setDados(CadastroTabelasIRPF.recuperarDependentes());
		}
		adicionarCampo("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionarCampo("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionarCampo("Rendimentos recebidos de pessoa jurídica", new JEditValor(), rend.getRendRecebidoPJ());
		adicionarCampo("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		adicionarCampo("Imposto retido na fonte", new JEditValor(), rend.getImpostoRetidoFonte());
		adicionarCampo("13º salário", new JEditValor(), rend.getDecimoTerceiro());
		adicionarCampo("IRRF sobre 13º salário", new JEditValor(), rend.getIrrfDecimoTerceiro());
	}
}
