package serpro.ppgd.irpf.gui.rendpjexigsuspensa;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosItemRendimentoAb;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento de PJ com exigibilidade suspensa, do titular ou de um dependente. */
public class PainelDadosItemRendPJComExigibilidade extends PainelDadosItemRendimentoAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendPJComExigibilidade(RendPJComExigibilidadeTitular rend) {
		super(rend, RendPJComExigibilidadeTitular.FICHA, PainelDadosRendPJComExigibilidade.class.getName(),
				rend instanceof RendPJComExigibilidadeDependente ? "Dependentes" : "Titular");
		if (rend instanceof RendPJComExigibilidadeDependente) {
			JAutoCompleteEditCPF cpf = new JAutoCompleteEditCPF();
			cpf.setDados(CadastroTabelasIRPF.recuperarDependentes());
			adicionar("Dependente", cpf, ((RendPJComExigibilidadeDependente) rend).getCpfDependente());
		}
		adicionar("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionar("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionar("Rendimentos tributáveis", new JEditValor(), rend.getRendExigSuspensa());
		adicionar("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		adicionar("Depósitos judiciais do imposto", new JEditValor(), rend.getDepositoJudicial());
		montar();
	}
}
