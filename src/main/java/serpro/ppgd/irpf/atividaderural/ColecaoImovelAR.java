/*
 * Collection of ImovelAR rows that acts as one ficha; it names its panel class by a string and
 * uses FICHA as the dashboard title.
 */
package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/** Quadro dos imóveis rurais explorados. */
public class ColecaoImovelAR extends Colecao<ImovelAR> implements ObjetoFicha {

	/**
	 * ImovelAR sets this as its own ficha, so changing the text here changes it for every row.
	 */
	public static final String FICHA = "Atividade Rural - Dados e Identificação do Imóvel Rural";

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.atividaderural.PainelDadosImovel";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
