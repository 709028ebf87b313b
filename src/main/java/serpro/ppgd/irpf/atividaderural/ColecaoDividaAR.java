/*
 * Collection of DividaAR rows that acts as one ficha; it names its panel class by a string and
 * uses FICHA as the dashboard title.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/** Quadro das dívidas vinculadas à atividade rural. */
public class ColecaoDividaAR extends Colecao<DividaAR> implements ObjetoFicha {

	/**
	 * DividaAR sets this as its own ficha, so changing the text here changes it for every row.
	 */
	public static final String FICHA = "Atividade Rural - Dívidas Vinculadas à Atividade Rural";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelDividasAR";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
