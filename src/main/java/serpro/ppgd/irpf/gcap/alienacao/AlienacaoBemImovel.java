package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;
import java.math.RoundingMode;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gcap.aquisicao.AquisicaoBemImovel;
import serpro.ppgd.irpf.gcap.bemimovel.BemImovel;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Alienação de um imóvel, no Brasil (valores em reais) ou no exterior (em dólar e em reais). Na permuta com torna
 * (natureza 2) o valor de alienação é o da torna, e o custo, o custo de aquisição da torna. O produto aplicado em
 * imóvel residencial em 180 dias (art. 39 da Lei nº 11.196, de 2005) isenta a parte do ganho proporcional a ele.
 */
public class AlienacaoBemImovel extends AlienacaoBem {

	public static final String CODIGO_NATUREZA_PERMUTA_TORNA = "2";

	private BemImovel bemImovel = new BemImovel();
	private Logico produtoReaplicado = new Logico(this, "Produto aplicado em imóvel residencial em 180 dias");
	private Valor valorReaplicacao = new ValorPositivo(this, "Valor da aplicação");
	private Logico isencaoMaisDeUmImovel = new Logico(this, "Isenção usada na venda de mais de um imóvel");
	private Data dataPrimeiraAlienacao = new Data(this, "Data da primeira alienação");

	public BemImovel getBemImovel() {
		return bemImovel;
	}

	/** A aquisição do imóvel alienado. */
	public AquisicaoBemImovel getAquisicao() {
		return bemImovel.getAquisicao();
	}

	public Logico getProdutoReaplicado() {
		return produtoReaplicado;
	}

	public Valor getValorReaplicacao() {
		return valorReaplicacao;
	}

	public Logico getIsencaoMaisDeUmImovel() {
		return isencaoMaisDeUmImovel;
	}

	public Data getDataPrimeiraAlienacao() {
		return dataPrimeiraAlienacao;
	}

	@Override
	public boolean isAlienacaoBrasil() {
		return bemImovel.isAdquiridoNoBrasil();
	}

	public boolean isPermutaComTorna() {
		return CODIGO_NATUREZA_PERMUTA_TORNA.equals(getNatureza().naoFormatado());
	}

	/**
	 * Branch order matters: alienation in Brazil comes first, so the torna and parcel fields only
	 * count abroad. Dollar amounts use the quote on the alienation date, e.g. R$ 10.000,00 + US$
	 * 2.000,00 × 5,0000 = R$ 20.000,00.
	 */
	@Override
	public BigDecimal getCustoAquisicaoReais() {
		AquisicaoBemImovel aquisicao = getAquisicao();
		BigDecimal cotacao = getCotacaoDolarDataAlienacao().getBigDecimal();
		if (isAlienacaoBrasil()) {
			return isPermutaComTorna() ? aquisicao.getCustoAquisicaoTorna().getBigDecimal() : super.getCustoAquisicaoReais();
		} else if (isPermutaComTorna()) {
			return aquisicao.getCustoAquisicaoTornaOrigemMNReal().getBigDecimal().add(aquisicao.getCustoAquisicaoTornaOrigemMEDolar().getBigDecimal().multiply(cotacao));
		} else if (aquisicao.getHouveReforma().naoFormatado().equals(Logico.SIM)) {
			return aquisicao.getParcelas().getTotalReal().getBigDecimal();
		}
		return aquisicao.getCustoAquisicaoOrigemNacionalReal().getBigDecimal().add(aquisicao.getCustoAquisicaoOrigemEstrangeiraDolar().getBigDecimal().multiply(cotacao));
	}

	@Override
	protected BigDecimal getGanhoTributavel(BigDecimal ganho) {
		BigDecimal alienacao = getValorAlienacaoReais().getBigDecimal();
		// Without a reapplication, or with a zero alienation value, the whole gain is taxed; the
		// zero check keeps the division below from failing.
		if (!produtoReaplicado.isSim() || alienacao.signum() == 0) {
			return ganho;
		}
		// The applied share is capped at 1 and kept to 10 decimals. Example: 300.000 applied of
		// 400.000 gives 0,75, so a 100.000 gain leaves 25.000 taxable.
		BigDecimal proporcaoAplicada = valorReaplicacao.getBigDecimal().min(alienacao).divide(alienacao, 10, RoundingMode.HALF_UP);
		return ganho.subtract(ganho.multiply(proporcaoAplicada));
	}

	/** O nome da ficha na grade do Início; a janela o liga à lista das alienações. */
	@Override
	public String getClasseFicha() {
		return "serpro.ppgd.irpf.gui.gcap.PainelGCapBensImoveisLista";
	}

	@Override
	public String getTituloFichaDashboard() {
		return "Ganhos de Capital - Bens Imóveis";
	}
}
