/*
 * Holds twelve MesRendPF months and ten year totals that mirror the months' columns. The
 * constructor locks the totals and puts one observer on every column of every month, so any edit
 * reruns totalizar. totalizar pairs column i of MesRendPF.getValores with total i of getTotais,
 * which ties the two arrays to the same order and length.
 */
package serpro.ppgd.irpf.rendpf;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/** Rendimentos tributáveis recebidos de pessoa física e do exterior, mês a mês, com os totais do ano. */
public class RendPF extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * Shared with MesRendPF and Conta, and used by the dependents' subclass with " pelos
	 * Dependentes" appended to the title.
	 */
	public static final String FICHA = "Rendimentos Tributáveis Recebidos de PF/Exterior";

	private MesRendPF janeiro = new MesRendPF();
	private MesRendPF fevereiro = new MesRendPF();
	private MesRendPF marco = new MesRendPF();
	private MesRendPF abril = new MesRendPF();
	private MesRendPF maio = new MesRendPF();
	private MesRendPF junho = new MesRendPF();
	private MesRendPF julho = new MesRendPF();
	private MesRendPF agosto = new MesRendPF();
	private MesRendPF setembro = new MesRendPF();
	private MesRendPF outubro = new MesRendPF();
	private MesRendPF novembro = new MesRendPF();
	private MesRendPF dezembro = new MesRendPF();
	private Valor totalPessoaFisica = new Valor(this, "Total de rendimentos recebidos de pessoa física");
	private Valor totalAlugueis = new Valor(this, "Total de aluguéis");
	private Valor totalOutros = new Valor(this, "Total de outros rendimentos");
	private Valor totalExterior = new Valor(this, "Total de rendimentos recebidos do exterior");
	private Valor totalPrevidencia = new Valor(this, "Total de previdência oficial");
	private Valor totalDependentes = new Valor(this, "Total de dependentes");
	private Valor totalPensaoAlimenticia = new Valor(this, "Total de pensão alimentícia");
	private Valor totalLivroCaixa = new Valor(this, "Total de livro caixa");
	private Valor totalDarf = new Valor(this, "Total do imposto pago (Darf)");
	private Valor totalImpostoPagoExterior = new Valor(this, "Total do imposto pago no exterior");

	public RendPF() {
		setFicha(FICHA);
		// Ignores which field changed and always recomputes all ten totals.
		Observador totaliza = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				totalizar();
			}
		};
		for (Valor total : getTotais()) {
			total.setReadOnly(true);
		}
		for (MesRendPF mes : getMeses()) {
			// The eighth column is the ContasMes total, so adding or editing an entry reaches the
			// year's livro caixa through that Valor.
			for (Valor valor : mes.getValores()) {
				valor.addObservador(totaliza);
			}
		}
	}

	/** Os doze meses, de janeiro a dezembro. */
	public MesRendPF[] getMeses() {
		return new MesRendPF[] { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro, outubro, novembro, dezembro };
	}

	/** Os totais do ano, na ordem de MesRendPF.getValores(). */
	public Valor[] getTotais() {
		// Index 7 is livro caixa, matching the position of the month's contas total in getValores.
		return new Valor[] { totalPessoaFisica, totalAlugueis, totalOutros, totalExterior, totalPrevidencia, totalDependentes,
				totalPensaoAlimenticia, totalLivroCaixa, totalDarf, totalImpostoPagoExterior };
	}

	/**
	 * Recomputes every total from zero. Example: pessoaFisica 1000.00 in January and 2500.00 in
	 * February, all else empty, give totalPessoaFisica 3500.00.
	 */
	private void totalizar() {
		Valor[] totais = getTotais();
		for (int i = 0; i < totais.length; i++) {
			BigDecimal soma = BigDecimal.ZERO;
			for (MesRendPF mes : getMeses()) {
				// If getValores ever returns fewer entries than getTotais, this index throws.
				soma = soma.add(mes.getValores()[i].getBigDecimal());
			}
			totais[i].setConteudo(soma);
		}
	}

	public Valor getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public Valor getTotalAlugueis() {
		return totalAlugueis;
	}

	public Valor getTotalOutros() {
		return totalOutros;
	}

	public Valor getTotalExterior() {
		return totalExterior;
	}

	public Valor getTotalPrevidencia() {
		return totalPrevidencia;
	}

	public Valor getTotalDependentes() {
		return totalDependentes;
	}

	public Valor getTotalPensaoAlimenticia() {
		return totalPensaoAlimenticia;
	}

	public Valor getTotalLivroCaixa() {
		return totalLivroCaixa;
	}

	public Valor getTotalDarf() {
		return totalDarf;
	}

	public Valor getTotalImpostoPagoExterior() {
		return totalImpostoPagoExterior;
	}

	@Override
	public String getClasseFicha() {
		// Given as text, so renaming or moving the panel class must be mirrored here.
		return "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}

	@Override
	public String getNomeAba() {
		// ItemRendPFDependente overrides this with "Dependentes".
		return "Titular";
	}
}
