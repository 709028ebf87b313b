package serpro.ppgd.irpf.gui.rendpj;

import serpro.ppgd.irpf.gui.PainelComAbasAb;

/** Ficha de rendimentos com as abas do titular e dos dependentes, que se pode marcar como favorita. */
public abstract class PainelDadosRendimentosAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	protected PainelDadosRendimentosAb(String imagemTitulo) {
		super(imagemTitulo);
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { "Titular", "Dependentes" };
	}

	@Override
	protected void tratarMudancaTabbedPane() {
	}

	@Override
	protected void configObservadores() {
	}

	@Override
	public String getHelpID() {
		return "Fichas da Declaração/" + getTituloPainel();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return true;
	}
}
