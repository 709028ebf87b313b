/*
 * Estate ficha laid out in two rows. The first holds the date of the partition decision or public
 * deed alone; the second holds the executor's CPF and name side by side. Each campo joins a label,
 * a dotted name such as espolio.cpfInventariante, an editor and a number.
 */
package serpro.ppgd.irpf.gui.espolio;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.gui.PainelFichaAb;

/** Ficha Espólio (declaração final de espólio): a partilha e o inventariante. */
public class PainelEscolheEspolio extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelEscolheEspolio() {
		super("Espólio", "Fichas da Declaração/Espólio");
		linha(campo("Data da decisão judicial da partilha ou da lavratura da escritura pública", "espolio.dataDecisaoJudicial", new JEditData(), 110));
		linha(campo("CPF do inventariante", "espolio.cpfInventariante", new JEditCPF(), 130),
				campo("Nome do inventariante", "espolio.nomeInventariante", new JEditAlfa(), 400));
	}
}
