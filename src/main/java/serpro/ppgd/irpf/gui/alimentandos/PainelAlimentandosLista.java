/*
 * Lists the declaration's alimentandos in a three-column table. It gives the PainelFichaListaAb
 * base the collection to show, the column titles and values, a fresh Alimentando for each
 * insertion and the PainelAlimentando screen that edits one entry.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaListaAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/** Ficha Alimentandos. */
public class PainelAlimentandosLista extends PainelFichaListaAb<Alimentando> {

	private static final long serialVersionUID = 1L;

	@Override
	protected Colecao<Alimentando> obterColecao(DeclaracaoIRPF dec) {
		return dec.getAlimentandos();
	}

	@Override
	protected String[] getTitulosColunas() {
		return new String[] { "Nome", "CPF", "Residência" };
	}

	@Override
	protected Informacao[] getColunas(Alimentando a) {
		// The name column uses the declaration's own field. The CPF and the residence are copied
		// into new Alfa values that hold display text, so these two columns show the formatted CPF
		// and the residence description instead of the raw fields.
		return new Informacao[] { a.getNome(), new Alfa(a.getCpf().formatado()), new Alfa(a.getResidente().getDescricaoDefault()) };
	}

	@Override
	protected boolean isComColunaItem() {
		return true;
	}

	@Override
	protected Alimentando novoItem(DeclaracaoIRPF dec) {
		return new Alimentando();
	}

	@Override
	protected PainelDemonstrativoIf criarPainelItem(Alimentando a) {
		return new PainelAlimentando(this, a);
	}

	@Override
	public String getTituloPainel() {
		return "Alimentandos";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "alimentando" };
	}
}
