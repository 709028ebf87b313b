package serpro.ppgd.irpf.rendavariavel;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Renda variável (operações comuns/day-trade) do titular ou de um dependente; os meses vêm com o formulário. */
public class RendaVariavel extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Renda Variável - Operações Comuns/Day-Trade";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
