package serpro.ppgd.negocio;

/**
 * Objeto de negócio que corresponde a uma ficha da declaração.
 */
public interface ObjetoFicha {

	/** Nome completo da classe do painel da ficha. */
	String getClasseFicha();

	String getTituloFichaDashboard();
}
