package serpro.ppgd.irpf.gui.doacaodiretamentedeclaracao;

import serpro.ppgd.irpf.doacaodeclaracao.DoacaoDiretamenteDeclaracao;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;

/** Ficha Doações Diretamente na Declaração: uma aba de doações para cada estatuto (ECA e Pessoa Idosa). */
public class PainelDadosDDD extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	@Override
	protected String[] definirNomeAbas() {
		// Tabs in this order: ECA, then Pessoa Idosa. Each name also selects the collection inside
		// PainelAbaDoacoesDDDLista.
		return new String[] { NavegacaoIf.ABA_ECA, NavegacaoIf.ABA_IDOSO };
	}

	@Override
	protected void montarAbas() {
		for (String nomeAba : getNomeAbas()) {
			getTabbedPane().addTab(nomeAba, new PainelAbaDoacoesDDDLista(this, nomeAba));
		}
	}

	@Override
	public String getTituloPainel() {
		return DoacaoDiretamenteDeclaracao.FICHA;
	}
}
