/*
 * Edit screen for one PJ income item with suspended tax liability, used by both the titular and
 * dependant lists. The dependant CPF field is added only when the item is a
 * RendPJComExigibilidadeDependente; the five payer and value fields that follow are bound to the
 * item's Informacao values for either kind.
 */
package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento de PJ com exigibilidade suspensa, do titular ou de um dependente. */
public class PainelDadosItemRendPJComExigibilidade extends PainelFichaItemAb<RendPJComExigibilidadeTitular> {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendPJComExigibilidade(PainelDemonstrativoIf lista, RendPJComExigibilidadeTitular rend) {
		super(lista, rend);
		// Works for both lists because RendPJComExigibilidadeDependente is a
		// RendPJComExigibilidadeTitular; the dependant field is added before the payer fields.
		if (rend instanceof RendPJComExigibilidadeDependente) {
			adicionarCampo("Dependente", new JAutoCompleteEditCPF(), ((RendPJComExigibilidadeDependente) rend).getCpfDependente())
					.setDados(CadastroTabelasIRPF.recuperarDependentes());
		}
		adicionarCampo("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionarCampo("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionarCampo("Rendimentos tributáveis", new JEditValor(), rend.getRendExigSuspensa());
		adicionarCampo("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		adicionarCampo("Depósitos judiciais do imposto", new JEditValor(), rend.getDepositoJudicial());
	}
}
