package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gcap.bemmovel.BemMovel;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Alienação de um bem móvel; a operação segue o lugar de aquisição do bem (Brasil ou exterior). O ganho é isento
 * quando o total das alienações de bens da mesma natureza no mês foi de até R$ 35.000,00 (resposta sim em
 * getBemGrandeValor(), que só vale para alienação de até esse valor). Na alienação parcial, o ganho da anterior
 * soma-se a este para achar a faixa do imposto.
 */
public class AlienacaoBemMovel extends AlienacaoBem {

	public static final int CODIGO_NATUREZA_TRANSMISSAO_CAUSA_MORTIS = 6;
	public static final BigDecimal LIMITE_ISENCAO_PEQUENO_VALOR = new BigDecimal("35000.00");

	private BemMovel bemMovel = new BemMovel();
	private Data dataTransitoJulgado = new Data(this, "Data do trânsito em julgado");
	private Logico motivoTransmissaoCausaMortisDecisaoJudicial = new Logico(this, "Transmissão causa mortis por decisão judicial");
	private Logico alienacaoAPrazo = new Logico(this, "Alienação a prazo");
	private Logico alienacaoParcial = new Logico(this, "Alienação parcial");
	private Logico bemGrandeValor = new Logico(this, "Total das alienações do mês de até R$ 35.000,00");
	private Valor ganhoCapitalAlienacaoAnterior = new Valor(this, "Ganho de capital de alienação anterior");
	private Codigo paisAcordo = new Codigo(this, "País com acordo", CadastroTabelasIRPF.recuperarTabela("paisesAcordoGCAP"));
	private Valor valorImpostoExteriorReal = new ValorPositivo(this, "Imposto pago no exterior (R$)");

	public BemMovel getBemMovel() {
		return bemMovel;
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

	@Override
	public boolean isAlienacaoBrasil() {
		return bemMovel.isAdquiridoNoBrasil();
	}

	public boolean isAlienacaoEmAnoAnterior() {
		String ano = getDataAlienacao().getAno();
		// A blank date is never an earlier year. Years compare as text, which orders them
		// correctly only while both have the same number of digits.
		return !ano.isEmpty() && ano.compareTo(ConstantesGlobais.ANO_BASE) < 0;
	}

	public boolean isTransmissaoCausaMortis() {
		// The nature code is compared as unformatted text, so only exactly "6" matches.
		return String.valueOf(CODIGO_NATUREZA_TRANSMISSAO_CAUSA_MORTIS).equals(getNatureza().naoFormatado());
	}

	/** As naturezas de alíquota fixa não admitem alienação parcial. */
	public boolean podeTerAlienacaoParcial() {
		return !isAliquotaFixa();
	}

	public boolean temAlienacaoParcial() {
		return alienacaoParcial.isSim();
	}

	public boolean isIsentoPequenoValor() {
		// Both conditions must hold: a yes answer and a value of at most 35.000,00. Exactly
		// 35.000,00 is exempt; 35.000,01 is not, even with yes.
		return bemGrandeValor.isSim() && getValorAlienacaoReais().getBigDecimal().compareTo(LIMITE_ISENCAO_PEQUENO_VALOR) <= 0;
	}

	@Override
	protected BigDecimal getGanhoTributavel(BigDecimal ganho) {
		// An exempt alienation gives zero taxable gain, whatever the computed gain.
		return isIsentoPequenoValor() ? BigDecimal.ZERO : ganho;
	}

	@Override
	protected BigDecimal getGanhoAlienacaoAnteriorTributado() {
		// The earlier gain counts only while partial alienation is yes; otherwise a filled value
		// is ignored.
		return temAlienacaoParcial() ? ganhoCapitalAlienacaoAnterior.getBigDecimal() : BigDecimal.ZERO;
	}

	/** O nome da ficha na grade do Início; a janela o liga à lista das alienações. */
	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.gcap.PainelGCapBensMoveisLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return "Ganhos de Capital - Bens Móveis";
	}
}
