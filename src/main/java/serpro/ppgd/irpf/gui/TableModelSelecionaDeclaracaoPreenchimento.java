/*
 * Presents a list of declaration identifiers to a JTable as four read-only columns: a panel with
 * icon and original/rectifying label, the declaration kind, the formatted CPF and the formatted
 * name. Every cell is read live from colecaoIds.itens(), so no copy of the data is kept. Swapping
 * the collection with setColecaoIdDeclaracao, or calling refresh after its contents change, fires
 * a whole-table change. Each listener added is sent a change event at once.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Logico;

public final class TableModelSelecionaDeclaracaoPreenchimento extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null, in which case getRowCount reports zero rows.
	 */
	private ColecaoIdDeclaracao colecaoIds;

	public TableModelSelecionaDeclaracaoPreenchimento(ColecaoIdDeclaracao pObj) {
		this.colecaoIds = pObj;
	}

	@Override
	public int getRowCount() {
		if (colecaoIds != null) {
			return colecaoIds.itens().size();
		} else {
			return 0;
		}
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Column 0 yields a JPanel rather than text. Columns 1 to 3 share obtemInformacao, which
		// chooses the field from the column index it receives.
		switch(columnIndex) {
			case 0: return montaPainelTipo(rowIndex);
			case 1: return obtemInformacao(rowIndex, columnIndex);
			case 2: return obtemInformacao(rowIndex, columnIndex);
			case 3: return obtemInformacao(rowIndex, columnIndex);
			default: return "";
		}
	}

	public IdentificadorDeclaracao getIdentificadorDeclaracao(int rowIndex) {
		IdentificadorDeclaracao id = (IdentificadorDeclaracao)colecaoIds.itens().get(rowIndex);
		return id;
	}

	private Object obtemInformacao(int rowIndex, int columnIndex) {
		IdentificadorDeclaracao idDeclaracao = getIdentificadorDeclaracao(rowIndex);
		// Espólio is tested before saída, so an identifier flagged as both shows "Espólio".
		// Anything flagged as neither shows "Ajuste".
		String ajuste = "";
		if (idDeclaracao.isEspolio()) {
			ajuste = "Espólio";
		}
		else if (idDeclaracao.isSaida()) {
			ajuste = "Saída";
		}
		else {
			ajuste = "Ajuste";
		}
		switch (columnIndex){
			case 1:
				return ajuste;
			case 2:
				return idDeclaracao.getCpf().formatado();
			case 3:
				return idDeclaracao.getNome().formatado();
		}
		// Only reached for a column outside 1 to 3, which getValueAt never passes here.
		return null;
	}

	private JPanel montaPainelTipo(int rowIndex) {
		// Declared final so the anonymous panel's toString can capture it.
		final IdentificadorDeclaracao id = getIdentificadorDeclaracao(rowIndex);

		JPanel pnl = new JPanel() {
			private static final long serialVersionUID = 1L;

			// Usado para geração de nomes acessíveis
			@Override
			public String toString() {
				return obterNomeAcessivel(id);
			}
		};

		pnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnl.setBackground(Color.WHITE);
		pnl.setAlignmentX(0.5F);

		// The icon shows complete versus simplified. The label next to it shows original versus
		// rectifying.
		if (id.isCompleta()) {
			pnl.add(new JLabel(GuiUtil.getImage("/icones/png16px/AB_completa.png")));
		} else {
			pnl.add(new JLabel(GuiUtil.getImage("/icones/png16px/AB_simplif.png")));
		}
		// Stays empty when the identifier is neither original nor rectifying, leaving a blank
		// label beside the icon.
		String retif = "";
		if (id.isOriginal()) {
			retif = "Original";
		} else if (id.isRetificadora()) {
			retif = "Retificadora";
		}

		pnl.add(new JLabel(retif));
		return pnl;
	}

    /**
     * Obtém o nome acessível da informação passada
     * @param id Identificador de declaração a ser avaliado.
     * @return nome acessível para a informação passada.
     */
    private String obterNomeAcessivel(IdentificadorDeclaracao id) {
        StringBuilder nomeAcessivel = new StringBuilder();

        nomeAcessivel.append("Declaração de ");
        // Example result: "Declaração de Ajuste Anual Completa - Contribuinte: <name> - CPF: <cpf>
        // - Original". Any non-ajuste identifier that is not espólio is described as Saída
        // Definitiva.
        if (id.isAjuste()) {
        	nomeAcessivel.append("Ajuste Anual");
        	if (id.isCompleta()) {
                nomeAcessivel.append(" Completa");
        	} else {
                nomeAcessivel.append(" Simplificada");
        	}
        } else {
        	if (id.isEspolio()) {
        		nomeAcessivel.append("Final de Espólio");
        	} else {
        		nomeAcessivel.append("Saída Definitiva do País");
        	}
        }

        // Contribuinte
        nomeAcessivel.append(" - ");
        nomeAcessivel.append("Contribuinte: " + id.getNome().naoFormatado());

        // CPF
        nomeAcessivel.append(" - ");
        nomeAcessivel.append("CPF: " + id.getCpf().naoFormatado());

        // Retificadora
        nomeAcessivel.append(" - ");
        // Decides from the raw getDeclaracaoRetificadora value rather than
        // isOriginal/isRetificadora. Any value other than Logico.NAO reads "Retificadora".
        nomeAcessivel.append((id.getDeclaracaoRetificadora().naoFormatado().equals(Logico.NAO)) ? "Original" : "Retificadora");

        return nomeAcessivel.toString();
    }

	@Override
	public String getColumnName(int column) {
		switch(column){
		case 0: return "Tipo";
		// Matches the Ajuste/Espólio/Saída text that obtemInformacao returns for column 1.
		case 1: return "A/E/S";
		case 2: return "CPF";
		case 3: return "Nome";
		default: return "";
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setColecaoIdDeclaracao(ColecaoIdDeclaracao col) {
		this.colecaoIds = col;
		// A whole-table event is needed because the row count and every cell now come from the new
		// collection.
		fireTableDataChanged();
	}
	public void refresh() {
		fireTableDataChanged();
	}

	@Override
	public void addTableModelListener(TableModelListener pListener) {
	    // The new listener is told synchronously to reload everything before it is registered, so
	    // it starts in step with current data. Listeners registered earlier do not receive this
	    // event.
	    pListener.tableChanged(new TableModelEvent(this));
	    super.addTableModelListener(pListener);
	}

}
