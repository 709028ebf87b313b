package serpro.ppgd.irpf.gcap.alienacao;

import java.math.BigDecimal;
import java.util.List;

import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gcap.IdGCAP;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Alienação de um bem num demonstrativo de ganhos de capital; a natureza da operação é um código da tabela do GCAP.
 * No Brasil os valores são em reais; no exterior, em dólar, convertidos pela cotação da data de alienação. O ganho
 * é o valor de alienação menos o custo de aquisição e a corretagem; o imposto, 15% até R$ 5 milhões de ganho e as
 * alíquotas maiores nas faixas acima (Lei nº 13.259, de 2016), ou 15% fixos nas naturezas de alíquota fixa.
 */
public abstract class AlienacaoBem extends IdGCAP implements ObjetoFicha {

	public static final int CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA = 10;

	/** Limites de cada faixa de ganho e a alíquota dela; a última vale acima do limite da anterior. */
	private static final String[][] FAIXAS = { { "5000000", "0.15" }, { "10000000", "0.175" }, { "30000000", "0.20" }, { null, "0.225" } };
	/**
	 * The fixed rate equals the first bracket's rate.
	 */
	private static final BigDecimal ALIQUOTA_FIXA = new BigDecimal("0.15");

	private Codigo natureza = new Codigo(this, "Natureza da operação", CadastroTabelasIRPF.recuperarTabela("naturezaGCAP"));
	private Data dataAlienacao = new Data(this, "Data de alienação");
	private Valor valorAlienacao = new ValorPositivo(this, "Valor de alienação");
	private Valor custoCorretagem = new ValorPositivo(this, "Custo de corretagem");
	private Valor custoAquisicao = new ValorPositivo(this, "Custo de aquisição");
	private Valor cotacaoDolarDataAlienacao = new Valor(this, "Cotação do dólar na data de alienação", 13, 4);
	private Valor valorAlienacaoDolar = new ValorPositivo(this, "Valor de alienação (US$)");
	private Valor valorAlienacaoReal = new Valor(this, "Valor de alienação (R$)");
	private Valor valorCorretagemDolar = new ValorPositivo(this, "Custo de corretagem (US$)");
	private Valor valorCorretagemReal = new Valor(this, "Custo de corretagem (R$)");

	private transient boolean calculoAtivo;

	protected AlienacaoBem() {
		valorAlienacaoReal.setReadOnly(true);
		valorCorretagemReal.setReadOnly(true);
	}

	public Codigo getNatureza() {
		return natureza;
	}

	public Data getDataAlienacao() {
		return dataAlienacao;
	}

	public Valor getValorAlienacao() {
		return valorAlienacao;
	}

	public Valor getCustoCorretagem() {
		return custoCorretagem;
	}

	public Valor getCustoAquisicao() {
		return custoAquisicao;
	}

	public Valor getCotacaoDolarDataAlienacao() {
		return cotacaoDolarDataAlienacao;
	}

	public Valor getValorAlienacaoDolar() {
		return valorAlienacaoDolar;
	}

	public Valor getValorAlienacaoReal() {
		return valorAlienacaoReal;
	}

	public Valor getValorCorretagemDolar() {
		return valorCorretagemDolar;
	}

	public Valor getValorCorretagemReal() {
		return valorCorretagemReal;
	}

	/** Sem bem de origem conhecida, a alienação é no Brasil. */
	public boolean isAlienacaoBrasil() {
		// Returning true makes the amounts in reais come from the typed fields and skips the
		// dollar conversion in calcular().
		return true;
	}

	/** Valor de alienação em reais: o informado no Brasil, o convertido do dólar no exterior. */
	public Valor getValorAlienacaoReais() {
		return isAlienacaoBrasil() ? valorAlienacao : valorAlienacaoReal;
	}

	public Valor getCustoCorretagemReais() {
		return isAlienacaoBrasil() ? custoCorretagem : valorCorretagemReal;
	}

	/** Custo de aquisição em reais. */
	public BigDecimal getCustoAquisicaoReais() {
		return custoAquisicao.getBigDecimal();
	}

	/** As naturezas 11, 12 e 13 têm alíquota fixa. */
	public boolean isAliquotaFixa() {
		String codigo = natureza.naoFormatado();
		return "11".equals(codigo) || "12".equals(codigo) || "13".equals(codigo);
	}

	/** Parte do ganho que fica tributada: por padrão, todo ele. */
	protected BigDecimal getGanhoTributavel(BigDecimal ganho) {
		return ganho;
	}

	/** Ganho de alienações parciais anteriores do mesmo bem, somado a este para achar a faixa. */
	protected BigDecimal getGanhoAlienacaoAnteriorTributado() {
		return BigDecimal.ZERO;
	}

	/** Imposto pelas faixas progressivas: cada parcela do ganho paga a alíquota da sua faixa. */
	public static BigDecimal calcularImposto(BigDecimal ganho) {
		// Example for a gain of 12,000,000: 5,000,000 × 0.15 = 750,000, plus 5,000,000 × 0.175 =
		// 875,000, plus 2,000,000 × 0.20 = 400,000, for a tax of 2,025,000.
		BigDecimal imposto = BigDecimal.ZERO;
		BigDecimal inicio = BigDecimal.ZERO;
		for (String[] faixa : FAIXAS) {
			// Each bracket ends at its limit or at the gain, whichever is smaller; the last
			// bracket has no limit and ends at the gain.
			BigDecimal fim = faixa[0] == null ? ganho : ganho.min(new BigDecimal(faixa[0]));
			// Brackets the gain never reaches add nothing, so a zero gain gives zero tax.
			if (fim.compareTo(inicio) > 0) {
				imposto = imposto.add(fim.subtract(inicio).multiply(new BigDecimal(faixa[1])));
			}
			if (faixa[0] != null) {
				inicio = new BigDecimal(faixa[0]);
			}
		}
		return imposto;
	}

	/** Refaz os valores em reais do exterior, o ganho de capital tributável e o imposto devido. */
	public void calcular() {
		BigDecimal cotacao = cotacaoDolarDataAlienacao.getBigDecimal();
		if (!isAlienacaoBrasil()) {
			// Converts only abroad; in Brazil these fields keep whatever they held. Example: US$
			// 1,000.00 at 5.0000 gives R$ 5,000.00.
			valorAlienacaoReal.setConteudo(valorAlienacaoDolar.getBigDecimal().multiply(cotacao));
			valorCorretagemReal.setConteudo(valorCorretagemDolar.getBigDecimal().multiply(cotacao));
		}
		// Example: a sale of 500,000 with a cost of 300,000 and 10,000 in brokerage gives a gain
		// of 190,000.
		BigDecimal ganho = getValorAlienacaoReais().getBigDecimal().subtract(getCustoAquisicaoReais()).subtract(getCustoCorretagemReais().getBigDecimal());
		// A loss is clamped to zero before the taxable-part hook, so neither the gain nor the tax
		// goes negative.
		ganho = getGanhoTributavel(ganho.max(BigDecimal.ZERO));
		getGanhoCapital().setConteudo(ganho);
		BigDecimal anterior = getGanhoAlienacaoAnteriorTributado();
		// Marginal method: this sale starts at the bracket where earlier sales stopped. With
		// 4,000,000 earlier and 2,000,000 now, 925,000 − 600,000 = 325,000. The fixed rate ignores
		// earlier sales.
		BigDecimal imposto = isAliquotaFixa() ? ganho.multiply(ALIQUOTA_FIXA) : calcularImposto(ganho.add(anterior)).subtract(calcularImposto(anterior));
		getImpostoDevido().setConteudo(imposto);
	}

	/** Passa a refazer o cálculo a cada alteração de um campo da alienação (inclusive dos objetos dentro dela). */
	public void ativarCalculo() {
		// The flag stops repeated calls from adding a second observer to the same fields.
		if (!calculoAtivo) {
			calculoAtivo = true;
			Observador recalculo = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					calcular();
				}
			};
			observar(this, recalculo);
			// Runs once right away so the values are current before any edit.
			calcular();
		}
	}

	private void observar(ObjetoNegocio objeto, Observador observador) {
		// The calculated fields are left out so that writes made by calcular() do not trigger it
		// again in a loop.
		List<Informacao> calculados = List.of(getGanhoCapital(), getImpostoDevido(), valorAlienacaoReal, valorCorretagemReal);
		for (Informacao i : objeto.recuperarCamposInformacao()) {
			if (!calculados.contains(i)) {
				i.addObservador(observador);
			}
		}
		// Recurses into child objects so that their edits also trigger recalculation.
		for (ObjetoNegocio filho : objeto.recuperarObjetosNegocio()) {
			observar(filho, observador);
		}
	}
}
