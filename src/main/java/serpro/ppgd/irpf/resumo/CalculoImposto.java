/*
 * Holds the tax calculation summary of the declaration: calculated amounts that the constructor
 * locks as read-only, the number of instalments, and the bank data used either to credit a refund
 * or to debit instalments automatically. The constructor adds validators that read other fields
 * when they run. The account-length check picks its message from impostoRestituir. The mandatory
 * bank-data checks apply only while isDebitoAutorizado holds. getNomeAba and getMensagemConta
 * expose the same state to the screen layer, to choose the debit tab and the account guidance.
 */
package serpro.ppgd.irpf.resumo;

import java.util.List;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.gui.resumo.SubPainelParcelamentoInfoBancarias;
import serpro.ppgd.irpf.gui.util.GuiContas;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Resumo - cálculo do imposto: imposto a restituir ou saldo a pagar, quotas e os dados bancários da restituição
 * ou do débito automático ("autorizado" quando o débito foi pedido).
 */
public class CalculoImposto extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Cálculo do Imposto";
	/**
	 * Compared with the unformatted content of debitoAutomatico; any other content, empty
	 * included, means no automatic debit.
	 */
	public static final String DEBITO_AUTORIZADO = "autorizado";

	/** Bancos conveniados para o débito automático das quotas. */
	private static final List<String> BANCOS_DEBITO = List.of("001", "003", "004", "021", "033", "037", "041", "070", "077", "104", "237", "341", "389", "748", "756");

	private Valor descontoSimplificado = new Valor(this, "Desconto simplificado");
	private Valor baseCalculo = new Valor(this, "Base de cálculo do imposto");
	private Valor impostoDevido = new Valor(this, "Imposto devido");
	private Valor deducaoIncentivo = new Valor(this, "Dedução de incentivo");
	private Valor totalImpostoDevido = new Valor(this, "Total do imposto devido");
	private Valor impostoRetidoFonte = new Valor(this, "Imposto retido na fonte do titular e dos dependentes");
	private Valor carneLeao = new Valor(this, "Carnê-leão do titular e dos dependentes");
	private Valor impostoComplementar = new Valor(this, "Imposto complementar");
	private Valor impostoPagoExterior = new Valor(this, "Imposto pago no exterior");
	private Valor impostoRetidoFonteLei11033 = new Valor(this, "Imposto retido na fonte (Lei nº 11.033/2004)");
	private Valor totalImpostoPago = new Valor(this, "Total do imposto pago");
	private Valor impostoRestituir = new Valor(this, "Imposto a restituir");
	private Valor saldoImpostoPagar = new Valor(this, "Saldo de imposto a pagar");
	private Valor aliquotaEfetiva = new Valor(this, "Alíquota efetiva (%)");
	private Inteiro numQuotas = new Inteiro(this, "Número de quotas");
	private Valor valorQuota = new Valor(this, "Valor da quota");
	private Alfa debitoAutomatico = new Alfa(this, "Débito automático");
	private Alfa indicadorPrimeiraQuota = new Alfa(this, "Débito automático a partir da 1ª quota");
	private Codigo banco = new Codigo(this, "Banco", CadastroTabelasIRPF.recuperarTabela("bancos"));
	private Codigo tipoConta = new Codigo(this, "Tipo de conta", CadastroTabelasIRPF.recuperarTabela("tipoConta"));
	private Alfa agencia = new Alfa(this, "Agência (sem DV)", 4);
	private Alfa conta = new Alfa(this, "Conta", 20);
	private Alfa dvConta = new Alfa(this, "DV da conta", 2);

	public CalculoImposto() {
		// A new summary starts with a single instalment.
		numQuotas.setConteudo(1);
		setFicha(FICHA);
		// All fifteen Valor fields, aliquotaEfetiva and valorQuota included, become read-only.
		// numQuotas, the two debit choices and the bank data are not locked here.
		for (Valor calculado : new Valor[] { descontoSimplificado, baseCalculo, impostoDevido, deducaoIncentivo, totalImpostoDevido,
				impostoRetidoFonte, carneLeao, impostoComplementar, impostoPagoExterior, impostoRetidoFonteLei11033, totalImpostoPago,
				impostoRestituir, saldoImpostoPagar, aliquotaEfetiva, valorQuota }) {
			calculado.setReadOnly(true);
		}
		// Account-length check, reported as an error. The same account serves both cases, so the
		// message speaks of credit when impostoRestituir is positive and of debit otherwise.
		conta.addValidador(new ValidadorDefault(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Example: conta "12345" and dvConta "6" join into 6 characters; if
				// getDigitosConta returns 5 the error is raised, and with 6 or more it passes.
				// Returning null means no error.
				return isContaComDigitosDemais() ? new RetornoValidacao(getMensagemConta(impostoRestituir.getBigDecimal().signum() > 0), getSeveridade()) : null;
			}
		});
		// Only banco, agência and conta become mandatory, and only while the debit is authorized;
		// otherwise the validator returns null and an empty field is accepted.
		for (Informacao dadoDebito : new Informacao[] { banco, agencia, conta }) {
			dadoDebito.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO) {
				@Override
				public RetornoValidacao validarImplementado() {
					return isDebitoAutorizado() ? super.validarImplementado() : null;
				}
			});
		}
	}

	/** Há saldo a pagar e o débito automático das quotas foi autorizado. */
	public boolean isDebitoAutorizado() {
		// Both conditions are needed: an "autorizado" left in debitoAutomatico no longer counts
		// once the balance due is empty.
		return !saldoImpostoPagar.isVazio() && DEBITO_AUTORIZADO.equals(debitoAutomatico.naoFormatado());
	}

	/** A conta com o DV passa da quantidade de dígitos que o banco e o tipo de conta admitem. */
	private boolean isContaComDigitosDemais() {
		// With no bank chosen the check is skipped, since the digit limit depends on the bank.
		// Only leading and trailing spaces of the joined account and check digit are trimmed.
		return !banco.isVazio() && (conta.naoFormatado() + dvConta.naoFormatado()).trim().length() > getDigitosConta();
	}

	/**
	 * Reads the current banco and tipoConta on each call, so the limit follows any change to
	 * either field.
	 */
	private int getDigitosConta() {
		return GuiContas.definirDigitosContaCorrente(banco, tipoConta, false);
	}

	/** A orientação sobre a conta do banco escolhido, para crédito da restituição ou débito das quotas. */
	public String getMensagemConta(boolean restituicao) {
		String mensagem = GuiContas.definirMensagemConta(banco, getDigitosConta(), tipoConta, restituicao);
		// The bank-specific text from GuiContas wins. When it is empty, the generic message is
		// filled with "crédito" or "débito" and the digit count; for example, a debit with a limit
		// of 8 gets "débito" and "8".
		return !mensagem.isEmpty() ? mensagem
				: MensagemUtil.getMensagem("msg_informacao_digitos_conta", new String[] { restituicao ? "crédito" : "débito", String.valueOf(getDigitosConta()) });
	}

	public static List<String> getBancosDebito() {
		// The list comes from List.of, so callers cannot modify it.
		return BANCOS_DEBITO;
	}

	public Valor getDescontoSimplificado() {
		return descontoSimplificado;
	}

	public Valor getBaseCalculo() {
		return baseCalculo;
	}

	public Valor getImpostoDevido() {
		return impostoDevido;
	}

	public Valor getDeducaoIncentivo() {
		return deducaoIncentivo;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getImpostoRetidoFonte() {
		return impostoRetidoFonte;
	}

	public Valor getCarneLeao() {
		return carneLeao;
	}

	public Valor getImpostoComplementar() {
		return impostoComplementar;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoRetidoFonteLei11033() {
		return impostoRetidoFonteLei11033;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	public Valor getImpostoRestituir() {
		return impostoRestituir;
	}

	public Valor getSaldoImpostoPagar() {
		return saldoImpostoPagar;
	}

	public Valor getAliquotaEfetiva() {
		return aliquotaEfetiva;
	}

	public Inteiro getNumQuotas() {
		return numQuotas;
	}

	public Valor getValorQuota() {
		return valorQuota;
	}

	public Alfa getDebitoAutomatico() {
		return debitoAutomatico;
	}

	public Alfa getIndicadorPrimeiraQuota() {
		return indicadorPrimeiraQuota;
	}

	public Codigo getBanco() {
		return banco;
	}

	public Codigo getTipoConta() {
		return tipoConta;
	}

	public Alfa getAgencia() {
		return agencia;
	}

	public Alfa getConta() {
		return conta;
	}

	public Alfa getDvConta() {
		return dvConta;
	}

	@Override
	public String getNomeAba() {
		// The automatic-debit tab is named only while isDebitoAutorizado holds; otherwise null is
		// returned.
		return isDebitoAutorizado() ? SubPainelParcelamentoInfoBancarias.ABA_DEBITO_AUTOMATICO : null;
	}

	@Override
	public String getClasseFicha() {
		// The panel is given as a fully qualified class name in a string, so moving or renaming
		// that class requires changing this literal.
		return "serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
