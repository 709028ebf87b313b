package serpro.ppgd.irpf.gui;

import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Ordenador que mantém a última linha do modelo (a linha de total) sempre no fim, em qualquer ordem.
 */
public class SummaryTableSorter<M extends TableModel> extends TableRowSorter<M> {

	public SummaryTableSorter(M model) {
		super(model);
	}

	private int linhaTotal() {
		return getModel().getRowCount() - 1;
	}

	/** Posição da linha de total na ordem do ordenador, ou -1 se ela não está visível. */
	private int posicaoTotal() {
		// The total is the model's last row. The result is -1 when the model is empty or the
		// sorter hides that row.
		return linhaTotal() < 0 ? -1 : super.convertRowIndexToView(linhaTotal());
	}

	@Override
	public int convertRowIndexToModel(int indiceVisao) {
		int posicao = posicaoTotal();
		if (posicao < 0) {
			return super.convertRowIndexToModel(indiceVisao);
		}
		// The last view row always maps to the total, wherever sorting put it.
		if (indiceVisao == getViewRowCount() - 1) {
			return linhaTotal();
		}
		// View rows from the total's sorted position onward shift by one to skip it. For example,
		// if sorting puts the total at view 1, view 1 reads super's view 2.
		return super.convertRowIndexToModel(indiceVisao < posicao ? indiceVisao : indiceVisao + 1);
	}

	@Override
	public int convertRowIndexToView(int indiceModelo) {
		int posicao = posicaoTotal();
		if (posicao < 0) {
			return super.convertRowIndexToView(indiceModelo);
		}
		if (indiceModelo == linhaTotal()) {
			return getViewRowCount() - 1;
		}
		int visao = super.convertRowIndexToView(indiceModelo);
		// Inverse of the mapping above: rows sorted after the total move up by one.
		return visao > posicao ? visao - 1 : visao;
	}
}
