/*
 * Holds the fields shared by the beneficiary payments read from a statement: the code and
 * beneficiary as the statement gives them, the declaration person the user picks, the amount and
 * an import flag. The constructor's validators are what beneficiarioEscolhido checks before the
 * check dialog is accepted.
 */
package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/**
 * Pagamento lido de um informe, a confirmar antes da importação. Tipo de beneficiário: "1" titular,
 * "2" dependente, "3" alimentando; para dependente e alimentando a pessoa escolhida na declaração é obrigatória.
 */
public abstract class ItemInformeBeneficiarioAb extends ObjetoNegocio {

	public static final String TITULAR = "1";
	public static final String DEPENDENTE = "2";
	public static final String ALIMENTANDO = "3";

	private Codigo codigo = new Codigo(this, "Código");
	private Codigo tipoBeneficiario = new Codigo(this, "Tipo de beneficiário");
	private CPF cpfBeneficiario = new CPF(this, "CPF do beneficiário");
	private Alfa nomeBeneficiario = new Alfa(this, "Nome do beneficiário");
	/**
	 * The person picked in the declaration, kept apart from cpfBeneficiario read from the XML;
	 * criarPagamento copies this one into the payment's dependent/alimentando CPF.
	 */
	private CPF cpfBeneficiarioSelecionado = new CPF(this, "CPF do beneficiário");
	private Alfa nomeBeneficiarioSelecionado = new Alfa(this, "Beneficiário");
	private Valor valorPago = new Valor(this, "Valor pago");
	/**
	 * A plain boolean, not an Informacao, so ler and copiar do not touch it.
	 */
	private boolean importar = true;

	protected ItemInformeBeneficiarioAb() {
		tipoBeneficiario.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		nomeBeneficiarioSelecionado.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Example: type "1" returns null, so an empty chosen name passes; type "2" or "3"
				// with an empty name gets the not-null ERRO.
				return TITULAR.equals(tipoBeneficiario.naoFormatado()) ? null : super.validarImplementado();
			}
		});
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Codigo getTipoBeneficiario() {
		return tipoBeneficiario;
	}

	public CPF getCpfBeneficiario() {
		return cpfBeneficiario;
	}

	public Alfa getNomeBeneficiario() {
		return nomeBeneficiario;
	}

	public CPF getCpfBeneficiarioSelecionado() {
		return cpfBeneficiarioSelecionado;
	}

	public Alfa getNomeBeneficiarioSelecionado() {
		return nomeBeneficiarioSelecionado;
	}

	public Valor getValorPago() {
		return valorPago;
	}

	public boolean isImportar() {
		return importar;
	}

	public void setImportar(boolean importar) {
		this.importar = importar;
	}
}
