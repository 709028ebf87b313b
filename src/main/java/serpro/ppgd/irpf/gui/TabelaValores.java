package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import serpro.ppgd.irpf.gui.table.editors.InformacaoCellEditor;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;

/**
 * Tabela de valores das fichas: a primeira coluna dá o rótulo da linha (na tabela mensal, "JAN" a "DEZ" e "Total",
 * em negrito; nas outras, o nome do campo) e cada outra coluna um campo, editado na própria célula; os campos só de
 * leitura, e todos numa declaração só de leitura, não se editam. A tabela se redesenha quando um campo muda.
 */
public class TabelaValores extends IRPFTableMonetariaAb {

	private static final long serialVersionUID = 1L;

	private static final Color COR_SO_LEITURA = new Color(238, 241, 245);

	private final ModeloValores modelo;

	/**
	 * Repaints the table on any change of a bound field, such as a total recomputed elsewhere.
	 */
	private final transient Observador redesenha = new Observador() {
		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			repaint();
		}
	};

	public TabelaValores(boolean mensal, String... colunas) {
		modelo = new ModeloValores(mensal, colunas);
		setModel(modelo);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable tabela, Object valor, boolean selecionado, boolean foco, int linha, int coluna) {
				// Column 0 holds ready-made components (the row label), which are shown as they
				// are.
				if (valor instanceof Component) {
					return (Component) valor;
				}
				// The renderer is shared by all cells, so the gray of a read-only cell must be
				// cleared first.
				setBackground(null);
				super.getTableCellRendererComponent(tabela, valor == null ? "" : ((Informacao) valor).formatado(), selecionado, foco, linha, coluna);
				setHorizontalAlignment(RIGHT);
				// In the monthly table rows 0 to 11 are the months and row 12 is the Total line.
				setFont(getFont().deriveFont(mensal && linha == 12 ? Font.BOLD : Font.PLAIN));
				if (!selecionado && !modelo.isCellEditable(linha, coluna)) {
					setBackground(COR_SO_LEITURA);
				}
				return this;
			}
		});
		setDefaultEditor(Object.class, new InformacaoCellEditor());
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		getColumnModel().getColumn(0).setPreferredWidth(mensal ? 60 : 330);
		if (mensal) {
			getColumnModel().getColumn(0).setMaxWidth(80);
		}
	}

	/** Liga a tabela a estas linhas de campos, um campo por coluna de valor (null deixa a célula vazia). */
	public void setLinhas(Informacao[][] linhas) {
		// Old fields are detached before new ones are attached, so replaced fields stop repainting
		// this table and a reused field keeps one observer.
		for (Informacao[] linha : modelo.linhas) {
			for (Informacao campo : linha) {
				if (campo != null) {
					campo.removeObservador(redesenha);
				}
			}
		}
		for (Informacao[] linha : linhas) {
			for (Informacao campo : linha) {
				if (campo != null) {
					campo.addObservador(redesenha);
				}
			}
		}
		// Any edit in progress belongs to a cell of the old rows, so it is cancelled instead of
		// committed.
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		modelo.linhas = linhas;
		modelo.fireTableDataChanged();
		// The viewport is as tall as all rows. For example, 13 rows take 13 row heights.
		setPreferredScrollableViewportSize(new Dimension(getPreferredSize().width, linhas.length * getRowHeight()));
	}

	private static class ModeloValores extends IRPFTableModelAb {

		private static final long serialVersionUID = 1L;

		private final boolean mensal;
		private final String[] colunas;
		private Informacao[][] linhas = new Informacao[0][];

		ModeloValores(boolean mensal, String[] colunas) {
			super(null);
			this.mensal = mensal;
			this.colunas = colunas;
		}

		@Override
		public int getRowCount() {
			return linhas.length;
		}

		@Override
		public int getColumnCount() {
			return colunas.length;
		}

		@Override
		public String getColumnName(int coluna) {
			return colunas[coluna];
		}

		@Override
		public Informacao getInformacaoAt(int linha, int coluna) {
			// Column 0 is the label. Column n reads field n-1, so each row needs one entry per
			// value column.
			return coluna == 0 ? null : linhas[linha][coluna - 1];
		}

		@Override
		public Object getValueAt(int linha, int coluna) {
			if (coluna > 0) {
				return getInformacaoAt(linha, coluna);
			}
			if (mensal) {
				return getCelulaMes(linha);
			}
			JPanel celula = new JPanel(new BorderLayout());
			// The first non-null field names the row. A row with all fields null gets an empty
			// label cell.
			for (Informacao campo : linhas[linha]) {
				if (campo != null) {
					celula.add(new JLabel(" " + campo.getNomeCampo()));
					break;
				}
			}
			return celula;
		}

		@Override
		public boolean isCellEditable(int linha, int coluna) {
			Informacao campo = getInformacaoAt(linha, coluna);
			// Null cells, including the whole label column, are never editable.
			return campo != null && !campo.isReadOnly() && !ControladorGui.isReadOnly();
		}
	}
}
