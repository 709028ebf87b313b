/*
 * Edit screen for one Bem. It binds editors for group, code, country, discrimination, the two
 * yearly values and the owner. The owner editor offers "Titular" first, followed by the registered
 * dependents. A listener on the group makes the code editor re-read the item's code whenever the
 * group changes.
 */
package serpro.ppgd.irpf.gui.bens;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditAlfa;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.Observador;

/** Um bem ou direito: os códigos oferecidos são os do grupo escolhido; o bem é do titular ou de um dependente. */
public class PainelBem extends PainelFichaItemAb<Bem> {

	private static final long serialVersionUID = 1L;

	public PainelBem(PainelBensLista lista, Bem bem) {
		super(lista, bem);
		adicionarCampo(new JEditCodigo(), bem.getGrupo());
		// Kept in a local variable so the group listener below can re-bind this editor.
		JEditCodigo edtCodigo = adicionarCampo(new JEditCodigo(), bem.getCodigo());
		adicionarCampo(new JEditCodigo(), bem.getPais());
		adicionarCampo(new JEditAlfa(), bem.getDiscriminacao());
		adicionarCampo(new JEditValor(), bem.getValorExercicioAnterior());
		adicionarCampo(new JEditValor(), bem.getValorExercicioAtual());
		List<ElementoTabela> donos = new ArrayList<>();
		// The empty key stands for the titular, so a bem with an empty dependent CPF belongs to
		// the titular.
		donos.add(new ElementoTabela("", "Titular"));
		donos.addAll(CadastroTabelasIRPF.recuperarDependentes());
		adicionarCampo(new JAutoCompleteEditAlfa(), bem.getCpfDependente()).setDados(donos);
		// On any change to the group, the code editor is given item's code again. This refresh is
		// how the code editor follows the newly chosen group.
		bem.getGrupo().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				edtCodigo.setInformacao(item.getCodigo());
			}
		});
	}
}
