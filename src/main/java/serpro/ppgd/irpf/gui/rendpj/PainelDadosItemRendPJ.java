package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela de um rendimento recebido de pessoa jurídica, do titular ou de um dependente. */
public class PainelDadosItemRendPJ extends PainelDadosItemRendimentoAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosItemRendPJ(RendPJTitular rend) {
		super(rend, RendPJTitular.FICHA, PainelDadosRendPJ.class.getName(),
				rend instanceof RendPJDependente ? "Dependentes" : "Titular");
		if (rend instanceof RendPJDependente) {
			JAutoCompleteEditCPF cpf = new JAutoCompleteEditCPF();
			cpf.setDados(CadastroTabelasIRPF.recuperarDependentes());
			adicionar("Dependente", cpf, ((RendPJDependente) rend).getCpfDependente());
		}
		adicionar("CPF/CNPJ da fonte pagadora", new JEditNI(), rend.getNiFontePagadora());
		adicionar("Nome da fonte pagadora", new JEditAlfa(), rend.getNomeFontePagadora());
		adicionar("Rendimentos recebidos de pessoa jurídica", new JEditValor(), rend.getRendRecebidoPJ());
		adicionar("Contribuição previdenciária oficial", new JEditValor(), rend.getContribuicaoPrevOficial());
		adicionar("Imposto retido na fonte", new JEditValor(), rend.getImpostoRetidoFonte());
		adicionar("13º salário", new JEditValor(), rend.getDecimoTerceiro());
		adicionar("IRRF sobre 13º salário", new JEditValor(), rend.getIrrfDecimoTerceiro());
		montar();
	}
}
