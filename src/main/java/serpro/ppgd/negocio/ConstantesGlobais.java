/*
 * Exercise and base-year values are read from the application properties when the class
 * initializes, each paired with its predecessor as text; for example, a value of 100 yields "99",
 * and a missing or non-numeric property makes Integer.parseInt fail there.
 */
package serpro.ppgd.negocio;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

public final class ConstantesGlobais {

	public static final String EXERCICIO = FabricaUtilitarios.getProperties().getProperty("exercicio");
	public static final String EXERCICIO_ANTERIOR = String.valueOf(Integer.parseInt(EXERCICIO) - 1);
	public static final String ANO_BASE = FabricaUtilitarios.getProperties().getProperty("ano_base");
	public static final String ANO_BASE_ANTERIOR = String.valueOf(Integer.parseInt(ANO_BASE) - 1);

	private ConstantesGlobais() {
	}
}
