/*
 * Fixed-point decimal field. Text goes through parse, which accepts both comma-decimal and
 * dot-decimal notation, and is stored truncated to casasDecimais as a comma-decimal string without
 * grouping. Arithmetic reads through getBigDecimal and calcula, and setConteudo(BigDecimal) rounds
 * half-up before storing, while formatado adds pt-BR grouping only for display.
 */
package serpro.ppgd.negocio;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Valor decimal com quantidade fixa de casas, no formato brasileiro ("1.234,56").
 * O conteúdo é guardado sem separador de milhar ("1234,56"); o texto recebido é truncado nas casas
 * decimais do campo e o resultado das operações é arredondado (meio para cima).
 */
public class Valor extends Informacao implements Comparable<Valor> {

	private static final DecimalFormatSymbols SIMBOLOS = new DecimalFormatSymbols(new Locale("pt", "BR"));

	private int qtdInteiros = 13;
	private int casasDecimais = 2;

	public Valor() {
		this(null, "");
	}

	public Valor(String conteudo) {
		this(null, "");
		String texto = conteudo == null ? "" : conteudo.trim();
		int virgula = texto.lastIndexOf(',');
		// Decimal places come from the text itself, so "12,345" gives 3 places and "12" gives 0.
		casasDecimais = virgula < 0 ? 0 : texto.length() - virgula - 1;
		this.conteudo = normalizar(texto);
	}

	public Valor(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		// Normalizing empty text stores zero at the field's scale, so a new field holds "0,00"
		// rather than empty text.
		this.conteudo = normalizar("");
	}

	public Valor(ObjetoNegocio owner, String nomeCampo, int qtdInteiros, int casasDecimais) {
		super(owner, nomeCampo);
		this.qtdInteiros = qtdInteiros;
		this.casasDecimais = casasDecimais;
		this.conteudo = normalizar("");
	}

	static BigDecimal parse(String texto) {
		if (texto == null) {
			return BigDecimal.ZERO;
		}
		String t = texto.replaceAll("[^0-9,.\\-]", "");
		// With a comma present, dots are thousands separators, so "1.234,56" becomes 1234.56.
		if (t.indexOf(',') >= 0) {
			t = t.replace(".", "").replace(',', '.');
		} else if (t.matches("-?\\d{1,3}(\\.\\d{3})+")) {
			t = t.replace(".", "");
		}
		// Leftover text with no digits reads as zero, and other unparsable text, such as "1-2",
		// also falls to zero below.
		if (t.isEmpty() || t.equals("-") || t.equals(".")) {
			return BigDecimal.ZERO;
		}
		try {
			return new BigDecimal(t);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private String paraTexto(BigDecimal valor) {
		// Truncates, so normalizing "1,239" at 2 places stores "1,23".
		return valor.setScale(casasDecimais, RoundingMode.DOWN).toPlainString().replace('.', ',');
	}

	@Override
	protected String normalizar(String texto) {
		return paraTexto(parse(texto));
	}

	public BigDecimal getBigDecimal() {
		// Reads the stored text back at the field's scale, so arithmetic and comparisons ignore
		// any extra digits.
		return parse(conteudo).setScale(casasDecimais, RoundingMode.DOWN);
	}

	public void setConteudo(BigDecimal valor) {
		// Rounds half-up first, so 1.235 at 2 places stores "1,24"; the truncation in paraTexto
		// then changes nothing.
		setConteudo(paraTexto(valor.setScale(casasDecimais, RoundingMode.HALF_UP)));
	}

	@Override
	public String formatado() {
		// Uses pt-BR symbols, so 1234.5 at 2 places shows "1.234,50".
		DecimalFormat f = new DecimalFormat(casasDecimais > 0 ? "#,##0." + "0".repeat(casasDecimais) : "#,##0", SIMBOLOS);
		return f.format(getBigDecimal());
	}

	@Override
	public boolean isVazio() {
		// Zero counts as empty, so a field holding "0,00" is empty.
		return getBigDecimal().signum() == 0;
	}

	private BigDecimal calcula(char operador, BigDecimal outro) {
		BigDecimal atual = getBigDecimal();
		switch (operador) {
		case '+':
			return atual.add(outro);
		case '-':
			return atual.subtract(outro);
		case '*':
			return atual.multiply(outro);
		case '/':
			// Division by zero yields zero instead of throwing, and other quotients are rounded
			// half-up to the field's scale, so 10 / 3 at 2 places gives 3.33.
			return outro.signum() == 0 ? BigDecimal.ZERO : atual.divide(outro, casasDecimais, RoundingMode.HALF_UP);
		default:
			throw new IllegalArgumentException("Operador inválido: " + operador);
		}
	}

	public void append(char operador, String valor) {
		// The result replaces this field's content, rounded half-up, and observers are notified if
		// it changed.
		setConteudo(calcula(operador, parse(valor)));
	}

	public void append(char operador, Valor valor) {
		setConteudo(calcula(operador, valor.getBigDecimal()));
	}

	public Valor operacao(char operador, Valor outro) {
		// The result is a new Valor with no owner and the same scale, and this field is left
		// unchanged.
		Valor resultado = new Valor(null, getNomeCampo(), qtdInteiros, casasDecimais);
		resultado.setConteudo(calcula(operador, outro.getBigDecimal()));
		return resultado;
	}

	public Valor add(Valor outro) {
		return operacao('+', outro);
	}

	public boolean comparacao(String operador, Valor outro) {
		int c = compareTo(outro);
		// Operator text is trimmed; "=" and "==" are both accepted, as are "!=" and "<>".
		switch (operador.trim()) {
		case ">":
			return c > 0;
		case "<":
			return c < 0;
		case ">=":
			return c >= 0;
		case "<=":
			return c <= 0;
		case "=":
		case "==":
			return c == 0;
		case "!=":
		case "<>":
			return c != 0;
		default:
			throw new IllegalArgumentException("Operador inválido: " + operador);
		}
	}

	@Override
	public int compareTo(Valor outro) {
		// Compares numerically, so "1,50" and "1,5" are equal.
		return getBigDecimal().compareTo(outro.getBigDecimal());
	}

	public int getCasasDecimais() {
		return casasDecimais;
	}

	public int getQtdInteiros() {
		return qtdInteiros;
	}

	public void setCasasDecimais(int casas) {
		converteQtdCasasDecimais(casas);
	}

	public void converteQtdCasasDecimais(int casas) {
		BigDecimal atual = getBigDecimal();
		// Reads the value at the old scale before switching, then truncates without notifying
		// observers, so 1,25 at 1 place becomes "1,2".
		casasDecimais = casas;
		conteudo = paraTexto(atual);
	}

	public String getParteInteira() {
		String texto = naoFormatado();
		int virgula = texto.indexOf(',');
		// Splits on the stored comma; a value at 0 decimal places has none, which gives an empty
		// decimal part.
		return virgula < 0 ? texto : texto.substring(0, virgula);
	}

	public String getParteDecimal() {
		String texto = naoFormatado();
		int virgula = texto.indexOf(',');
		return virgula < 0 ? "" : texto.substring(virgula + 1);
	}
}
