/*
 * Supplies PainelFichaListaAb with what the debts ficha needs. That is the declaration's debt
 * collection, column titles built from the base-year constants, the cells of each row, a new blank
 * item on each add, a totals row, and a PainelDivida editor per item.
 */
package serpro.ppgd.irpf.gui.dividas;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/** Ficha Dívidas e Ônus Reais, com os totais das situações em 31/12 e do valor pago. */
public class PainelDividasLista extends PainelFichaListaAb<Divida> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Divida> obterColecao(DeclaracaoIRPF dec) {
		return dec.getDividas();
	}

	@Override
	protected String[] getTitulosColunas() {
		// Titles match getColunas one to one. With previous base year A and base year B they read
		// 31/12/A, 31/12/B and Pago em B.
		return new String[] { "Código", "Discriminação", "31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, "31/12/" + ConstantesGlobais.ANO_BASE,
				"Pago em " + ConstantesGlobais.ANO_BASE };
	}

	@Override
	protected Informacao[] getColunas(Divida divida) {
		// Five cells in the same order as the titles, so changing one array means changing the
		// other.
		return new Informacao[] { divida.getCodigo(), divida.getDiscriminacao(), divida.getValorExercicioAnterior(), divida.getValorExercicioAtual(),
				divida.getValorPagoAnoBase() };
	}

	@Override
	protected Divida novoItem(DeclaracaoIRPF dec) {
		// Each added debt starts as a blank Divida.
		return new Divida();
	}

	@Override
	protected boolean isComTotal() {
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Divida divida) {
		return new PainelDivida(this, divida);
	}

	@Override
	public String getTituloPainel() {
		return Divida.FICHA;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "dívida(s)" };
	}
}
