/*
 * Item screen for one heir: a single row binds the NI to a CPF/CNPJ editor 150 wide and the name
 * to a text editor 400 wide.
 */
package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditNI;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;

/** Tela de um herdeiro ou meeiro do espólio. */
public class PainelHerdeiro extends PainelFichaItemAb<Herdeiro> {

	private static final long serialVersionUID = 1L;

	public PainelHerdeiro(PainelDemonstrativoIf lista, Herdeiro herdeiro) {
		super(lista, herdeiro);
		linha(campo("CPF/CNPJ", herdeiro.getNi(), new JEditNI(), 150), campo("Nome", herdeiro.getNome(), new JEditAlfa(), 400));
	}
}
