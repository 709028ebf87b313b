/*
 * Edit screen for one alimentando, laid out through linha and campo with name and birth date
 * first, then CPF and residence. The base class handles OK, Cancelar and the return to the list.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Tela de um alimentando da ficha Alimentandos. */
public class PainelAlimentando extends PainelFichaItemAb<Alimentando> {

	private static final long serialVersionUID = 1L;

	public PainelAlimentando(PainelDemonstrativoIf lista, Alimentando alimentando) {
		// The base constructor records every field's current content, which Cancelar restores for
		// an item already in the list.
		super(lista, alimentando);
		linha(campo("Nome", alimentando.getNome(), new JEditAlfa(), 400),
				campo("Data de nascimento", alimentando.getDataNascimento(), new JEditData(), 110));
		linha(campo("CPF", alimentando.getCpf(), new JEditCPF(), 130), campo("Residência", alimentando.getResidente(), new JEditCodigo(), 150));
	}
}
