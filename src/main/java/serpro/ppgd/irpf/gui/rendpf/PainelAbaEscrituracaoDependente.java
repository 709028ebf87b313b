/*
 * Screen for one dependant's entry in the PF/foreign-income bookkeeping: a CPF autocomplete field
 * bound to the item's CPF, with the dependants from CadastroTabelasIRPF as choices, above a
 * PainelDadosEscrituracaoDependente holding the item's ledger tabs, which later calls reach
 * through the getter.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela da escrituração de um dependente, aberta da lista de dependentes: o dependente e as suas abas. */
public class PainelAbaEscrituracaoDependente extends PainelFichaItemAb<ItemRendPFDependente> {

	private static final long serialVersionUID = 1L;

	private final PainelDadosEscrituracaoDependente painelDadosEscrituracaoDependente;

	public PainelAbaEscrituracaoDependente(PainelDemonstrativoIf lista, ItemRendPFDependente item) {
		super(lista, item);
		adicionarCampo("Dependente", new JAutoCompleteEditCPF(), item.getCpf()).setDados(CadastroTabelasIRPF.recuperarDependentes());
		painelDadosEscrituracaoDependente = new PainelDadosEscrituracaoDependente(this, item);
		setConteudo(painelDadosEscrituracaoDependente);
	}

	public PainelDadosEscrituracaoDependente getPainelDadosEscrituracaoDependente() {
		return painelDadosEscrituracaoDependente;
	}

	/**
	 * Does not call super.preExibir(); only the inner escrituração panel is prepared before this
	 * screen is shown.
	 */
	@Override
	public void preExibir() {
		painelDadosEscrituracaoDependente.preExibir();
	}
}
