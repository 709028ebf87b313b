/*
 * Callback receiving the source, property name, and old and new values.
 */
package serpro.ppgd.negocio;

public abstract class Observador {

	public abstract void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo);
}
