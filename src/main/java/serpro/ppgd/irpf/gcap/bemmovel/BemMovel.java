package serpro.ppgd.irpf.gcap.bemmovel;

import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Bem móvel de um demonstrativo de ganhos de capital. */
public class BemMovel extends ObjetoNegocio {

	private Logico adquiridoNoBrasil = new Logico(this, "Bem adquirido no Brasil");

	public Logico getAdquiridoNoBrasil() {
		return adquiridoNoBrasil;
	}

	public boolean isAdquiridoNoBrasil() {
		// Any answer other than yes, blank included, makes the alienation abroad.
		return adquiridoNoBrasil.isSim();
	}
}
