package serpro.ppgd.irpf.gui.dashboard;

import java.awt.BorderLayout;

import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.dashboard.fichas.ScrollGridFichas;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;

/**
 * O Início da declaração aberta: a grade das fichas já preenchidas (numa declaração nova, também as principais), cada
 * uma aberta numa nova aba.
 */
public class PainelDashboard extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public PainelDashboard() {
		setLayout(new BorderLayout());
	}

	/** A grade lê as fichas da declaração aberta ao ser criada. */
	@Override
	public void preExibir() {
		// A fresh grid is built on each display so it reads the current declaration; without
		// removeAll, grids would stack.
		removeAll();
		add(new ScrollGridFichas(), BorderLayout.CENTER);
	}

	@Override
	public String getTituloPainel() {
		return JTaskTabs.TITULO_ABA_DASHBOARD;
	}

	@Override
	public boolean isTelaComAjuda() {
		return false;
	}
}
