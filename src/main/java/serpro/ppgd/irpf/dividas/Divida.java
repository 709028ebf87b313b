/*
 * Holds one debt entry: a code from the debts table, a description of up to 512 characters and
 * three positive amounts. The amounts are the balances at the end of the previous and current base
 * years and the amount paid during the base year. Only the code and the description get non-null
 * validators; the amounts have none added here.
 */
package serpro.ppgd.irpf.dividas;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.Valor;

/** Dívida ou ônus real (ficha Dívidas e Ônus Reais). */
public class Divida extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Dívidas e Ônus Reais";

	private Codigo codigo = new Codigo(this, "Código", CadastroTabelasIRPF.recuperarTabela("dividas"));
	private Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	/**
	 * The labels are built from the year constants at construction, so each column title carries
	 * the year it refers to.
	 */
	private Valor valorExercicioAnterior = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
	private Valor valorExercicioAtual = new ValorPositivo(this, "Situação em 31/12/" + ConstantesGlobais.ANO_BASE);
	private Valor valorPagoAnoBase = new ValorPositivo(this, "Valor pago em " + ConstantesGlobais.ANO_BASE);

	public Divida() {
		setFicha(FICHA);
		// Both validators use ERRO severity, so a missing code or description is reported as an
		// error.
		codigo.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
		discriminacao.addValidador(new ValidadorNaoNuloIRPF(RetornoValidacao.ERRO));
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getValorExercicioAnterior() {
		return valorExercicioAnterior;
	}

	public Valor getValorExercicioAtual() {
		return valorExercicioAtual;
	}

	public Valor getValorPagoAnoBase() {
		return valorPagoAnoBase;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.dividas.PainelDividasLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
