/*
 * Business object for the tax paid or withheld ficha: three ValorPositivo money fields with no
 * validators added, tied to the ficha FICHA, which also titles its dashboard entry.
 */
package serpro.ppgd.irpf.impostopago;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/** Ficha Imposto Pago/Retido. */
public class ImpostoPago extends ObjetoNegocio implements ObjetoFicha {

	public static final String FICHA = "Imposto Pago/Retido";

	private Valor impostoComplementar = new ValorPositivo(this, "Imposto complementar");
	private Valor impostoPagoExterior = new ValorPositivo(this, "Imposto pago no exterior pelo titular e pelos dependentes");
	private Valor impostoRetidoFonteLei11033 = new ValorPositivo(this, "Imposto retido na fonte (Lei nº 11.033/2004)");

	public ImpostoPago() {
		setFicha(FICHA);
	}

	public Valor getImpostoComplementar() {
		return impostoComplementar;
	}

	public Valor getImpostoPagoExterior() {
		return impostoPagoExterior;
	}

	public Valor getImpostoRetidoFonteLei11033() {
		return impostoRetidoFonteLei11033;
	}

	/**
	 * The panel class is given by its name, so the compiler does not check it against the real
	 * class.
	 */
	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.impostopago.PainelImpostoPago";
	}

	@Override
	public String getTituloFichaDashboard() {
		return FICHA;
	}
}
