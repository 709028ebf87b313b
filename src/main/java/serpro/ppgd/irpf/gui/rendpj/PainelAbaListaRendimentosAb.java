package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;

/**
 * Aba de lista de uma ficha de rendimentos, ordenada pela primeira coluna. A subclasse guarda os seus dados e só
 * então chama construirUI, pois a tabela é criada pelos seus ganchos.
 */
public abstract class PainelAbaListaRendimentosAb extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf pai;
	private final String nomeAba;

	protected PainelAbaListaRendimentosAb(PainelDemonstrativoIf pai, String nomeAba) {
		super(false, true);
		this.pai = pai;
		this.nomeAba = nomeAba;
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int coluna, Integer[] arrayColunasOrdenaveis) {
		return new TableLista(model, coluna, arrayColunasOrdenaveis);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return pai.getClass().getName();
	}

	@Override
	protected String getButtonHelpID() {
		return pai.getHelpID();
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return pai;
	}
}
