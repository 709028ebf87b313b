package serpro.ppgd.irpf.gui.resumo;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.PainelFichaAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Ficha do resumo da declaração: os valores calculados de uma parte do resumo, só para leitura, um por linha, religados
 * à declaração aberta a cada exibição.
 */
public abstract class PainelResumoAb extends PainelFichaAb {

	private static final long serialVersionUID = 1L;

	protected PainelResumoAb(String titulo, String helpID) {
		super(titulo, helpID);
	}

	/** Os valores do objeto do caminho dado ("resumo.calculoImposto"), menos os excluídos. */
	protected void adicionarValores(String caminho, ObjetoNegocio rotulos, String... excluidos) {
		// The labels come from the given instance, but each row binds to caminho plus the
		// attribute name. The attribute names must therefore match those of the declaration's
		// object at that path.
		for (Field atributo : rotulos.recuperarAtributos(Valor.class)) {
			if (!List.of(excluidos).contains(atributo.getName())) {
				try {
					// A Valor attribute left null in rotulos fails here with NullPointerException.
					// IllegalAccessException is rethrown unchecked.
					String rotulo = ((Informacao) atributo.get(rotulos)).getNomeCampo();
					linha(campo(rotulo, caminho + "." + atributo.getName(), new JEditValor(), 190));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	protected void adicionar(JComponent componente) {
		linha(componente);
	}
}
