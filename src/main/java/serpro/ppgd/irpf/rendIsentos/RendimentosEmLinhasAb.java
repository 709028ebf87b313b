package serpro.ppgd.irpf.rendIsentos;

import java.util.HashMap;
import java.util.Map;

import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha de rendimentos em linhas (código, descrição e valor). A linha que tem quadro auxiliar vale o total do quadro;
 * a que é calculada em outra ficha acompanha o valor de lá. As duas ficam só para leitura.
 */
public abstract class RendimentosEmLinhasAb extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * A row maps to its table by key. A second quadro call for the same row replaces the entry
	 * here, but the first table's observer keeps updating the row.
	 */
	private final Map<Valor, ColecaoItemQuadroAuxiliarAb<?>> quadros = new HashMap<>();

	/** As linhas da ficha, na ordem dos códigos 01, 02, 03... */
	public abstract Valor[] getLinhas();

	/** O quadro auxiliar da linha, ou null. */
	public ColecaoItemQuadroAuxiliarAb<?> getQuadro(Valor linha) {
		return quadros.get(linha);
	}

	/**
	 * Registers the table, ties the row to its total and returns the table, so the caller can keep
	 * it in a typed field.
	 */
	protected <T extends ColecaoItemQuadroAuxiliarAb<?>> T quadro(Valor linha, T quadro) {
		quadros.put(linha, quadro);
		acompanhar(linha, quadro.getTotais());
		return quadro;
	}

	/**
	 * Copies the current value at once, so the row is right before anything changes. After that,
	 * each change of origem is copied over. The row is read-only because its value is derived.
	 */
	protected static void acompanhar(Valor linha, Valor origem) {
		linha.setReadOnly(true);
		linha.setConteudo(origem);
		origem.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				linha.setConteudo(origem);
			}
		});
	}
}
