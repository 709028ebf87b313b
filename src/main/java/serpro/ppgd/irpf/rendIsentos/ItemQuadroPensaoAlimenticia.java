package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.negocio.Alfa;

/** Linha do quadro de pensão alimentícia dos rendimentos recebidos acumuladamente: alimentando e valor. */
public class ItemQuadroPensaoAlimenticia extends ItemQuadroAuxiliarAb {

	private Alfa alimentando = new Alfa(this, "Alimentando");

	public ItemQuadroPensaoAlimenticia() {
		// With no declaration, choosing Titular does not fill the CPF.
		super(null);
		// Removes the base validators, so beneficiary type and CPF are optional on this line.
		getTipoBeneficiario().removeValidadores();
		getCpfBeneficiario().removeValidadores();
	}

	public Alfa getAlimentando() {
		return alimentando;
	}
}
