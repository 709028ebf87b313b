package serpro.ppgd.irpf.gui.gcap;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Demonstrativo de ganhos de capital aberto de uma lista: as abas vêm da subclasse; título e ícone são os da lista, o
 * subtítulo é a identificação do demonstrativo e Voltar retorna à lista.
 */
public abstract class PainelDadosGCAPAb extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	protected final PainelDemonstrativoIf painelLista;

	protected PainelDadosGCAPAb(PainelDemonstrativoIf painelLista, AlienacaoBem alienacao) {
		super(alienacao);
		this.painelLista = painelLista;
	}

	@Override
	protected void configObservadores() {
	}

	@Override
	public String getTituloPainel() {
		return painelLista.getTituloPainel();
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return painelLista.getImagemTitulo();
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return ((AlienacaoBem) getDataSource()).getIdentificacao().formatado();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(painelLista);
	}
}
