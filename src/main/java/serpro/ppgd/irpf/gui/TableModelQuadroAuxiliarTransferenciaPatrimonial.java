/*
 * Exposes a collection of transfer items as a five-column table whose last row holds totals, on
 * top of TableListaSumarioModel. Rows above the last map by index to entries of the collection's
 * itens() list, and each column maps to one field of the entry. The last row shows labelTotal
 * under column 0 and the collection's getTotais() under column 4, leaving the other cells null.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransferenciaPatrimonial;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelQuadroAuxiliarTransferenciaPatrimonial extends TableListaSumarioModel {
	private static final long serialVersionUID = 1L;

	public TableModelQuadroAuxiliarTransferenciaPatrimonial(ColecaoItemQuadroTransferenciaPatrimonial pColecaoItemTransferenciaPatrimonial) {
		super((Colecao)pColecaoItemTransferenciaPatrimonial);
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return "Beneficiário";
		case 1:
			return "CPF";
		case 2:
			return "<html><center>CPF/CNPJ do<br>Doador/Espólio</center></html>";
		case 3:
			return "<html><center>Nome do<br>Doador/Espólio</center></html>";
		case 4:
			return "Valor";
		}
		return "";
	}

	public ColecaoItemQuadroTransferenciaPatrimonial getColecaoItemTransferenciaPatrimonial() {
		return (ColecaoItemQuadroTransferenciaPatrimonial) getObjetoNegocio();
	}


	@Override
	public Informacao getInformacaoAt(int row, int col) {
		// Any row below the last is an item row, so row 0 reads itens().get(0). The last row is
		// always the summary row, which means the item list is expected to have one entry fewer
		// than getRowCount().
		if (row < getRowCount() - 1) {
			ItemQuadroTransferenciaPatrimonial itemQuadroAuxiliar = (ItemQuadroTransferenciaPatrimonial) getColecaoItemTransferenciaPatrimonial().itens().get(row);
			switch (col) {
			case 0:
				return itemQuadroAuxiliar.getTipoBeneficiario();
			case 1:
				return itemQuadroAuxiliar.getCpfBeneficiario();
			case 2:
				return itemQuadroAuxiliar.getNiDoadorEspolio();
			case 3:
				return itemQuadroAuxiliar.getNomeDoadorEspolio();
			case 4:
				return itemQuadroAuxiliar.getValor();
			}
		} else {
			// On the summary row, only columns 0 and 4 return a value. Columns 1 to 3 fall through
			// to the null at the end and show as empty cells.
			ColecaoItemQuadroTransferenciaPatrimonial colecao = (ColecaoItemQuadroTransferenciaPatrimonial) getObjetoNegocio();
			switch (col) {
			case 0:
				return labelTotal;
			case 4:
				return colecao.getTotais();
			}
		}
		// Also reached for item rows when col is outside 0 to 4.
		return null;
	}

}
