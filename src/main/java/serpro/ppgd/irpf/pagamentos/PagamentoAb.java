/*
 * Shared base for payments and donations: the subclass passes the name of its code table, and the
 * constructor loads that table into codigo and adds ERRO-level validators to the code, the
 * beneficiary's number and name, and the amount paid. Each subclass still supplies getClasseFicha
 * and getTituloFichaDashboard, as Pagamento does.
 */
package serpro.ppgd.irpf.pagamentos;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Pagamento ou doação: código da tabela dada, CPF/CNPJ e nome do beneficiário, valor pago e parcela não dedutível. */
public abstract class PagamentoAb extends ObjetoNegocio implements ObjetoFicha {

	private Codigo codigo = new Codigo(this, "Código");
	private NI niBeneficiario = new NI(this, "CPF/CNPJ do beneficiário");
	private Alfa nomeBeneficiario = new Alfa(this, "Nome do beneficiário", 60);
	private Valor valorPago = new ValorPositivo(this, "Valor pago");
	/**
	 * The only field that gets no validator in this class.
	 */
	private Valor parcelaNaoDedutivel = new ValorPositivo(this, "Parcela não dedutível/valor reembolsado");

	protected PagamentoAb(String tabelaCodigos) {
		// Field initializers run before this body, so every field exists when its table and
		// validators are set; the table is fetched from CadastroTabelasIRPF by the name the
		// subclass gives.
		codigo.setColecaoElementoTabela(CadastroTabelasIRPF.recuperarTabela(tabelaCodigos));
		codigo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		niBeneficiario.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		niBeneficiario.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
		nomeBeneficiario.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		valorPago.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public NI getNiBeneficiario() {
		return niBeneficiario;
	}

	public Alfa getNomeBeneficiario() {
		return nomeBeneficiario;
	}

	public Valor getValorPago() {
		return valorPago;
	}

	public Valor getParcelaNaoDedutivel() {
		return parcelaNaoDedutivel;
	}
}
