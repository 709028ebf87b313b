package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.irpf.gcap.bemmovel.BemMovel;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/** Alienação de um bem móvel; a operação segue o lugar de aquisição do bem (Brasil ou exterior). */
public class AlienacaoBemMovel extends AlienacaoBem {

	public static final int CODIGO_NATUREZA_TRANSMISSAO_CAUSA_MORTIS = 6;

	private BemMovel bemMovel = new BemMovel();
	private Data dataAlienacao = new Data(this, "Data de alienação");
	private Data dataTransitoJulgado = new Data(this, "Data do trânsito em julgado");
	private Logico motivoTransmissaoCausaMortisDecisaoJudicial = new Logico(this, "Transmissão causa mortis por decisão judicial");
	private Logico alienacaoAPrazo = new Logico(this, "Alienação a prazo");
	private Logico alienacaoParcial = new Logico(this, "Alienação parcial");
	private Logico bemGrandeValor = new Logico(this, "Bem de grande valor");
	private Valor ganhoCapitalAlienacaoAnterior = new Valor(this, "Ganho de capital de alienação anterior");
	private Codigo paisAcordo = new Codigo(this, "País com acordo");
	private Valor valorImpostoExteriorReal = new Valor(this, "Imposto pago no exterior (R$)");

	public BemMovel getBemMovel() {
		return bemMovel;
	}

	public Data getDataAlienacao() {
		return dataAlienacao;
	}

	public Data getDataTransitoJulgado() {
		return dataTransitoJulgado;
	}

	public Logico getMotivoTransmissaoCausaMortisDecisaoJudicial() {
		return motivoTransmissaoCausaMortisDecisaoJudicial;
	}

	public Logico getAlienacaoAPrazo() {
		return alienacaoAPrazo;
	}

	public Logico getAlienacaoParcial() {
		return alienacaoParcial;
	}

	public Logico getBemGrandeValor() {
		return bemGrandeValor;
	}

	public Valor getGanhoCapitalAlienacaoAnterior() {
		return ganhoCapitalAlienacaoAnterior;
	}

	public Codigo getPaisAcordo() {
		return paisAcordo;
	}

	public Valor getValorImpostoExteriorReal() {
		return valorImpostoExteriorReal;
	}

	public boolean isAlienacaoBrasil() {
		return bemMovel.isAdquiridoNoBrasil();
	}

	public boolean isAlienacaoEmAnoAnterior() {
		String ano = dataAlienacao.getAno();
		return !ano.isEmpty() && ano.compareTo(ConstantesGlobais.ANO_BASE) < 0;
	}

	public boolean isTransmissaoCausaMortis() {
		return String.valueOf(CODIGO_NATUREZA_TRANSMISSAO_CAUSA_MORTIS).equals(getNatureza().naoFormatado());
	}

	/** As naturezas de alíquota fixa (11, 12 e 13) não admitem alienação parcial. */
	public boolean podeTerAlienacaoParcial() {
		String natureza = getNatureza().naoFormatado();
		return !("11".equals(natureza) || "12".equals(natureza) || "13".equals(natureza));
	}

	public boolean temAlienacaoParcial() {
		return alienacaoParcial.isSim();
	}
}
