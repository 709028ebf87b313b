package serpro.ppgd.irpf.gui.gcap.bensmoveis;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.gui.gcap.PainelApuracaoGCAP;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao.PainelAbaOperacaoBemMovel;
import serpro.ppgd.negocio.Observador;

/**
 * Demonstrativo de alienação de um bem móvel, aberto da lista: abas "Operação" e "Apuração". Uma mudança da natureza
 * refaz o que a aba Operação exibe; Voltar retorna à lista.
 */
public class PainelDadosBensMoveis extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;

	private PainelAbaOperacaoBemMovel abaOperacao;
	private PainelApuracaoGCAP abaApuracao;
	private Observador observadorNatureza;

	public PainelDadosBensMoveis(PainelDemonstrativoIf painelLista, AlienacaoBemMovel alienacao) {
		super(painelLista, alienacao, alienacao.getIdentificacao());
		// Only the two tabs are built here. The natureza observer is added later, by the Operação
		// tab.
		montarAbas();
	}

	public AlienacaoBemMovel getAlienacao() {
		return (AlienacaoBemMovel) getDataSource();
	}

	@Override
	protected void montarAbas() {
		abaOperacao = new PainelAbaOperacaoBemMovel(this);
		abaApuracao = new PainelApuracaoGCAP(painelLista, getAlienacao());
		getTabbedPane().addTab(PainelAbaOperacaoBemMovel.NOME_ABA, abaOperacao);
		getTabbedPane().addTab(PainelApuracaoGCAP.NOME_ABA, abaApuracao);
	}

	/** Chamado pela aba Operação ao ser criada: daí em diante, cada mudança da natureza atualiza a aba. */
	public void tratarMudancaNatureza() {
		// The guard keeps repeated calls from registering more than one observer on the natureza.
		if (observadorNatureza == null) {
			observadorNatureza = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					// abaOperacao is already assigned, since this runs after the Operação tab has
					// been created.
					abaOperacao.exibirPaineis();
				}
			};
			getAlienacao().getNatureza().addObservador(observadorNatureza);
		}
	}

	@Override
	public void preExibir() {
		super.preExibir();
		abaOperacao.exibirPaineis();
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		// Null while montarAbas is still running. A tab change refreshes only the apuração.
		if (abaApuracao != null) {
			abaApuracao.preExibir();
		}
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { PainelAbaOperacaoBemMovel.NOME_ABA, PainelApuracaoGCAP.NOME_ABA };
	}

	@Override
	public String getHelpID() {
		return PainelAbaOperacaoBemMovel.HELP_ID;
	}
}
