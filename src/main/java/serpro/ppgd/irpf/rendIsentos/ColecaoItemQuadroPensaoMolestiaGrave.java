package serpro.ppgd.irpf.rendIsentos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Quadro de pensão/aposentadoria por moléstia grave, por fonte pagadora. */
public class ColecaoItemQuadroPensaoMolestiaGrave extends ColecaoItemQuadroAuxiliarAb<ItemQuadroPensaoMolestiaGrave> {

	/**
	 * parent is the ficha line that owns this quadro.
	 */
	public ColecaoItemQuadroPensaoMolestiaGrave(DeclaracaoIRPF dec, ObjetoNegocio parent) {
		super(dec, parent);
	}
}
