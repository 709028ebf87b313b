package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Um mês dos rendimentos recebidos de pessoa física e do exterior, com as deduções e o imposto pago; o livro caixa
 * é o total dos lançamentos da escrituração do mês.
 */
public class MesRendPF extends ObjetoNegocio {

	private Valor pessoaFisica = new ValorPositivo(this, "Trabalho não assalariado");
	private Valor alugueis = new ValorPositivo(this, "Aluguéis");
	private Valor outros = new ValorPositivo(this, "Outros");
	private Valor exterior = new ValorPositivo(this, "Exterior");
	private Valor previdencia = new ValorPositivo(this, "Previdência oficial");
	private Valor dependentes = new ValorPositivo(this, "Dependentes");
	private Valor pensaoAlimenticia = new ValorPositivo(this, "Pensão alimentícia");
	private Valor darf = new ValorPositivo(this, "Imposto pago (Darf)");
	private Valor impostoPagoExterior = new ValorPositivo(this, "Imposto pago no exterior");
	private ContasMes contas = new ContasMes();

	public MesRendPF() {
		setFicha(RendPF.FICHA);
		// The livro caixa total belongs to ContasMes, so it is put into the same ficha as the
		// month's own fields.
		contas.getTotal().setFicha(RendPF.FICHA);
	}

	/** As colunas da escrituração mensal, na ordem em que são mostradas. */
	public Valor[] getValores() {
		// This order must match RendPF.getTotais(), because RendPF.totalizar pairs columns and
		// totals by index. Index 7 is the livro caixa, so escrituração entries flow into the
		// annual livro caixa total like any other column.
		return new Valor[] { pessoaFisica, alugueis, outros, exterior, previdencia, dependentes, pensaoAlimenticia, contas.getTotal(), darf,
				impostoPagoExterior };
	}

	public Valor getPessoaFisica() {
		return pessoaFisica;
	}

	public Valor getAlugueis() {
		return alugueis;
	}

	public Valor getOutros() {
		return outros;
	}

	public Valor getExterior() {
		return exterior;
	}

	public Valor getPrevidencia() {
		return previdencia;
	}

	public Valor getDependentes() {
		return dependentes;
	}

	public Valor getPensaoAlimenticia() {
		return pensaoAlimenticia;
	}

	public Valor getLivroCaixa() {
		return contas.getTotal();
	}

	public Valor getDarf() {
		return darf;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public ContasMes getContas() {
		return contas;
	}
}
