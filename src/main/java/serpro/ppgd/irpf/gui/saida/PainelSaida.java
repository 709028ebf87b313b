package serpro.ppgd.irpf.gui.saida;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.gui.PainelFichaAb;

/** Ficha Saída Definitiva do País: a data da condição de não residente e o procurador, se houver. */
public class PainelSaida extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelSaida() {
		super("Saída Definitiva do País", "Fichas da Declaração/Saída Definitiva do País");
		// Each path names the declaration attribute its editor is bound to, so these strings must
		// follow any rename in the saida object.
		linha(campo("Data da caracterização da condição de não residente", "saida.dtCondicaoNaoResidente", new JEditData(), 110));
		linha(campo("Nome do procurador", "saida.nomeProcurador", new JEditAlfa(), 400), campo("CPF do procurador", "saida.cpfProcurador", new JEditCPF(), 130));
		linha(campo("Endereço do procurador", "saida.enderecoProcurador", new JEditAlfa(), 560));
	}
}
