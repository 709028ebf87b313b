/*
 * Lists only the transmitted declarations by wrapping the in-progress model, adding a receipt
 * column in front and shifting the other columns by one. getModeloDeclaracoes returns the wrapped
 * model, so identifier lookups by model row and the inherited tooltip keep working.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.table.AbstractTableModel;

import serpro.ppgd.irpf.ColecaoIdDeclaracao;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.txt.util.IRPFTxtUtil;

/**
 * Tabela das declarações transmitidas: a coluna 0 traz o recibo, as demais as da tabela de declarações em preenchimento.
 */
public class TableSelecionaDeclaracaoTransmitida extends TableSelecionaDeclaracao {

	public TableSelecionaDeclaracaoTransmitida() {
		super(new ModeloTransmitidas(listaTransmitidas()));
	}

	private static ColecaoIdDeclaracao listaTransmitidas() {
		ColecaoIdDeclaracao transmitidas = new ColecaoIdDeclaracao();
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoes().itens()) {
			if (id.isTransmitida()) {
				transmitidas.itens().add(id);
			}
		}
		return transmitidas;
	}

	@Override
	protected TableModelSelecionaDeclaracaoPreenchimento getModeloDeclaracoes() {
		return ((ModeloTransmitidas) getModel()).declaracoes;
	}

	private static class ModeloTransmitidas extends AbstractTableModel {

		private final TableModelSelecionaDeclaracaoPreenchimento declaracoes;

		ModeloTransmitidas(ColecaoIdDeclaracao ids) {
			declaracoes = new TableModelSelecionaDeclaracaoPreenchimento(ids);
		}

		@Override
		public int getRowCount() {
			return declaracoes.getRowCount();
		}

		@Override
		public int getColumnCount() {
			// One more than the wrapped model has, for the receipt column; every column from 1 on
			// maps to that index minus one in the wrapped model.
			return declaracoes.getColumnCount() + 1;
		}

		@Override
		public String getColumnName(int coluna) {
			return coluna == 0 ? "Recibo" : declaracoes.getColumnName(coluna - 1);
		}

		@Override
		public Object getValueAt(int linha, int coluna) {
			if (coluna == 0) {
				// The unformatted receipt number is formatted by IRPFTxtUtil before the prefix is
				// added.
				return "Recibo: " + IRPFTxtUtil.formataNumeroRecibo(declaracoes.getIdentificadorDeclaracao(linha).getNumReciboTransmitido().naoFormatado());
			}
			return declaracoes.getValueAt(linha, coluna - 1);
		}
	}
}
