package serpro.ppgd.irpf.gui.rendpf;

import java.awt.BorderLayout;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.rendpj.PainelDadosItemRendimentoAb;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela da escrituração de um dependente, aberta da lista de dependentes: o dependente e as suas abas. */
public class PainelAbaEscrituracaoDependente extends PainelDadosItemRendimentoAb {

	private static final long serialVersionUID = 1L;

	private final PainelDadosEscrituracaoDependente painelDadosEscrituracaoDependente;

	public PainelAbaEscrituracaoDependente(ItemRendPFDependente item) {
		super(item, RendPF.FICHA, PainelDadosEscrituracao.class.getName(), "Dependentes");
		JAutoCompleteEditCPF cpf = new JAutoCompleteEditCPF();
		cpf.setDados(CadastroTabelasIRPF.recuperarDependentes());
		adicionar("Dependente", cpf, item.getCpf());
		montar();
		painelDadosEscrituracaoDependente = new PainelDadosEscrituracaoDependente(this, item);
		add(painelDadosEscrituracaoDependente, BorderLayout.CENTER);
	}

	public PainelDadosEscrituracaoDependente getPainelDadosEscrituracaoDependente() {
		return painelDadosEscrituracaoDependente;
	}

	@Override
	public void preExibir() {
		painelDadosEscrituracaoDependente.preExibir();
	}
}
