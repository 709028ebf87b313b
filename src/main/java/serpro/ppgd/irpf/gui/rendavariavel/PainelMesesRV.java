/*
 * Holds twelve PainelMesRV tabs, one per month, and fills them from a RendaVariavel. preExibir
 * binds each tab to its month. It takes the given RendaVariavel or, when that is null, the open
 * declaration's, and picks the funds months or the operations months by the fundos flag.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.componente.JCustomTabbedPane;
import serpro.ppgd.irpf.rendavariavel.MesRV;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.irpf.rendpf.ContasMes;

/**
 * Os doze meses ("JAN" a "DEZ") de uma renda variável, em abas: a do titular da declaração aberta ou a do dependente
 * dado.
 */
public class PainelMesesRV extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final String nomeAba;
	private final boolean fundos;
	private final RendaVariavel rendaVariavel;
	private final JCustomTabbedPane abasMeses = new JCustomTabbedPane();
	private final PainelMesRV[] meses = new PainelMesRV[12];

	/** rendaVariavel null: a do titular da declaração aberta. */
	public PainelMesesRV(PainelDemonstrativoIf painelPai, String nomeAba, boolean fundos, RendaVariavel rendaVariavel) {
		super(painelPai);
		this.nomeAba = nomeAba;
		this.fundos = fundos;
		this.rendaVariavel = rendaVariavel;
		for (int i = 0; i < 12; i++) {
			// Month numbers 1 to 12 give the tab names through ContasMes.obterSiglaMes.
			meses[i] = new PainelMesRV(this, ContasMes.obterSiglaMes(i + 1), fundos);
			abasMeses.addTab(meses[i].getNomeAba(), meses[i]);
		}
		setBackground(new Color(241, 245, 249));
		setLayout(new BorderLayout());
		add(abasMeses, BorderLayout.CENTER);
		// Binds the tabs right away, so a declaration must already be open here when rendaVariavel
		// is null.
		preExibir();
	}

	@Override
	public void preExibir() {
		RendaVariavel rv = rendaVariavel != null ? rendaVariavel : FormularioFicha.declaracaoAberta().getRendaVariavel();
		// Each month array needs at least twelve entries; index i maps to month i+1.
		MesRV[] doAno = fundos ? rv.getFundosInvest().getMeses() : rv.getMeses();
		for (int i = 0; i < 12; i++) {
			meses[i].setMes(doAno[i]);
		}
	}

	@Override
	public JTabbedPane getTabbedPane() {
		return abasMeses;
	}

	@Override
	public JComponent getDefaultFocus() {
		// Focus goes to whatever the selected month tab chooses.
		return meses[abasMeses.getSelectedIndex()].getDefaultFocus();
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}
}
