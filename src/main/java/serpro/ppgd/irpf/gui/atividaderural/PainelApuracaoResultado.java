/*
 * The Apuração do Resultado ficha: it fills each Brasil/Exterior tab with a
 * PainelAbaApuracaoResultado for that part of the declaration.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;

/** Ficha Apuração do Resultado da atividade rural. */
public class PainelApuracaoResultado extends PainelAtividadeRuralAb {

	private static final long serialVersionUID = 1L;

	public PainelApuracaoResultado() {
		super("/icones/png40px/AR_ap_result-dashboard.png");
	}

	@Override
	protected PainelDemonstrativoAb criarAba(String nomeAba) {
		// Called once per tab name while the ficha builds its tabs.
		return new PainelAbaApuracaoResultado(this, nomeAba);
	}

	@Override
	public String getTituloPainel() {
		return "Apuração do Resultado";
	}
}
