/*
 * Builds the rows from the pendency list on construction and rebuilds them on setPendencias,
 * notifying the table; rows past the real ones read as null, and the column widths are only stored
 * for the table to fetch.
 */
package serpro.ppgd.gui.pendencia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Pendencia;

/**
 * Modelo da tabela de pendências: as pendências agrupadas por ficha, cada grupo precedido de uma linha com o
 * nome da ficha. A tabela tem ao menos numMinLinhas linhas (as que sobram ficam vazias).
 */
public class TableModelPendencia extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final String[] nomeColunas;
	private final int numMinLinhas;
	private final int[] tamColunas;
	private final List<LinhaPendencia> linhas = new ArrayList<>();

	public TableModelPendencia(String[] nomeColunas, int numMinLinhas, int[] tamColunas, List<Pendencia> pendencias) {
		this.nomeColunas = nomeColunas;
		this.numMinLinhas = numMinLinhas;
		this.tamColunas = tamColunas;
		montaLinhas(pendencias);
	}

	public void setPendencias(List<Pendencia> pendencias) {
		montaLinhas(pendencias);
		fireTableDataChanged();
	}

	private void montaLinhas(List<Pendencia> pendencias) {
		linhas.clear();
		// LinkedHashMap keeps fichas in order of first appearance and pendencies in input order,
		// so a ficha that reappears joins its first group: fichas A, B, A give title A, A1, A2,
		// title B, B1.
		Map<String, List<Pendencia>> porFicha = new LinkedHashMap<>();
		for (Pendencia p : pendencias) {
			porFicha.computeIfAbsent(p.getFicha(), f -> new ArrayList<>()).add(p);
		}
		for (Map.Entry<String, List<Pendencia>> grupo : porFicha.entrySet()) {
			// Pendencies with a null ficha form their own group, listed without a title row.
			if (grupo.getKey() != null) {
				linhas.add(new LinhaPendencia(grupo.getKey()));
			}
			for (Pendencia p : grupo.getValue()) {
				linhas.add(new LinhaPendencia(p));
			}
		}
	}

	public int[] getTamColunas() {
		return tamColunas;
	}

	public LinhaPendencia getLinhaPendenciaAt(int linha) {
		return linha >= 0 && linha < linhas.size() ? linhas.get(linha) : null;
	}

	public Pendencia getPendenciaAt(int linha) {
		LinhaPendencia l = getLinhaPendenciaAt(linha);
		return l != null ? l.getPendencia() : null;
	}

	@Override
	public int getRowCount() {
		// With 3 real rows and numMinLinhas 10 the table shows 10; rows 3 to 9 have no
		// LinhaPendencia, so getValueAt and getPendenciaAt return null for them.
		return Math.max(linhas.size(), numMinLinhas);
	}

	@Override
	public int getColumnCount() {
		return nomeColunas.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return nomeColunas[coluna];
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		LinhaPendencia l = getLinhaPendenciaAt(linha);
		if (l == null) {
			return null;
		}
		// Column 0 shows the severity text; any other column index shows the row's text.
		return coluna == 0 ? l.getSeveridadeAsString() : l.getCampo();
	}
}
