/*
 * Builds the tabbed form for one property sale and keeps the visible sub-panels in step with the
 * sale's data. The constructor builds the tabs through montarAbas, then registers one observer on
 * the acquisition's origem de rendimentos and houve reforma and on the sale's produto reaplicado
 * answer. Any change to these, a call to preExibir, or a tab switch runs exibirPaineis.
 * exibirPaineis picks the Brazil or abroad operation panel, shows the reinvestment questions only
 * for a sale in Brazil, and refreshes the Apuração tab.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.AquisicaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelFichaComAbasAb;
import serpro.ppgd.irpf.gui.FormularioFicha;
import serpro.ppgd.irpf.gui.gcap.PainelApuracaoGCAP;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao.PainelAquisicaoBemImovelExterior;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao.PainelOperacaoBrasil;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao.PainelOperacaoExterior;
import serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas.PainelPerguntaMP252;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Observador;

/**
 * Demonstrativo de alienação de um imóvel, aberto da lista. Aba "Operação": natureza, data e valores (em reais no
 * Brasil, em dólar no exterior) e, no Brasil, as perguntas da isenção por aplicação em outro imóvel residencial; aba
 * "Aquisição" (imóvel adquirido no exterior); aba "Apuração". Voltar retorna à lista.
 */
public class PainelDadosBemImovel extends PainelFichaComAbasAb {

	private static final long serialVersionUID = 1L;
	/**
	 * These tab names are also the ones definirNomeAbas returns.
	 */
	public static final String ABA_OPERACAO = "Operação";
	public static final String ABA_AQUISICAO = "Aquisição";
	/**
	 * The property list panel uses this same id for its help button.
	 */
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel";

	private PainelOperacaoBrasil painelOperacaoBrasil;
	private PainelOperacaoExterior painelOperacaoExterior;
	private PainelPerguntaMP252 painelPerguntas;
	private JFlipComponentes flipOperacao;
	private PainelAquisicaoBemImovelExterior painelAquisicao;
	/**
	 * montarAbas sets this field last, so tratarMudancaTabbedPane uses its null value to tell that
	 * the tabs are not finished yet.
	 */
	private PainelApuracaoGCAP abaApuracao;

	public PainelDadosBemImovel(PainelDemonstrativoIf painelLista, AlienacaoBemImovel alienacao) {
		// montarAbas reads the sale back through getAlienacao, so it runs only after super has
		// received the sale.
		super(painelLista, alienacao, alienacao.getIdentificacao());
		montarAbas();
		// A single observer is shared by all three informações. It ignores which property changed
		// and always redoes the whole display.
		Observador atualizacao = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				exibirPaineis();
			}
		};
		AquisicaoBemImovel aquisicao = alienacao.getAquisicao();
		// The acquisition data is observed as well as the sale, because exibirPaineis also
		// refreshes the acquisition cost sub-panel for sales abroad.
		aquisicao.getOrigemRendimentos().addObservador(atualizacao);
		aquisicao.getHouveReforma().addObservador(atualizacao);
		alienacao.getProdutoReaplicado().addObservador(atualizacao);
	}

	public AlienacaoBemImovel getAlienacao() {
		return (AlienacaoBemImovel) getDataSource();
	}

	@Override
	protected void montarAbas() {
		AlienacaoBemImovel alienacao = getAlienacao();
		JEditAlfa cmbNatureza = new JEditAlfa();
		JEditData edtDataAlienacao = new JEditData();
		cmbNatureza.setInformacao(IRPFUtil.getCodigoAsAlfa(alienacao.getNatureza(), 1, true));
		edtDataAlienacao.setInformacao(alienacao.getDataAlienacao());
		painelOperacaoBrasil = new PainelOperacaoBrasil(alienacao);
		painelOperacaoExterior = new PainelOperacaoExterior(alienacao);
		flipOperacao = new JFlipComponentes();
		// Component A is the Brazil panel and component B is the abroad panel. exibirPaineis
		// chooses between them with isAlienacaoBrasil.
		flipOperacao.setComponenteA(painelOperacaoBrasil);
		flipOperacao.setComponenteB(painelOperacaoExterior);
		painelPerguntas = new PainelPerguntaMP252();
		painelPerguntas.getEdtFlagValorReaplicadoMP252().setInformacao(IRPFUtil.getLogicoAsAlfa(alienacao.getProdutoReaplicado(), "Sim", "Não", true));
		painelPerguntas.getEdtValorReaplicacaoMP252().setInformacao(alienacao.getValorReaplicacao());
		painelPerguntas.getEdtFlagPerguntaMP252Anterior().setInformacao(IRPFUtil.getLogicoAsAlfa(alienacao.getIsencaoMaisDeUmImovel(), "Sim", "Não", true));
		painelPerguntas.getEdtDataAlienacaoAnterior().setInformacao(alienacao.getDataPrimeiraAlienacao());
		// The Operação tab stacks the nature and date form, the flip and the questions panel from
		// top to bottom.
		getTabbedPane().addTab(ABA_OPERACAO, new Aba(this, ABA_OPERACAO, new FormularioFicha(2, "Natureza <font color=red>*</font>", cmbNatureza,
				"Data de alienação <font color=red>*</font>", edtDataAlienacao), flipOperacao, painelPerguntas));
		// Only sales outside Brazil get the Aquisição tab, so painelAquisicao stays null for a
		// sale in Brazil.
		if (!alienacao.isAlienacaoBrasil()) {
			painelAquisicao = new PainelAquisicaoBemImovelExterior(this, getSubtitulo(), alienacao);
			painelAquisicao.associarInformacao();
			getTabbedPane().addTab(ABA_AQUISICAO, new Aba(this, ABA_AQUISICAO, painelAquisicao));
		}
		// The apuração panel gets the list, not this panel, as its parent.
		abaApuracao = new PainelApuracaoGCAP(painelLista, alienacao);
		getTabbedPane().addTab(PainelApuracaoGCAP.NOME_ABA, abaApuracao);
	}

	/** Mostra os valores do lugar de aquisição e o que depende da natureza, da origem dos rendimentos e das respostas. */
	public void exibirPaineis() {
		// For example, a sale in Brazil answered "Sim" shows flip A, the questions, the prior-sale
		// question and an enabled reinvestment value. Answered "Não", the prior-sale panel is
		// hidden and the value field is disabled.
		boolean brasil = getAlienacao().isAlienacaoBrasil();
		if (brasil) {
			flipOperacao.exibeComponenteA();
			painelOperacaoBrasil.exibirTorna();
		} else {
			flipOperacao.exibeComponenteB();
			painelOperacaoExterior.exibirTorna();
			painelOperacaoExterior.exibirValoresReal();
			// This runs only in the abroad branch, which is the only case where montarAbas built
			// painelAquisicao.
			painelAquisicao.atualizaSubPainelCustoAquisicao();
		}
		painelPerguntas.setVisible(brasil);
		painelPerguntas.getPanelPerguntaAlienacaoAnterior().setVisible(getAlienacao().getProdutoReaplicado().isSim());
		painelPerguntas.getEdtValorReaplicacaoMP252().setEnabled(getAlienacao().getProdutoReaplicado().isSim());
		// The apuração tab is refreshed on every call, so its figures follow each edit.
		abaApuracao.preExibir();
	}

	@Override
	public void preExibir() {
		super.preExibir();
		exibirPaineis();
	}

	@Override
	protected void tratarMudancaTabbedPane() {
		// This skips calls that arrive while montarAbas is still adding tabs, because abaApuracao
		// is still null then.
		if (abaApuracao != null) {
			exibirPaineis();
		}
	}

	@Override
	protected String[] definirNomeAbas() {
		// All three names are listed here, including Aquisição, although only sales abroad have
		// that tab.
		return new String[] { ABA_OPERACAO, ABA_AQUISICAO, PainelApuracaoGCAP.NOME_ABA };
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	/** Aba feita das partes dadas, uma abaixo da outra. */
	private static class Aba extends PainelAbaAb {

		private static final long serialVersionUID = 1L;
		private final String nome;

		/**
		 * The parts are stacked vertically in a white, bordered box placed at NORTH, so each keeps
		 * its preferred height instead of stretching.
		 */
		Aba(PainelDemonstrativoIf pai, String nome, JComponent... partes) {
			super(pai);
			this.nome = nome;
			setLayout(new BorderLayout());
			setBackground(new Color(241, 245, 249));
			JPanel conteudo = new JPanel();
			conteudo.setLayout(new BoxLayout(conteudo, BoxLayout.Y_AXIS));
			conteudo.setBackground(Color.WHITE);
			conteudo.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
			for (JComponent parte : partes) {
				// A vertical BoxLayout lines parts up by their alignmentX. Giving every part
				// LEFT_ALIGNMENT keeps them flush left instead of shifted against each other.
				parte.setAlignmentX(LEFT_ALIGNMENT);
				conteudo.add(parte);
			}
			add(conteudo, BorderLayout.NORTH);
		}

		@Override
		public String getNomeAba() {
			return nome;
		}
	}
}
