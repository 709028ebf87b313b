/*
 * The imóvel identification ficha: each Brasil/Exterior tab lists that part's ImovelAR items
 * through criarLista.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.DadosAtividadeRural;
import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/** Ficha Dados e Identificação do Imóvel Rural: a lista dos imóveis explorados. */
public class PainelDadosImovel extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosImovel() {
		super("/icones/png40px/AR_dados_imovel-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// Five columns per imóvel: code, name, location, area and participation. New rows are
		// created with ImovelAR's no-argument constructor.
		return criarLista(nomeAba, DadosAtividadeRural::getImoveis, ImovelAR::new,
				i -> new Informacao[] { i.getCodigo(), i.getNome(), i.getLocalizacao(), i.getArea(), i.getParticipacao() });
	}

	@Override
	public String getTituloPainel() {
		return "Dados e Identificação do Imóvel Rural";
	}
}
