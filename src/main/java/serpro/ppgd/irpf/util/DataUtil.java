/*
 * Both checks go through paraLocalDate, which turns Data or DataHora into a LocalDate in the
 * system time zone. A null date, or one whose asDate is null, makes each check false.
 */
package serpro.ppgd.irpf.util;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.DataHora;

public class DataUtil {

	public static String formatarDataSemBarras(Date data) {
		// A null date gives an empty string; otherwise the result is eight digits with no
		// separators.
		return data == null ? "" : new SimpleDateFormat("ddMMyyyy").format(data);
	}

	/** Se o ano da data é anterior ao ano informado; falso para data vazia ou inválida. */
	public static boolean isAnoDataAnteriorAno(Data data, int ano) {
		LocalDate d = paraLocalDate(data);
		return d != null && d.getYear() < ano;
	}

	public static boolean isDataHoje(DataHora dataHora) {
		LocalDate d = paraLocalDate(dataHora);
		return d != null && d.equals(LocalDate.now());
	}

	private static LocalDate paraLocalDate(Data data) {
		// A DataHora is passed in as a Data, so only its day counts.
		Date d = data == null ? null : data.asDate();
		return d == null ? null : d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}
}
