package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.rendpf.RendPF;

/** Ficha dos rendimentos tributáveis recebidos de pessoa física e do exterior: o titular e os dependentes. */
public class PainelDadosEscrituracao extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	public PainelDadosEscrituracao() {
		super("/icones/png40px/DE_rend_pf-dashboard.png");
	}

	@Override
	protected void montarAbas() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// With no declaration open, the titular tab binds to an empty RendPF, and preExibir
		// replaces it later.
		getTabbedPane().addTab(NavegacaoIf.ABA_TITULAR, new PainelDadosEscrituracaoTitular(this, dec != null ? dec.getRendPFTitular() : new RendPF()));
		getTabbedPane().addTab(NavegacaoIf.ABA_DEPENDENTES, new PainelDadosDependentesLista(this));
	}

	/** A aba do titular passa a mostrar a declaração aberta. */
	@Override
	public void preExibir() {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		// Tab 0 is rebuilt only when the open declaration's RendPF is a different object. This
		// happens before super.preExibir, so that call sees the new tab.
		if (dec != null && ((PainelDadosEscrituracaoTitular) getAbas()[0]).getDataSource() != dec.getRendPFTitular()) {
			getTabbedPane().setComponentAt(0, new PainelDadosEscrituracaoTitular(this, dec.getRendPFTitular()));
		}
		super.preExibir();
	}

	@Override
	public String getTituloPainel() {
		return RendPF.FICHA;
	}
}
