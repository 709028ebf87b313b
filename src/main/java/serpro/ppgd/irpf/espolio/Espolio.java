package serpro.ppgd.irpf.espolio;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Ficha Espólio. */
public class Espolio extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Espólio";

	private Data dataDecisaoJudicial = new Data(this, "Data da decisão judicial da partilha ou da lavratura da escritura pública");

	public Espolio() {
		setFicha(FICHA);
	}

	public Data getDataDecisaoJudicial() {
		return dataDecisaoJudicial;
	}

	/** Os cálculos vão até a data da partilha, quando informada, ou até o fim do ano-calendário. */
	public Data obterDataLimiteParaCalculos() {
		Data limite = new Data();
		limite.setConteudo(dataDecisaoJudicial.asDate() != null ? dataDecisaoJudicial.naoFormatado() : "31/12/" + ConstantesGlobais.ANO_BASE);
		return limite;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.espolio.PainelEscolheEspolio";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
