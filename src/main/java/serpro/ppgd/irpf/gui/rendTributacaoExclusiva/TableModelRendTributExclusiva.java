/*
 * Narrows the exempt income model to RendTributacaoExclusiva data and leaves its behavior
 * unchanged.
 */
package serpro.ppgd.irpf.gui.rendTributacaoExclusiva;

import serpro.ppgd.irpf.gui.rendIsentos.TableModelRendIsentos;
import serpro.ppgd.irpf.rendTributacaoExclusiva.RendTributacaoExclusiva;

/** As linhas dos rendimentos sujeitos à tributação exclusiva/definitiva. */
public class TableModelRendTributExclusiva extends TableModelRendIsentos {

	private static final long serialVersionUID = 1L;

	public TableModelRendTributExclusiva(RendTributacaoExclusiva dados) {
		// The typed constructor makes callers pass exclusive-taxation data.
		super(dados);
	}
}
