/*
 * Edits one dependant's variable-income record: a CPF autocomplete field bound to the record's
 * dependant CPF, offering the entries returned by CadastroTabelasIRPF.recuperarDependentes(),
 * above a PainelMesesRV opened under the dependants tab for that same record.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import javax.swing.JTabbedPane;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;

/** Tela da renda variável de um dependente: o dependente (escolhido entre os da declaração) e os seus meses. */
public class PainelRendaVariavelDependente extends PainelFichaItemAb<RendaVariavel> {

	private static final long serialVersionUID = 1L;

	private final PainelMesesRV meses;

	public PainelRendaVariavelDependente(PainelDemonstrativoIf lista, RendaVariavel rendaVariavel, boolean fundos) {
		super(lista, rendaVariavel);
		adicionarCampo("Dependente", new JAutoCompleteEditCPF(), rendaVariavel.getCpfDependente()).setDados(CadastroTabelasIRPF.recuperarDependentes());
		// The record is passed so the months panel works on this dependant's data, and the fundos
		// flag is handed on unchanged.
		meses = new PainelMesesRV(this, NavegacaoIf.ABA_DEPENDENTES, fundos, rendaVariavel);
		setConteudo(meses);
	}

	/**
	 * Returns the months panel's tabs rather than a pane of its own, so anyone asking this screen
	 * for its tabs gets the monthly ones.
	 */
	@Override
	public JTabbedPane getTabbedPane() {
		return meses.getTabbedPane();
	}
}
