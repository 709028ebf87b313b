package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.PainelFichaAb;

/** Tela de um alimentando da ficha Alimentandos. */
public class PainelAlimentando extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelAlimentando(Alimentando alimentando) {
		super("Alimentando", "Fichas da Declaração/Alimentandos", alimentando, PainelAlimentandosLista.class.getName());
		linha(campo("Nome", alimentando.getNome(), new JEditAlfa(), 400),
				campo("Data de nascimento", alimentando.getDataNascimento(), new JEditData(), 110));
		linha(campo("CPF", alimentando.getCpf(), new JEditCPF(), 130), campo("Residência", alimentando.getResidente(), new JEditCodigo(), 150));
	}
}
