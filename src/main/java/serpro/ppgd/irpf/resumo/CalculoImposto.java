package serpro.ppgd.irpf.resumo;

import java.util.List;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Resumo - cálculo do imposto: imposto a restituir ou saldo a pagar, quotas e os dados bancários da restituição
 * ou do débito automático ("autorizado" quando o débito foi pedido).
 */
public class CalculoImposto extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Cálculo do Imposto";
	public static final String DEBITO_AUTORIZADO = "autorizado";

	/** Bancos conveniados para o débito automático das quotas. */
	private static final List<String> BANCOS_DEBITO = List.of("001", "003", "004", "021", "033", "037", "041", "070", "077", "104", "237", "341", "389", "748", "756");

	private Valor impostoRestituir = new Valor(this, "Imposto a restituir");
	private Valor saldoImpostoPagar = new Valor(this, "Saldo de imposto a pagar");
	private Valor aliquotaEfetiva = new Valor(this, "Alíquota efetiva (%)");
	private Inteiro numQuotas = new Inteiro(this, "Número de quotas");
	private Valor valorQuota = new Valor(this, "Valor da quota");
	private Alfa debitoAutomatico = new Alfa(this, "Débito automático");
	private Alfa indicadorPrimeiraQuota = new Alfa(this, "Débito automático a partir da 1ª quota");
	private Codigo banco = new Codigo(this, "Banco", CadastroTabelasIRPF.recuperarTabela("bancos"));
	private Codigo tipoConta = new Codigo(this, "Tipo de conta", CadastroTabelasIRPF.recuperarTabela("tipoConta"));

	public CalculoImposto() {
		numQuotas.setConteudo(1);
		setFicha(FICHA);
	}

	public static List<String> getBancosDebito() {
		return BANCOS_DEBITO;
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

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
