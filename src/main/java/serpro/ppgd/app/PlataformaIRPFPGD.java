package serpro.ppgd.app;

import serpro.ppgd.infraestrutura.PlataformaPPGD;

/**
 * A plataforma do IRPF: a instância única de PlataformaPPGD neste programa.
 */
public class PlataformaIRPFPGD extends PlataformaPPGD {

	public PlataformaIRPFPGD() {
	}

	public static PlataformaIRPFPGD getPlataforma() {
		// Valid only when the registered platform is this class; otherwise the cast throws
		// ClassCastException.
		return (PlataformaIRPFPGD) PlataformaPPGD.getPlataforma();
	}
}
