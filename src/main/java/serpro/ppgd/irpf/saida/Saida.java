package serpro.ppgd.irpf.saida;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Ficha Saída Definitiva do País. */
public class Saida extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Saída Definitiva do País";

	private Data dtCondicaoNaoResidente = new Data(this, "Data da caracterização da condição de não residente");

	public Saida() {
		setFicha(FICHA);
	}

	public Data getDtCondicaoNaoResidente() {
		return dtCondicaoNaoResidente;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.saida.PainelSaida";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
