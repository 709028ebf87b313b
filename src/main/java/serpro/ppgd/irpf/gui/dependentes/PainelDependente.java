/*
 * Edit screen for one Dependente: three rows of editors bound directly to the item's fields (type,
 * name and birth date, CPF and whether the dependent lives with the titular).
 */
package serpro.ppgd.irpf.gui.dependentes;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Tela de um dependente da ficha Dependentes. */
public class PainelDependente extends PainelFichaItemAb<Dependente> {

	private static final long serialVersionUID = 1L;

	public PainelDependente(PainelDemonstrativoIf lista, Dependente dependente) {
		super(lista, dependente);
		// The type field uses a code editor and takes a whole row to itself.
		linha(campo("Tipo de dependência", dependente.getTipo(), new JEditCodigo(), 560));
		linha(campo("Nome", dependente.getNome(), new JEditAlfa(), 400),
				campo("Data de nascimento", dependente.getDataNascimento(), new JEditData(), 110));
		linha(campo("CPF", dependente.getCpfDependente(), new JEditCPF(), 130),
				campo("Mora com o titular?", dependente.getMoraComTitular(), new JEditLogico(), 150));
	}
}
