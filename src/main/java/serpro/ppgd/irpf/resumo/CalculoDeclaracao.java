/*
 * Recomputes the declaration's summary whenever anything in it changes. The constructor walks
 * every business object reachable from the declaration, registers itself on each object and each
 * field, and calculates once. Collection items inserted later are walked as they arrive. calcular
 * runs three stages in order: taxable income and deductions, other information, then both models
 * with the comparison, the chosen model's figures and the quotas. A flag turns away the
 * notifications that calcular's own writes cause, and the holder's chosen quota count is kept
 * apart from the field so that clamping it does not lose the choice.
 */
package serpro.ppgd.irpf.resumo;

import static serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF.ConstantesAliquotas.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dividas.Divida;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.eleicoes.DoacaoEleitoral;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendacm.RendAcm;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.rendpjexigsuspensa.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.tabelas.ConstanteTabela;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Cálculo do imposto da declaração nos dois modelos (deduções legais e desconto simplificado): observa todos os campos
 * e coleções das fichas e refaz o resumo, o comparativo e a alíquota efetiva de cada modelo a cada alteração.
 */
public class CalculoDeclaracao extends Observador {

	private static final BigDecimal CEM = new BigDecimal(100);
	/**
	 * Compared with the unformatted donation code; only these donations enter the incentive
	 * deduction.
	 */
	private static final List<String> CODIGOS_DOACOES_INCENTIVADAS = List.of("40", "41", "42", "43", "44");

	private final DeclaracaoIRPF dec;
	/**
	 * Compares by reference, so each object is registered once and a cycle in the object graph
	 * ends the walk.
	 */
	private final Set<ObjetoNegocio> observados = Collections.newSetFromMap(new IdentityHashMap<>());
	/**
	 * True while calcular runs; notifications caused by its own writes then return at once.
	 */
	private boolean calculando;
	/**
	 * The holder's last chosen quota count, which may exceed what the current balance allows.
	 */
	private int quotasEscolhidas;

	public CalculoDeclaracao(DeclaracaoIRPF dec) {
		this.dec = dec;
		// Pre-seeding these outputs means observar skips them and their fields, so the calculator
		// does not watch what it writes; the quota count is then watched on its own.
		observados.addAll(List.of(dec.getResumo(), dec.getComparativo(), dec.getModeloCompleta(), dec.getModeloSimplificada()));
		observar(dec);
		dec.getResumo().getCalculoImposto().getNumQuotas().addObservador(this);
		quotasEscolhidas = dec.getResumo().getCalculoImposto().getNumQuotas().asInteger();
		calcular();
	}

	/**
	 * Depth-first: first the object and its fields, then its child objects, then, for a
	 * collection, its items. add returns false for anything already seen, which ends that branch.
	 */
	private void observar(ObjetoNegocio objeto) {
		if (!observados.add(objeto)) {
			return;
		}
		objeto.addObservador(this);
		for (Informacao campo : objeto.recuperarCamposInformacao()) {
			campo.addObservador(this);
		}
		objeto.recuperarObjetosNegocio().forEach(this::observar);
		if (objeto instanceof Colecao) {
			((Colecao<?>) objeto).itens().forEach(this::observar);
		}
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		// A new item is observed before recalculating, so later edits to its fields also trigger a
		// calculation.
		if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade)) {
			observar((ObjetoNegocio) valorNovo);
		}
		// Only a change made outside calcular counts as the holder's choice. Example: choosing 8
		// with a balance that allows 3 shows 3 but keeps 8, and 8 comes back once the balance
		// allows it.
		if (!calculando && observado == dec.getResumo().getCalculoImposto().getNumQuotas()) {
			quotasEscolhidas = dec.getResumo().getCalculoImposto().getNumQuotas().asInteger();
		}
		calcular();
	}

	/**
	 * An empty list gives zero.
	 */
	private static <T> BigDecimal soma(List<? extends T> itens, Function<T, Valor> parcela) {
		BigDecimal s = BigDecimal.ZERO;
		for (T item : itens) {
			s = s.add(parcela.apply(item).getBigDecimal());
		}
		return s;
	}

	/**
	 * The percent is applied and the result rounded half up to two decimals: 50000.00 at 20 gives
	 * 10000.00.
	 */
	private static BigDecimal percentual(BigDecimal valor, ConstanteTabela percentual) {
		return valor.multiply(percentual.getValor().getBigDecimal()).divide(CEM, 2, RoundingMode.HALF_UP);
	}

	private static BigDecimal naoNegativo(BigDecimal valor) {
		return valor.max(BigDecimal.ZERO);
	}

	/** Imposto da tabela progressiva anual sobre a base de cálculo. */
	public static BigDecimal impostoTabelaProgressiva(BigDecimal base) {
		// Each row holds the upper bound (null for the open top bracket), the rate and the amount
		// to subtract. The first row whose bound is not below the base wins, so rows must be in
		// ascending order. Example with a row of bound 40000.00, rate 15 and subtraction 3000.00:
		// base 30000.00 gives 4500.00 - 3000.00 = 1500.00.
		for (ConstanteTabela[] faixa : TabelaAliquotasIRPF.TABELA_PROGRESSIVA_ANUAL) {
			if (faixa[0] == null || base.compareTo(faixa[0].getValor().getBigDecimal()) <= 0) {
				// Floored at zero, so a low base in a bracket never gives negative tax.
				return naoNegativo(percentual(base, faixa[1]).subtract(faixa[2].getValor().getBigDecimal()));
			}
		}
		// Reached only if no row is open-ended and the base exceeds every bound.
		return BigDecimal.ZERO;
	}

	public void calcular() {
		if (calculando) {
			return;
		}
		calculando = true;
		try {
			// The stages must run in this order, because calcularModelos reads the total
			// deductions written by the first stage and uses its income figure.
			BigDecimal rendimentos = calcularRendimentosDeducoes();
			calcularOutrasInformacoes();
			calcularModelos(rendimentos);
		} finally {
			calculando = false;
		}
	}

	private BigDecimal calcularRendimentosDeducoes() {
		RendimentosTributaveisDeducoes r = dec.getResumo().getRendimentosTributaveisDeducoes();
		// RendPJDependente extends RendPJTitular, so one list serves both for social security.
		List<RendPJTitular> rendPJ = new ArrayList<>(dec.getColecaoRendPJTitular().itens());
		rendPJ.addAll(dec.getColecaoRendPJDependente().itens());
		// Holder plus dependents, used for official social security and livro caixa.
		List<RendPF> rendPF = new ArrayList<>(dec.getRendPFDependente().itens());
		rendPF.add(dec.getRendPFTitular());
		List<RendAcm> rendAcm = rendAcmAjusteAnual();

		r.getRendPJTitular().setConteudo(soma(dec.getColecaoRendPJTitular().itens(), RendPJTitular::getRendRecebidoPJ));
		r.getRendPJDependentes().setConteudo(soma(dec.getColecaoRendPJDependente().itens(), RendPJTitular::getRendRecebidoPJ));
		r.getRendPFExteriorTitular().setConteudo(rendimentosPF(dec.getRendPFTitular()));
		BigDecimal pfDependentes = BigDecimal.ZERO;
		for (RendPF pf : dec.getRendPFDependente().itens()) {
			pfDependentes = pfDependentes.add(rendimentosPF(pf));
		}
		r.getRendPFExteriorDependentes().setConteudo(pfDependentes);
		r.getRendAcumuladosAjuste().setConteudo(soma(rendAcm, RendAcm::getRendRecebidos));
		r.getResultadoAtividadeRural().setConteudo(dec.getAtividadeRural().getResultadoTributavel());
		BigDecimal rendimentos = BigDecimal.ZERO;
		// Sums the six lines written above, so each must be set before this loop.
		for (Valor rendimento : new Valor[] { r.getRendPJTitular(), r.getRendPJDependentes(), r.getRendPFExteriorTitular(), r.getRendPFExteriorDependentes(),
				r.getRendAcumuladosAjuste(), r.getResultadoAtividadeRural() }) {
			rendimentos = rendimentos.add(rendimento.getBigDecimal());
		}
		r.getTotalRendimentos().setConteudo(rendimentos);

		r.getPrevidenciaOficial().setConteudo(soma(rendPJ, RendPJTitular::getContribuicaoPrevOficial).add(soma(rendPF, RendPF::getTotalPrevidencia))
				.add(soma(rendAcm, RendAcm::getContribuicaoPrevOficial)));
		// Private pension is capped at a percentage of total taxable income: 8000.00 paid against
		// 50000.00 at 12 gives a cap of 6000.00, so 6000.00 counts.
		r.getPrevidenciaComplementar().setConteudo(pagamentos("P").min(percentual(rendimentos, percentualPrevidenciaComplementar)));
		// A fixed amount per item in the dependents collection; no dependents gives zero.
		r.getDependentes().setConteudo(deducaoDependente.getValor().getBigDecimal().multiply(new BigDecimal(dec.getDependentes().itens().size())));
		r.getDespesasInstrucao().setConteudo(despesasInstrucao());
		// Health payments enter without a cap.
		r.getDespesasMedicas().setConteudo(pagamentos("S"));
		r.getPensaoAlimenticia().setConteudo(pagamentos("A").add(soma(rendAcm, RendAcm::getPensaoAlimenticia)));
		r.getLivroCaixa().setConteudo(soma(rendPF, RendPF::getTotalLivroCaixa));
		BigDecimal deducoes = BigDecimal.ZERO;
		for (Valor deducao : new Valor[] { r.getPrevidenciaOficial(), r.getPrevidenciaComplementar(), r.getDependentes(), r.getDespesasInstrucao(),
				r.getDespesasMedicas(), r.getPensaoAlimenticia(), r.getLivroCaixa() }) {
			deducoes = deducoes.add(deducao.getBigDecimal());
		}
		r.getTotalDeducoes().setConteudo(deducoes);
		return rendimentos;
	}

	/** Os rendimentos recebidos acumuladamente, do titular e dos dependentes, com a opção pelo ajuste anual. */
	private List<RendAcm> rendAcmAjusteAnual() {
		List<RendAcm> rendAcm = new ArrayList<>(dec.getRendAcmTitular().itens());
		rendAcm.addAll(dec.getRendAcmDependente().itens());
		// Items under other tax options add nothing to income, withheld tax, social security or
		// alimony.
		rendAcm.removeIf(acm -> !RendAcm.AJUSTE_ANUAL.equals(acm.getTipoTributacao().naoFormatado()));
		return rendAcm;
	}

	private static BigDecimal rendimentosPF(RendPF pf) {
		// Only the four income columns are summed; the deduction and payment columns are used
		// elsewhere.
		return pf.getTotalPessoaFisica().getBigDecimal().add(pf.getTotalAlugueis().getBigDecimal()).add(pf.getTotalOutros().getBigDecimal())
				.add(pf.getTotalExterior().getBigDecimal());
	}

	private static BigDecimal valorDedutivel(Pagamento pagamento) {
		// Example: 1000.00 paid with 1200.00 non-deductible gives 0.
		return naoNegativo(pagamento.getValorPago().getBigDecimal().subtract(pagamento.getParcelaNaoDedutivel().getBigDecimal()));
	}

	/** Os pagamentos dedutíveis da área dada na tabela de códigos (S saúde, E instrução, A pensão, P previdência). */
	private BigDecimal pagamentos(String area) {
		BigDecimal s = BigDecimal.ZERO;
		for (Pagamento p : dec.getPagamentos().itens()) {
			// Column 3 of the code's table entry holds the area letter.
			if (area.equals(p.getCodigo().getConteudoAtual(3))) {
				s = s.add(valorDedutivel(p));
			}
		}
		return s;
	}

	/** Despesas com instrução, cada pessoa (titular, dependente ou alimentando) até o limite individual. */
	private BigDecimal despesasInstrucao() {
		Map<String, BigDecimal> porPessoa = new HashMap<>();
		for (Pagamento p : dec.getPagamentos().itens()) {
			if ("E".equals(p.getCodigo().getConteudoAtual(3))) {
				// The key is type plus CPF, so holder payments with an empty CPF share one key
				// while each dependent or alimony recipient gets its own.
				porPessoa.merge(p.getTipo().naoFormatado() + p.getCpfDependenteAlimentando().naoFormatado(), valorDedutivel(p), BigDecimal::add);
			}
		}
		BigDecimal limite = limiteInstrucao.getValor().getBigDecimal();
		// Each person's sum is capped separately: 3000.00 and 2000.00 for one person with a
		// 3500.00 limit count 3500.00. No payments give zero.
		return porPessoa.values().stream().map(v -> v.min(limite)).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	private void calcularOutrasInformacoes() {
		OutrasInformacoes o = dec.getResumo().getOutrasInformacoes();
		BigDecimal isentos = BigDecimal.ZERO;
		for (Valor linha : dec.getRendIsentos().getLinhas()) {
			isentos = isentos.add(linha.getBigDecimal());
		}
		BigDecimal exclusivos = BigDecimal.ZERO;
		for (Valor linha : dec.getRendTributacaoExclusiva().getLinhas()) {
			exclusivos = exclusivos.add(linha.getBigDecimal());
		}
		List<RendPJComExigibilidadeTitular> exigibilidade = new ArrayList<>(dec.getRendPJComExigibilidadeTitular().itens());
		exigibilidade.addAll(dec.getRendPJComExigibilidadeDependente().itens());
		o.getRendIsentos().setConteudo(isentos);
		o.getRendTributacaoExclusiva().setConteudo(exclusivos);
		o.getRendExigibilidadeSuspensa().setConteudo(soma(exigibilidade, RendPJComExigibilidadeTitular::getRendExigSuspensa));
		o.getDepositosJudiciais().setConteudo(soma(exigibilidade, RendPJComExigibilidadeTitular::getDepositoJudicial));
		o.getImpostoGanhosCapital().setConteudo(dec.getGCAP().getTotalImpostoDevido());
		// Tax due on variable income of the holder and of the dependents.
		o.getImpostoRendaVariavel().setConteudo(dec.getRendaVariavel().getTotalImpostoDevido().add(dec.getRendaVariavelDependente().getTotalImpostoDevido()));
		o.getBensAnterior().setConteudo(soma(dec.getBens().itens(), Bem::getValorExercicioAnterior));
		o.getBensAtual().setConteudo(soma(dec.getBens().itens(), Bem::getValorExercicioAtual));
		o.getDividasAnterior().setConteudo(soma(dec.getDividas().itens(), Divida::getValorExercicioAnterior));
		o.getDividasAtual().setConteudo(soma(dec.getDividas().itens(), Divida::getValorExercicioAtual));
		o.getDoacoesPartidos().setConteudo(soma(dec.getDoacoesEleitorais().itens(), DoacaoEleitoral::getValor));
	}

	private void calcularModelos(BigDecimal rendimentos) {
		RendimentosTributaveisDeducoes r = dec.getResumo().getRendimentosTributaveisDeducoes();
		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		Comparativo comparativo = dec.getComparativo();
		// Example: 20 percent of 50000.00 gives 10000.00, which is kept unless the limit is lower.
		BigDecimal desconto = percentual(rendimentos, percentualDescontoSimplificado).min(descontoLimiteDPadrao.getValor().getBigDecimal());
		calculo.getDescontoSimplificado().setConteudo(desconto);

		// Floored at zero when deductions exceed income.
		BigDecimal baseCompleta = naoNegativo(rendimentos.subtract(r.getTotalDeducoes().getBigDecimal()));
		BigDecimal baseSimplificada = naoNegativo(rendimentos.subtract(desconto));
		BigDecimal impostoCompleta = impostoTabelaProgressiva(baseCompleta);
		BigDecimal impostoSimplificada = impostoTabelaProgressiva(baseSimplificada);
		// Computed from the complete model's tax only; the simplified model gets no incentive.
		BigDecimal incentivo = deducaoIncentivo(impostoCompleta);

		// Holder and dependent PJ incomes plus RRA under annual adjustment, matching the income
		// lines.
		BigDecimal retido = soma(dec.getColecaoRendPJTitular().itens(), RendPJTitular::getImpostoRetidoFonte)
				.add(soma(dec.getColecaoRendPJDependente().itens(), RendPJTitular::getImpostoRetidoFonte)).add(soma(rendAcmAjusteAnual(), RendAcm::getImpostoRetidoFonte));
		BigDecimal carneLeao = dec.getRendPFTitular().getTotalDarf().getBigDecimal().add(soma(dec.getRendPFDependente().itens(), RendPF::getTotalDarf));
		calculo.getImpostoRetidoFonte().setConteudo(retido);
		calculo.getCarneLeao().setConteudo(carneLeao);
		calculo.getImpostoComplementar().setConteudo(dec.getImpostoPago().getImpostoComplementar());
		calculo.getImpostoPagoExterior().setConteudo(dec.getImpostoPago().getImpostoPagoExterior());
		calculo.getImpostoRetidoFonteLei11033().setConteudo(dec.getImpostoPago().getImpostoRetidoFonteLei11033());
		// The same total paid is set against both models.
		BigDecimal pago = retido.add(carneLeao).add(calculo.getImpostoComplementar().getBigDecimal()).add(calculo.getImpostoPagoExterior().getBigDecimal())
				.add(calculo.getImpostoRetidoFonteLei11033().getBigDecimal());
		calculo.getTotalImpostoPago().setConteudo(pago);

		// The incentive is capped at a fraction of impostoCompleta and is never negative, so this
		// stays non-negative while that fraction is at most 100 percent.
		BigDecimal devidoCompleta = impostoCompleta.subtract(incentivo);
		comparativo.getTotalRendTribCompleta().setConteudo(rendimentos);
		comparativo.getBaseCalcCompleta().setConteudo(baseCompleta);
		dec.getModeloCompleta().getAliquotaEfetiva().setConteudo(aliquotaEfetiva(devidoCompleta, rendimentos));
		resultado(devidoCompleta.subtract(pago), comparativo.getImpRestituirCompleta(), comparativo.getSaldoPagarCompleta(),
				comparativo.getImpostoPagarRestituirCompleta());
		comparativo.getTotalRendTribSimplificada().setConteudo(rendimentos);
		comparativo.getBaseCalcSimplificada().setConteudo(baseSimplificada);
		dec.getModeloSimplificada().getAliquotaEfetiva().setConteudo(aliquotaEfetiva(impostoSimplificada, rendimentos));
		resultado(impostoSimplificada.subtract(pago), comparativo.getImpRestituirSimplificada(), comparativo.getSaldoPagarSimplificada(),
				comparativo.getImpostoPagarRestituirSimplificada());

		// The declaration's chosen model decides which figures fill the tax calculation; both
		// models' results are already in the comparison.
		boolean completa = dec.getIdentificadorDeclaracao().isCompleta();
		calculo.getBaseCalculo().setConteudo(completa ? baseCompleta : baseSimplificada);
		calculo.getImpostoDevido().setConteudo(completa ? impostoCompleta : impostoSimplificada);
		calculo.getDeducaoIncentivo().setConteudo(completa ? incentivo : BigDecimal.ZERO);
		calculo.getTotalImpostoDevido().setConteudo(completa ? devidoCompleta : impostoSimplificada);
		calculo.getAliquotaEfetiva().setConteudo(completa ? dec.getModeloCompleta().getAliquotaEfetiva() : dec.getModeloSimplificada().getAliquotaEfetiva());
		// The tax calculation has no combined pay-or-refund field, hence null.
		resultado(calculo.getTotalImpostoDevido().getBigDecimal().subtract(pago), calculo.getImpostoRestituir(), calculo.getSaldoImpostoPagar(), null);
		// Must follow resultado, because the quotas are based on the balance to pay that it has
		// just written.
		calcularQuotas(calculo, quotasEscolhidas);
	}

	/**
	 * Dedução de incentivo do modelo completo: as doações incentivadas e as feitas diretamente na declaração (ECA e Pessoa
	 * Idosa, cada uma até 3% do imposto devido), juntas até 6% do imposto devido.
	 */
	private BigDecimal deducaoIncentivo(BigDecimal impostoDevido) {
		BigDecimal limiteEstatuto = percentual(impostoDevido, percentualIncentivoEstatuto);
		BigDecimal eca = dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto().getBigDecimal().min(limiteEstatuto);
		BigDecimal idoso = dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto().getBigDecimal().min(limiteEstatuto);
		// Writes the capped amounts back to the statute collections; their notifications arrive
		// while calculando is set and are dropped.
		dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido().setConteudo(eca);
		dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoLiquido().setConteudo(idoso);
		BigDecimal doacoes = BigDecimal.ZERO;
		for (Doacao d : dec.getDoacoes().itens()) {
			if (CODIGOS_DOACOES_INCENTIVADAS.contains(d.getCodigo().naoFormatado())) {
				// Each donation is floored at zero before summing.
				doacoes = doacoes.add(naoNegativo(d.getValorPago().getBigDecimal().subtract(d.getParcelaNaoDedutivel().getBigDecimal())));
			}
		}
		return doacoes.add(eca).add(idoso).min(percentual(impostoDevido, percentualIncentivoTotal));
	}

	/** Saldo positivo é imposto a pagar; negativo, imposto a restituir. */
	private static void resultado(BigDecimal saldo, Valor restituir, Valor pagar, Valor pagarOuRestituir) {
		// Example: saldo -250.00 sets 250.00 to refund, 0 to pay and 250.00 combined.
		restituir.setConteudo(naoNegativo(saldo.negate()));
		pagar.setConteudo(naoNegativo(saldo));
		if (pagarOuRestituir != null) {
			pagarOuRestituir.setConteudo(saldo.abs());
		}
	}

	private static BigDecimal aliquotaEfetiva(BigDecimal imposto, BigDecimal rendimentos) {
		// Zero income gives a zero rate instead of dividing by zero; 4500.00 over 50000.00 gives
		// 9.00.
		return rendimentos.signum() == 0 ? BigDecimal.ZERO : imposto.multiply(CEM).divide(rendimentos, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Até 8 quotas, nenhuma abaixo do valor mínimo; o saldo abaixo de 100,00 é pago em quota única. A escolha do usuário
	 * vale sempre que o saldo a admite, também depois de um saldo intermediário menor.
	 */
	private static void calcularQuotas(CalculoImposto calculo, int escolhidas) {
		BigDecimal saldo = calculo.getSaldoImpostoPagar().getBigDecimal();
		// Clamped between 1 and the maximum; a choice of 0 becomes 1.
		int quotas = Math.max(1, Math.min(getMaximoQuotas(calculo), escolhidas));
		calculo.getNumQuotas().setConteudo(quotas);
		// Example: 1000.00 in 3 quotas gives 333.33 each; a balance below the single-quota limit
		// gives one quota equal to the balance.
		calculo.getValorQuota().setConteudo(saldo.divide(new BigDecimal(quotas), 2, RoundingMode.HALF_UP));
	}

	/** Quantidade máxima de quotas do saldo a pagar. */
	public static int getMaximoQuotas(CalculoImposto calculo) {
		BigDecimal saldo = calculo.getSaldoImpostoPagar().getBigDecimal();
		// Below the single-quota limit only 1 quota is allowed. Otherwise the result is the lesser
		// of the maximum count and the whole number of minimum-value quotas the balance holds; for
		// example, 300.00 at a 50.00 minimum gives 6.
		return saldo.compareTo(limiteQuotaUnica.getValor().getBigDecimal()) < 0 ? 1
				: Math.min(qtdMaxQuota.getValor().getBigDecimal().intValue(), saldo.divide(valorMinimoQuota.getValor().getBigDecimal(), 0, RoundingMode.DOWN).intValue());
	}
}
