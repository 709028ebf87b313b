package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Um mês dos rendimentos recebidos de pessoa física e do exterior, com os lançamentos da escrituração. */
public class MesRendPF extends ObjetoNegocio {

	private Valor pessoaFisica = new Valor(this, "Rendimentos recebidos de pessoa física");
	private Valor exterior = new Valor(this, "Rendimentos recebidos do exterior");
	private ContasMes contas = new ContasMes();

	public MesRendPF() {
		setFicha(RendPF.FICHA);
	}

	public Valor getPessoaFisica() {
		return pessoaFisica;
	}

	public Valor getExterior() {
		return exterior;
	}

	public ContasMes getContas() {
		return contas;
	}
}
