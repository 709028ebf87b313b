/*
 * Holds one reimbursement row of the health-plan statement; ler fills these fields and the
 * inherited ones from XML children named exactly like the fields.
 */
package serpro.ppgd.irpf.declaracao.assistida.informeplanosaude;

import serpro.ppgd.irpf.declaracao.assistida.informerendimentos.ItemInformeBeneficiarioAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.Valor;

/** Reembolso, pelo plano de saúde, de despesa paga a um prestador de serviço. */
public class ItemReembolsoPlanoSaude extends ItemInformeBeneficiarioAb {

	private NI cpfCnpjPrestadorServico = new NI(this, "CPF/CNPJ do prestador de serviço");
	private Alfa nomePrestadorServico = new Alfa(this, "Nome do prestador de serviço");
	/**
	 * Passed to criarPagamento as the non-deductible part, while the provider's NI and name become
	 * the payment's beneficiary.
	 */
	private Valor valorReembolsado = new Valor(this, "Valor reembolsado");

	public NI getCpfCnpjPrestadorServico() {
		return cpfCnpjPrestadorServico;
	}

	public Alfa getNomePrestadorServico() {
		return nomePrestadorServico;
	}

	public Valor getValorReembolsado() {
		return valorReembolsado;
	}
}
