package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;

/** Tela de um herdeiro ou meeiro do espólio. */
public class PainelHerdeiro extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelHerdeiro(Herdeiro herdeiro) {
		super("Herdeiro ou Meeiro", "Fichas da Declaração/Herdeiros e Meeiros", herdeiro, PainelHerdeirosLista.class.getName());
		linha(campo("CPF/CNPJ", herdeiro.getNi(), new JEditNI(), 150), campo("Nome", herdeiro.getNome(), new JEditAlfa(), 400));
	}
}
