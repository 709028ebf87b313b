package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Receita bruta e despesas de custeio e investimentos de um mês. */
public class MesAR extends ObjetoNegocio {

	/**
	 * Both amounts fail validation when negative. The month is tied to the receitas e despesas
	 * ficha.
	 */
	private Valor receitaBruta = new ValorPositivo(this, "Receita bruta");
	private Valor despesas = new ValorPositivo(this, "Despesas de custeio e investimentos");

	public MesAR() {
		setFicha(ReceitasDespesasAR.FICHA);
	}

	public Valor getReceitaBruta() {
		return receitaBruta;
	}

	public Valor getDespesas() {
		return despesas;
	}
}
