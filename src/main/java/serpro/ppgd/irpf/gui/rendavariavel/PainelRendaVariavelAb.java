package serpro.ppgd.irpf.gui.rendavariavel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelAbaLista;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.negocio.Informacao;

/**
 * Ficha da renda variável com as abas Titular (os meses do titular) e Dependentes (a lista dos dependentes, cada um
 * aberto na sua tela de meses).
 */
public abstract class PainelRendaVariavelAb extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	protected PainelRendaVariavelAb(String imagemTitulo) {
		super(imagemTitulo);
	}

	/** A ficha mostra os fundos imobiliários em vez das operações comuns/day-trade. */
	protected abstract boolean isFundosInvest();

	@Override
	protected void montarAbas() {
		// The Titular tab passes a null item, so PainelMesesRV shows the titular's months. Each
		// dependent screen passes its own RendaVariavel instead.
		getTabbedPane().addTab(NavegacaoIf.ABA_TITULAR, new PainelMesesRV(this, NavegacaoIf.ABA_TITULAR, isFundosInvest(), null));
		// Each dependent row shows the CPF, total net gains and tax due. Novo starts an empty
		// RendaVariavel, which opens with the same fundos choice as this ficha.
		getTabbedPane().addTab(NavegacaoIf.ABA_DEPENDENTES, new PainelAbaLista<>(this, NavegacaoIf.ABA_DEPENDENTES, null, DeclaracaoIRPF::getRendaVariavelDependente,
				rv -> new Informacao[] { rv.getCpfDependente(), rv.getTotalGanhosLiquidos(), rv.getTotalImpostoDevido() }, dec -> new RendaVariavel(),
				(lista, rv) -> new PainelRendaVariavelDependente(lista, rv, isFundosInvest())));
	}

	@Override
	public String getHelpID() {
		return "Renda Variável/" + getTituloPainel();
	}
}
