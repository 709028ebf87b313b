/*
 * The Bens da Atividade Rural ficha: each Brasil/Exterior tab is a list of that part's BemAR
 * items, built by criarLista.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.atividaderural.DadosAtividadeRural;
import serpro.ppgd.irpf.atividaderural.BemAR;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.negocio.Informacao;

/** Ficha Bens da Atividade Rural. */
public class PainelBensARLista extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelBensARLista() {
		super("/icones/png40px/AR_bens-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// New rows start as a fresh BemAR. The columns are code, discrimination and value.
		return criarLista(nomeAba, DadosAtividadeRural::getBens, BemAR::new,
				b -> new Informacao[] { b.getCodigo(), b.getDiscriminacao(), b.getValor() });
	}

	@Override
	public String getTituloPainel() {
		return "Bens da Atividade Rural";
	}
}
