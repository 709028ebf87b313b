/*
 * Collection of ItemRebanhoAR rows that acts as one ficha; it names its panel class by a string
 * and uses FICHA as the dashboard title.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/** Quadro da movimentação do rebanho. */
public class ColecaoRebanhoAR extends Colecao<ItemRebanhoAR> implements ObjetoFicha {

	/**
	 * ItemRebanhoAR sets this as its own ficha, so changing the text here changes it for every
	 * row.
	 */
	public static final String FICHA = "Atividade Rural - Movimentação do Rebanho";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
