/*
 * Presents the lines of a RendimentosEmLinhasAb as rows of code, description and value, reading
 * the data object held by the base model on every call. It also finds which line owns an
 * auxiliary-table item, so a pendency in that item can be placed on the right row.
 */
package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendIsentos.RendimentosEmLinhasAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/** As linhas da ficha (código, descrição e valor); só o valor de uma linha sem quadro nem cálculo é editado na célula. */
public class TableModelRendIsentos extends TableListaModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Código", "Descrição", "Valor" };

	public TableModelRendIsentos(RendimentosEmLinhasAb dados) {
		super(dados);
	}

	public RendimentosEmLinhasAb getDados() {
		return (RendimentosEmLinhasAb) getObjetoNegocio();
	}

	@Override
	public int getRowCount() {
		// No data object, as when no declaration is open, means an empty table.
		return getDados() == null ? 0 : getDados().getLinhas().length;
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUNAS[column];
	}

	@Override
	public Informacao getInformacaoAt(int row, int col) {
		Valor linha = getDados().getLinhas()[row];
		if (col == 0) {
			// The code is the row number padded to two digits: row 0 shows "01" and row 11 shows
			// "12".
			return new Alfa(String.format("%02d", row + 1));
		}
		// The value column returns the Valor itself, so edits in the cell go straight into the
		// declaration.
		return col == 1 ? new Alfa(linha.getNomeCampo()) : linha;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		Valor linha = getDados().getLinhas()[row];
		// A cell is editable only in the value column, when its line has no auxiliary table, the
		// line is not read-only and the application is not read-only.
		return col == 2 && getDados().getQuadro(linha) == null && !linha.isReadOnly() && !ControladorGui.isReadOnly();
	}

	/** A linha cujo quadro auxiliar tem o item, ou -1. */
	public int obterPosicaoCorretaPendencia(ItemQuadroAuxiliarAb item) {
		Valor[] linhas = getDados().getLinhas();
		for (int i = 0; i < linhas.length; i++) {
			ColecaoItemQuadroAuxiliarAb<?> quadro = getDados().getQuadro(linhas[i]);
			// Returns the first line whose table contains the item, as a model row index.
			if (quadro != null && quadro.itens().contains(item)) {
				return i;
			}
		}
		return -1;
	}
}
