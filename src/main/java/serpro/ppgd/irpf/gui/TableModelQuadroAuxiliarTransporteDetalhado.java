/*
 * Exposes a collection of detailed transport items as a five-column table whose last row is
 * reserved for totals, on top of TableListaSumarioModel. Rows above the last map by index to
 * entries of the collection's itens() list, with the company CNPJ and source name in columns 2 and
 * 3. The last row shows labelTotal under column 0 and the collection's getTotais() under column 4.
 */
package serpro.ppgd.irpf.gui;

import serpro.ppgd.irpf.rendIsentos.ColecaoItemQuadroTransporteDetalhado;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroTransporteDetalhado;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

public class TableModelQuadroAuxiliarTransporteDetalhado extends TableListaSumarioModel {
	private static final long serialVersionUID = 1L;

	public TableModelQuadroAuxiliarTransporteDetalhado(ColecaoItemQuadroTransporteDetalhado pColecaoItemTransporteDetalhado) {
		super((Colecao)pColecaoItemTransporteDetalhado);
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
			return "<html><center>CNPJ da<br>Fonte Pagadora</center></html>";
		case 3:
			return "<html><center>Nome da<br>Fonte Pagadora</center></html>";
		case 4:
			return "Valor";
		}
		return "";
	}

	public ColecaoItemQuadroTransporteDetalhado getColecaoItemTransporteDetalhado() {
		return (ColecaoItemQuadroTransporteDetalhado) getObjetoNegocio();
	}


	@Override
	public Informacao getInformacaoAt(int row, int col) {
		// The last row index is the totals row. For example, with getRowCount() at 4, rows 0 to 2
		// read itens().get(row) and row 3 shows the totals.
		if (row < getRowCount() - 1) {
			ItemQuadroTransporteDetalhado itemQuadroAuxiliar = (ItemQuadroTransporteDetalhado) getColecaoItemTransporteDetalhado().itens().get(row);
			switch (col) {
			case 0:
				return itemQuadroAuxiliar.getTipoBeneficiario();
			case 1:
				return itemQuadroAuxiliar.getCpfBeneficiario();
			case 2:
				return itemQuadroAuxiliar.getCnpjEmpresa();
			case 3:
				return itemQuadroAuxiliar.getNomeFonte();
			case 4:
				return itemQuadroAuxiliar.getValor();
			}
		} else {
			// Only columns 0 and 4 have values on the summary row. Columns 1 to 3 return null and
			// show as empty.
			ColecaoItemQuadroTransporteDetalhado colecao = (ColecaoItemQuadroTransporteDetalhado) getObjetoNegocio();
			switch (col) {
			case 0:
				return labelTotal;
			case 4:
				return colecao.getTotais();
			}
		}
		// Also returned for any column outside 0 to 4 on an item row.
		return null;
	}

}
