/*
 * Builds the edit form for one Pagamento, binding seven of its fields to edit widgets in a fixed
 * order through adicionarCampo. The dependent/alimentando CPF combo is kept in a field because its
 * choices depend on the payment type. An observer on the type clears the chosen CPF and reloads
 * the list whenever the type changes, and the constructor loads the list once for the type already
 * stored.
 */
package serpro.ppgd.irpf.gui.pagamentos;

import java.util.List;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Observador;

/**
 * Um pagamento. O dependente ou o alimentando é escolhido entre os da declaração, conforme o tipo; o nome do
 * beneficiário vem do cache de nomes quando o CPF/CNPJ é conhecido.
 */
public class PainelPagamento extends PainelFichaItemAb<Pagamento> {

	private static final long serialVersionUID = 1L;

	private final JAutoCompleteEditCPF cmbDependenteAlimentando;

	public PainelPagamento(PainelPagamentosLista lista, Pagamento pagamento) {
		super(lista, pagamento);
		adicionarCampo(new JEditCodigo(), pagamento.getCodigo());
		adicionarCampo(new JEditCodigo(), pagamento.getTipo());
		cmbDependenteAlimentando = adicionarCampo(new JAutoCompleteEditCPF(), pagamento.getCpfDependenteAlimentando());
		adicionarCampo(new JEditNI(), pagamento.getNiBeneficiario());
		adicionarCampo(new JEditAlfa(), pagamento.getNomeBeneficiario());
		adicionarCampo(new JEditValor(), pagamento.getValorPago());
		adicionarCampo(new JEditValor(), pagamento.getParcelaNaoDedutivel());
		pagamento.getTipo().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Clearing first keeps a CPF picked for one type, say a dependent, from staying
				// after the type changes to another one.
				item.getCpfDependenteAlimentando().clear();
				atualizarDependenteAlimentando();
			}
		});
		// Runs once so the combo matches the stored type when the panel opens, before any change
		// notification arrives.
		atualizarDependenteAlimentando();
	}

	private void atualizarDependenteAlimentando() {
		String tipo = item.getTipo().naoFormatado();
		// The list is chosen by the raw type value: dependents for DEPENDENTE, alimentandos for
		// ALIMENTANDO, and an empty list for any other value.
		if (ItemInformeBeneficiarioAb.DEPENDENTE.equals(tipo)) {
			cmbDependenteAlimentando.setDados(CadastroTabelasIRPF.recuperarDependentes());
		} else if (ItemInformeBeneficiarioAb.ALIMENTANDO.equals(tipo)) {
			cmbDependenteAlimentando.setDados(CadastroTabelasIRPF.recuperarAlimentandos());
		} else {
			cmbDependenteAlimentando.setDados(List.of());
		}
		// Only TITULAR disables the combo; other types with no list, including an empty type,
		// leave it enabled but empty.
		cmbDependenteAlimentando.setEnabled(!ItemInformeBeneficiarioAb.TITULAR.equals(tipo));
	}
}
