/*
 * Collection of BemAR rows that acts as one ficha; it names its panel class by a string and uses
 * FICHA as the dashboard title.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/** Quadro dos bens da atividade rural. */
public class ColecaoBemAR extends Colecao<BemAR> implements ObjetoFicha {

	/**
	 * BemAR also reads this constant, so every row carries the same ficha name.
	 */
	public static final String FICHA = "Atividade Rural - Bens da Atividade Rural";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelBensARLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
