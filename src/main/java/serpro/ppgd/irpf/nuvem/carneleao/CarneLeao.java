package serpro.ppgd.irpf.nuvem.carneleao;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Dados do Carnê-Leão do ano anterior devolvidos pelo barramento (JSON lido com Gson): os meses escriturados, cada um
 * com os rendimentos, as deduções, o imposto pago e os lançamentos do livro caixa.
 */
public class CarneLeao {

	/**
	 * Initialized so that a response without "meses" gives an empty list.
	 */
	private List<Mes> meses = new ArrayList<>();

	public List<Mes> getMeses() {
		return meses;
	}

	/** Um mês (1 a 12) do Carnê-Leão; valor ausente no JSON vale zero. */
	public static class Mes {

		/**
		 * No default: a month with no "mes" key reads as 0, outside 1 to 12.
		 */
		private int mes;
		/**
		 * The zero defaults hold only for absent keys; an explicit JSON null overwrites them with
		 * null.
		 */
		private BigDecimal trabalhoNaoAssalariado = BigDecimal.ZERO;
		private BigDecimal alugueis = BigDecimal.ZERO;
		private BigDecimal outros = BigDecimal.ZERO;
		private BigDecimal exterior = BigDecimal.ZERO;
		private BigDecimal previdencia = BigDecimal.ZERO;
		private BigDecimal dependentes = BigDecimal.ZERO;
		private BigDecimal pensaoAlimenticia = BigDecimal.ZERO;
		private BigDecimal darf = BigDecimal.ZERO;
		private BigDecimal impostoPagoExterior = BigDecimal.ZERO;
		/**
		 * Empty when the month brings no livro caixa entries.
		 */
		private List<Lancamento> livroCaixa = new ArrayList<>();

		public int getMes() {
			return mes;
		}

		public BigDecimal getTrabalhoNaoAssalariado() {
			return trabalhoNaoAssalariado;
		}

		public BigDecimal getAlugueis() {
			return alugueis;
		}

		public BigDecimal getOutros() {
			return outros;
		}

		public BigDecimal getExterior() {
			return exterior;
		}

		public BigDecimal getPrevidencia() {
			return previdencia;
		}

		public BigDecimal getDependentes() {
			return dependentes;
		}

		public BigDecimal getPensaoAlimenticia() {
			return pensaoAlimenticia;
		}

		public BigDecimal getDarf() {
			return darf;
		}

		public BigDecimal getImpostoPagoExterior() {
			return impostoPagoExterior;
		}

		public List<Lancamento> getLivroCaixa() {
			return livroCaixa;
		}
	}

	/** Lançamento do livro caixa do mês. */
	public static class Lancamento {

		/**
		 * historico stays null if the key is absent, while valor defaults to zero.
		 */
		private String historico;
		private BigDecimal valor = BigDecimal.ZERO;

		public String getHistorico() {
			return historico;
		}

		public BigDecimal getValor() {
			return valor;
		}
	}
}
