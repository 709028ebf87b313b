/*
 * Date field stored as typed text. normalizar only reshapes bare eight-digit input, while asDate
 * and the built-in validator decide whether the text is a real calendar date in the pattern from
 * getFormato, which subclasses override.
 */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data no formato dd/MM/yyyy. Uma data preenchida que não existe no calendário é inválida.
 */
public class Data extends Informacao {

	public Data() {
		this(null, "");
	}

	public Data(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
		// Empty content passes, and filled content fails with ERRO when asDate cannot read it.
		addValidador(new ValidadorDefault(RetornoValidacao.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				return isVazio() || asDate() != null ? null : retornoInvalido();
			}
		});
	}

	protected String getFormato() {
		return "dd/MM/yyyy";
	}

	@Override
	protected String normalizar(String texto) {
		// Text with no digits at all, such as "  /  /    ", is stored as empty.
		if (texto == null || texto.replaceAll("\\D", "").isEmpty()) {
			return "";
		}
		String t = texto.trim();
		String digitos = t.replaceAll("\\D", "");
		// Eight digits without slashes are split into the slash layout, so "12345678" becomes
		// "12/34/5678".
		if (!t.contains("/") && digitos.length() == 8) {
			return digitos.substring(0, 2) + "/" + digitos.substring(2, 4) + "/" + digitos.substring(4);
		}
		return t;
	}

	public void setConteudo(Date data) {
		setConteudo(data == null ? "" : new SimpleDateFormat(getFormato()).format(data));
	}

	public Date asDate() {
		if (isVazio()) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat(getFormato());
		f.setLenient(false);
		try {
			String texto = naoFormatado();
			Date d = f.parse(texto);
			// Reformatting and comparing rejects text the parser still accepts, such as a
			// one-digit day or trailing characters.
			return f.format(d).equals(texto) ? d : null;
		} catch (ParseException e) {
			return null;
		}
	}

	private String parte(int inicio, int fim) {
		String t = naoFormatado();
		// Fixed positions assume the dd/MM/yyyy layout, and shorter text gives an empty part.
		return t.length() >= fim ? t.substring(inicio, fim) : "";
	}

	public String getDia() {
		return parte(0, 2);
	}

	public String getMes() {
		return parte(3, 5);
	}

	public String getAno() {
		return parte(6, 10);
	}
}
