package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.negocio.ObjetoNegocio;

/** Tela de um item de lista: os campos do item num formulário; OK, com os campos válidos, volta à ficha da lista. */
public class PainelDadosItem extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final PainelDemonstrativoIf painelLista;
	private final ObjetoNegocio item;
	private final PainelFormulario formulario;

	public PainelDadosItem(PainelDemonstrativoIf painelLista, ObjetoNegocio item) {
		this.painelLista = painelLista;
		this.item = item;
		formulario = new PainelFormulario(item.recuperarCamposInformacao());
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(formulario, BorderLayout.NORTH);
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
	public String getHelpID() {
		return painelLista.getHelpID();
	}

	@Override
	public JComponent getDefaultFocus() {
		return formulario.getEditores().get(0).getComponenteFoco();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	/** Um item deixado vazio sai da lista quando ela volta a ser exibida. */
	@Override
	public void executaVoltar() {
		if (item.isVazio() || formulario.validar()) {
			ControladorGui.acionarPainel(painelLista);
		}
	}
}
