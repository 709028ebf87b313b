/*
 * The Bens e Direitos ficha: a list of the declaration's Bem items with a totals row. Each item
 * opens in PainelBem.
 */
package serpro.ppgd.irpf.gui.bens;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/** Ficha Bens e Direitos, com os totais das situações em 31/12 dos dois anos. */
public class PainelBensLista extends PainelFichaListaAb<Bem> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Bem> obterColecao(DeclaracaoIRPF dec) {
		return dec.getBens();
	}

	@Override
	protected String[] getTitulosColunas() {
		// The value column titles are built from ANO_BASE_ANTERIOR and ANO_BASE, so they follow
		// those constants without further edits here.
		return new String[] { "Grupo", "Código", "Discriminação", "31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR, "31/12/" + ConstantesGlobais.ANO_BASE };
	}

	@Override
	protected Informacao[] getColunas(Bem bem) {
		return new Informacao[] { bem.getGrupo(), bem.getCodigo(), bem.getDiscriminacao(), bem.getValorExercicioAnterior(), bem.getValorExercicioAtual() };
	}

	@Override
	protected Bem novoItem(DeclaracaoIRPF dec) {
		return new Bem();
	}

	@Override
	protected boolean isComTotal() {
		// Turns on the base's totals row for this list.
		return true;
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Bem bem) {
		return new PainelBem(this, bem);
	}

	@Override
	public String getTituloPainel() {
		return Bem.FICHA;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "bem(ns)" };
	}
}
