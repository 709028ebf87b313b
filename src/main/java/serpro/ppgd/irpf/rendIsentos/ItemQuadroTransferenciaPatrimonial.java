/*
 * One row of the patrimonial transfers quadro, naming the donor or estate by CPF/CNPJ and name.
 * The NI gets ValidadorNI at error level in the constructor, once the base row has been built with
 * the declaration.
 */
package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.NI;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorNI;

/** Linha do quadro de transferências patrimoniais (doações e heranças): doador ou espólio. */
public class ItemQuadroTransferenciaPatrimonial extends ItemQuadroAuxiliarAb {

	private NI niDoadorEspolio = new NI(this, "CPF/CNPJ do doador/espólio");
	private Alfa nomeDoadorEspolio = new Alfa(this, "Nome do doador/espólio", 60);

	public ItemQuadroTransferenciaPatrimonial(DeclaracaoIRPF dec) {
		super(dec);
		niDoadorEspolio.addValidador(new ValidadorNI(RetornoValidacao.ERRO));
	}

	public NI getNiDoadorEspolio() {
		return niDoadorEspolio;
	}

	public Alfa getNomeDoadorEspolio() {
		return nomeDoadorEspolio;
	}
}
