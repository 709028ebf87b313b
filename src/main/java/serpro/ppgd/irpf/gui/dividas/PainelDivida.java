/*
 * Item editor for one debt. It binds five fields of the Divida to editors through adicionarCampo,
 * in this order: code, description, the values at the previous and current year ends, and the
 * amount paid in the base year.
 */
package serpro.ppgd.irpf.gui.dividas;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gui.PainelFichaItemAb;

/** Uma dívida ou ônus real. */
public class PainelDivida extends PainelFichaItemAb<Divida> {

	private static final long serialVersionUID = 1L;

	public PainelDivida(PainelDividasLista lista, Divida divida) {
		super(lista, divida);
		adicionarCampo(new JEditCodigo(), divida.getCodigo());
		adicionarCampo(new JEditAlfa(), divida.getDiscriminacao());
		adicionarCampo(new JEditValor(), divida.getValorExercicioAnterior());
		adicionarCampo(new JEditValor(), divida.getValorExercicioAtual());
		adicionarCampo(new JEditValor(), divida.getValorPagoAnoBase());
	}
}
