/*
 * Ficha with three value fields, 190 wide, one per row. Each field is bound by a property path
 * under "impostoPago", and its label is read from a fresh ImpostoPago.
 */
package serpro.ppgd.irpf.gui.impostopago;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.irpf.impostopago.ImpostoPago;

/** Ficha Imposto Pago/Retido da declaração aberta. */
public class PainelImpostoPago extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	public PainelImpostoPago() {
		super(ImpostoPago.FICHA, "Fichas da Declaração/Imposto Pago/Retido");
		// This instance only supplies the field labels. The editors are bound through the path
		// strings.
		ImpostoPago rotulos = new ImpostoPago();
		linha(campo(rotulos.getImpostoComplementar().getNomeCampo(), "impostoPago.impostoComplementar", new JEditValor(), 190));
		linha(campo(rotulos.getImpostoPagoExterior().getNomeCampo(), "impostoPago.impostoPagoExterior", new JEditValor(), 190));
		linha(campo(rotulos.getImpostoRetidoFonteLei11033().getNomeCampo(), "impostoPago.impostoRetidoFonteLei11033", new JEditValor(), 190));
	}
}
