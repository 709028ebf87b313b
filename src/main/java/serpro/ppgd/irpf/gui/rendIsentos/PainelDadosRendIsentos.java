/*
 * Builds the exempt income ficha as a tabbed panel whose single tab holds the line list.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.rendIsentos.RendIsentos;

/** Ficha dos rendimentos isentos e não tributáveis: as linhas numa aba de lista. */
public class PainelDadosRendIsentos extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosRendIsentos() {
		this("/icones/png40px/DE_rend_isent-dashboard.png");
	}

	/**
	 * Lets subclasses reuse the same single-tab layout with their own header image.
	 */
	protected PainelDadosRendIsentos(String imagemTitulo) {
		super(imagemTitulo);
	}

	/**
	 * Override point: subclasses return their own list tab, which montarAbas then adds.
	 */
	protected PainelAbaRendIsentosLista criarAba() {
		return new PainelAbaRendIsentosLista(this);
	}

	@Override
	protected void montarAbas() {
		PainelAbaRendIsentosLista aba = criarAba();
		// The tab title comes from the list panel, which is the "Rendimentos" name given to its
		// base.
		getTabbedPane().addTab(aba.getNomeAba(), aba);
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { "Rendimentos" };
	}

	@Override
	public String getTituloPainel() {
		return RendIsentos.FICHA;
	}
}
