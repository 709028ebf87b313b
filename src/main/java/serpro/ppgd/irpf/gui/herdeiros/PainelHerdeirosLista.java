/*
 * Lists the heirs of the open declaration's espólio in CPF/CNPJ and name columns, with an item
 * column. Novo creates a blank Herdeiro, and each item opens in a PainelHerdeiro with this list as
 * its parent.
 */
package serpro.ppgd.irpf.gui.herdeiros;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.irpf.herdeiros.Herdeiro;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Herdeiros e Meeiros (declaração de espólio). */
public class PainelHerdeirosLista extends PainelFichaListaAb<Herdeiro> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Herdeiro> obterColecao(DeclaracaoIRPF dec) {
		return dec.getEspolio().getHerdeiros();
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "CPF/CNPJ", "Nome" };
	}

	@Override
	protected Informacao[] getColunas(Herdeiro h) {
		// The NI is shown through a new Alfa built from its formatted text, so the column displays
		// the formatted CPF/CNPJ.
		return new Informacao[] { new Alfa(h.getNi().formatado()), h.getNome() };
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	protected Herdeiro novoItem(DeclaracaoIRPF dec) {
		return new Herdeiro();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Herdeiro h) {
		return new PainelHerdeiro(this, h);
	}

	@Override
	public String getTituloPainel() {
		return "Herdeiros e Meeiros";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		// This word fills in the deletion confirmation message.
		return new String[] { "herdeiro" };
	}
}
