/*
 * Wraps one date parsed from "dd/MM/yyyy" text, giving it back as that text, a LocalDate or a
 * Date.
 */
package serpro.ppgd.irpf.tabelas;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Data de uma tabela do exercício.
 */
public class ConstanteData {

	private static final DateTimeFormatter FORMATO = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	private final LocalDate data;

	public ConstanteData(String dataFormatada) {
		this.data = LocalDate.parse(dataFormatada, FORMATO);
	}

	public String getDataFormatada() {
		return data.format(FORMATO);
	}

	public LocalDate getLocalDate() {
		return data;
	}

	public Date asDate() {
		// Midnight in the JVM default zone, so the instant shifts with that zone.
		return Date.from(data.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}
}
