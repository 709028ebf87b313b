package serpro.ppgd.irpf.declaracao.assistida.informerendimentos;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.Valor;

/**
 * Pagamento (saúde, instrução, previdência complementar, pensão alimentícia) lido do informe de rendimentos.
 * Tipo de pensão: "1" judicial, "2" por escritura pública; residência do alimentando como na ficha Alimentandos.
 */
public class ItemPagamento extends ItemInformeBeneficiarioAb {

	/**
	 * For a pensão alimentícia, the selected beneficiary replaces the prestador as the payment's
	 * NI and name.
	 */
	private NI niPrestadorServico = new NI(this, "CPF/CNPJ do prestador de serviço");
	private Alfa nomePrestadorServico = new Alfa(this, "Nome do prestador de serviço");
	/**
	 * Sent as the payment's parcela não dedutível.
	 */
	private Valor valorReembolsado = new Valor(this, "Parcela não dedutível/valor reembolsado");
	private Valor valorDecimoTerceiro = new Valor(this, "13º salário");
	private Valor valorContribuicaoPatrocinador = new Valor(this, "Contribuição do ente público patrocinador");
	private Codigo tipoPensaoAlimenticia = new Codigo(this, "Tipo de pensão alimentícia");
	private Codigo tipoResidencia = new Codigo(this, "Residência do alimentando");

	public NI getNiPrestadorServico() {
		return niPrestadorServico;
	}

	public Alfa getNomePrestadorServico() {
		return nomePrestadorServico;
	}

	public Valor getValorReembolsado() {
		return valorReembolsado;
	}

	public Valor getValorDecimoTerceiro() {
		return valorDecimoTerceiro;
	}

	public Valor getValorContribuicaoPatrocinador() {
		return valorContribuicaoPatrocinador;
	}

	public Codigo getTipoPensaoAlimenticia() {
		return tipoPensaoAlimenticia;
	}

	public Codigo getTipoResidencia() {
		return tipoResidencia;
	}

	/** "código - descrição" do plano de previdência, pela tabela do código. */
	public String obterCodigoMaisDescricaoPagamentoPrevidencia() {
		// The text is the unformatted code, " - ", then its default description from the code's
		// table.
		return getCodigo().naoFormatado() + " - " + getCodigo().getDescricaoDefault();
	}
}
