package serpro.ppgd.irpf.gui;

import javax.swing.ImageIcon;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Ficha com abas, por padrão as do titular e dos dependentes, que se pode marcar como favorita. Aberta de uma lista
 * (um demonstrativo, com as abas montadas pela subclasse), tem o título e o ícone da lista e o campo dado por
 * subtítulo, e Voltar retorna à lista.
 */
public abstract class PainelFichaComAbasAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	protected final PainelDemonstrativoIf painelLista;
	private final Informacao subtitulo;

	protected PainelFichaComAbasAb() {
		// Without a list, the form can be marked as a favorite and has no Voltar.
		painelLista = null;
		subtitulo = null;
	}

	protected PainelFichaComAbasAb(String imagemTitulo) {
		super(imagemTitulo);
		painelLista = null;
		subtitulo = null;
	}

	protected PainelFichaComAbasAb(PainelDemonstrativoIf painelLista, ObjetoNegocio dataSource, Informacao subtitulo) {
		super(dataSource);
		this.painelLista = painelLista;
		this.subtitulo = subtitulo;
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { NavegacaoIf.ABA_TITULAR, NavegacaoIf.ABA_DEPENDENTES };
	}

	@Override
	protected void tratarMudancaTabbedPane() {
	}

	@Override
	protected void configObservadores() {
	}

	@Override
	public String getHelpID() {
		// With a list, the help ID uses the list's title.
		return "Fichas da Declaração/" + getTituloPainel();
	}

	@Override
	public boolean isTelaComFavoritos() {
		return painelLista == null;
	}

	@Override
	public String getTituloPainel() {
		return painelLista != null ? painelLista.getTituloPainel() : super.getTituloPainel();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelLista != null ? painelLista.getImagemTitulo() : super.getImagemTitulo();
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return subtitulo != null;
	}

	@Override
	public String getSubtitulo() {
		// This throws when there is no subtitle, so check isTelaComSubtitulo first.
		return subtitulo.formatado();
	}

	@Override
	public boolean isTelaComVoltar() {
		return painelLista != null;
	}

	@Override
	public void executaVoltar() {
		// This is only reachable with a list, since isTelaComVoltar is false without one.
		ControladorGui.acionarPainel(painelLista);
	}
}
