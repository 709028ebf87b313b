/*
 * Adapts a business object, normally a Colecao whose items are the rows, to a Swing table model.
 * Subclasses supply each cell's Informacao through getInformacaoAt, and getValueAt wraps its
 * formatted text in a label panel that is aligned by getDesAlinhamento and shaded by row parity.
 * While the object is a Colecao, an observer on it fires a full data change whenever an item is
 * inserted or removed, and setObjetoNegocio moves that observer when the object is replaced.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

public abstract class IRPFTableModelAb extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ObjetoNegocio objetoNegocio = null;

	public static final String ALINHA_DIREITA = "right";
	public static final String ALINHA_ESQUERDA = "left";
	public static final String ALINHA_CENTRO = "center";

	/**
	 * Rows 0 to 11 show JAN to DEZ in a fixed color, row 12 shows a bold "Total" in the default
	 * color, and any other row gets an empty label. The panel's toString gives the full name for
	 * the same row: for example, row 3 shows "ABR" and reports "Abril".
	 */
	protected JPanel getCelulaMes(final int row) {
		JLabel lbl = new JLabel();
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setVerticalAlignment(SwingConstants.CENTER);

		switch(row) {
		case 0:
			lbl.setText("JAN");
			break;
		case 1:
			lbl.setText("FEV");
			break;
		case 2:
			lbl.setText("MAR");
			break;
		case 3:
			lbl.setText("ABR");
			break;
		case 4:
			lbl.setText("MAI");
			break;
		case 5:
			lbl.setText("JUN");
			break;
		case 6:
			lbl.setText("JUL");
			break;
		case 7:
			lbl.setText("AGO");
			break;
		case 8:
			lbl.setText("SET");
			break;
		case 9:
			lbl.setText("OUT");
			break;
		case 10:
			lbl.setText("NOV");
			break;
		case 11:
			lbl.setText("DEZ");
			break;
		case 12:
			lbl.setText("Total");
			lbl.setFont(lbl.getFont().deriveFont(Font.BOLD));
			break;
		}

		if(row < 12) {
			lbl.setForeground(new Color(11, 56, 90));
		}

		JPanel lPanel = new JPanel() {
			public String toString() {
				String mes = "";
				switch(row) {
				case 0:
					mes = "Janeiro";
					break;
				case 1:
					mes = "Fevereiro";
					break;
				case 2:
					mes = "Março";
					break;
				case 3:
					mes = "Abril";
					break;
				case 4:
					mes = "Maio";
					break;
				case 5:
					mes = "Junho";
					break;
				case 6:
					mes = "Julho";
					break;
				case 7:
					mes = "Agosto";
					break;
				case 8:
					mes = "Setembro";
					break;
				case 9:
					mes = "Outubro";
					break;
				case 10:
					mes = "Novembro";
					break;
				case 11:
					mes = "Dezembro";
					break;
				case 12:
					mes = "Total";
					break;
				}
				return mes;
			};
		};
		lPanel.setLayout(new BorderLayout());
		lPanel.add(lbl, BorderLayout.CENTER);
		return lPanel;
	}

	/**
	 * Only the insert and remove notifications refresh the table; other property changes on the
	 * collection are ignored here.
	 */
	private Observador observadorColecao = new Observador() {

		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			if(nomePropriedade.equals("ObjetoInserido")||nomePropriedade
					.equals("ObjetoRemovido")) {
				fireTableDataChanged();
			}
		}

	};

	/**
	 * The observer field is initialised after super() and before setObjetoNegocio runs, so it can
	 * already be attached here.
	 */
	public IRPFTableModelAb(ObjetoNegocio pObj) {
		super();
		setObjetoNegocio(pObj);
	}

	/**
	 * Detaching from the old collection first stops the model from refreshing for a collection it
	 * no longer shows. A null or non-collection object is stored with no observer, and views then
	 * re-read every row.
	 */
	public void setObjetoNegocio(ObjetoNegocio pObj) {
		if(objetoNegocio != null && objetoNegocio instanceof Colecao) {
			((Colecao)objetoNegocio).removeObservador(observadorColecao);
		}
		if(pObj != null && pObj instanceof Colecao) {
			((Colecao)pObj).addObservador(observadorColecao);
		}

		objetoNegocio = pObj;
		fireTableDataChanged();
	}

	public ObjetoNegocio getObjetoNegocio() {
		return objetoNegocio;
	}

	public ObjetoNegocio getObjetoNegocio(int rowIndex) {
		if(objetoNegocio != null && objetoNegocio instanceof Colecao) {
			return (ObjetoNegocio)((Colecao)objetoNegocio).itens().get(rowIndex);
		}
		return null;
	}
	
	/**
	 * Items are gathered first and then removed in one call, because removing by index one at a
	 * time would shift the later indexes. For rows {1, 3}, both items are looked up before either
	 * is removed.
	 */
	public void removeObjetoNegocio(Integer[] rowIndexes) {
		if(objetoNegocio != null && objetoNegocio instanceof Colecao) {
			List<ObjetoNegocio> lista = new ArrayList<ObjetoNegocio>();

			for(Integer i:rowIndexes) {
				lista.add((ObjetoNegocio)((Colecao)objetoNegocio).itens().get(i));
			}
			((Colecao)objetoNegocio).itens().removeAll(lista);
		}
	}

	/**
	 * Assumes the object is a Colecao; the rows are its items.
	 */
	@Override
	public int getRowCount() {
		return ((Colecao)getObjetoNegocio()).itens().size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	/**
	 * Builds a new panel on each call. For example, row 3 is odd and takes
	 * "Table.alternateRowColor", while row 4 takes "Table.background".
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		JLabel lbl = new JLabel();
		lbl.setText(getValorExibir(rowIndex, columnIndex));

		String desAlinhamento = getDesAlinhamento(rowIndex, columnIndex);

		JPanel lPanel = new JPanel();
		if(ALINHA_CENTRO.equals(desAlinhamento)) {
			lPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		} else if(ALINHA_DIREITA.equals(desAlinhamento)) {
			lPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		} else {
			lPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		}
		lPanel.add(lbl);
		if(rowIndex % 2 == 0) {
			lPanel.setBackground(UIManager.getColor("Table.background"));
		} else {
			lPanel.setBackground(UIManager.getColor("Table.alternateRowColor"));
		}

		return lPanel;
	}

	public String getValorExibir(int rowIndex, int columnIndex) {
		Informacao lInformacao = getInformacaoAt(rowIndex, columnIndex);
		if(lInformacao != null) {
			return lInformacao.formatado();
		}
		return null;
	}

	protected String getDesAlinhamento(int rowIndex, int columnIndex) {
		return ALINHA_ESQUERDA;
	}

	public abstract Informacao getInformacaoAt(int rowIndex, int columnIndex);

	/**
	 * Every cell reports as editable, yet setValueAt ignores the value, so this model stores
	 * nothing from an edit.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public void refresh() {
		fireTableDataChanged();
	}

	/**
	 * The new listener first receives a whole-table change event so it syncs with the current
	 * data, and only then is it registered for later events.
	 */
	@Override
	public void addTableModelListener(TableModelListener pListener) {
		pListener.tableChanged(new TableModelEvent(this));
		super.addTableModelListener(pListener);
	}
}
