package serpro.ppgd.irpf.impostopago;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Ficha Imposto Pago/Retido. */
public class ImpostoPago extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Imposto Pago/Retido";

	private Valor impostoPagoExterior = new Valor(this, "Imposto pago no exterior pelo titular e pelos dependentes");

	public ImpostoPago() {
		setFicha(FICHA);
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.impostopago.PainelImpostoPago";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
