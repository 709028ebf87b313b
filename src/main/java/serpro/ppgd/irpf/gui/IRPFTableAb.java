package serpro.ppgd.irpf.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableModel;

import serpro.ppgd.negocio.Informacao;

/**
 * Tabela base das fichas: valida a informação editada numa célula e seleciona ou edita células pelo programa.
 */
public abstract class IRPFTableAb extends JTable {

	public IRPFTableAb() {
		configurar();
	}

	public IRPFTableAb(TableModel modelo) {
		super(modelo);
		configurar();
	}

	private void configurar() {
		setRowHeight(22);
		getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public void editingStopped(ChangeEvent e) {
		// Row and column are read before super.editingStopped, because removing the editor resets
		// both to -1.
		int linha = getEditingRow();
		int coluna = getEditingColumn();
		super.editingStopped(e);
		// Validation is skipped when no cell was being edited.
		if (linha >= 0 && coluna >= 0) {
			executaValidacaoAposEdicao(coluna, linha);
		}
	}

	/** As colunas também mudam de largura com o layout da janela, refeito enquanto se digita: a edição continua. */
	@Override
	public void columnMarginChanged(ChangeEvent e) {
		if (isEditing() && getTableHeader().getResizingColumn() == null) {
			getEditorComponent().setBounds(getCellRect(getEditingRow(), getEditingColumn(), false));
			resizeAndRepaint();
		} else {
			super.columnMarginChanged(e);
		}
	}

	/**
	 * The column comes first here, while the model lookup takes row then column. The table is
	 * repainted even when there is nothing to validate.
	 */
	protected void executaValidacaoAposEdicao(int col, int row) {
		if (getModel() instanceof IRPFTableModelAb) {
			Informacao info = ((IRPFTableModelAb) getModel()).getInformacaoAt(row, col);
			if (info != null) {
				info.validar();
			}
		}
		repaint();
	}

	/**
	 * The column comes first here, unlike editarCelula.
	 */
	public void selecionaCelula(int col, int row) {
		changeSelection(row, col, false, false);
		scrollRectToVisible(getCellRect(row, col, true));
	}

	public void editarCelula(int row, int col) {
		// editCellAt returns false for a cell that cannot be edited, and then nothing gets focus.
		if (editCellAt(row, col)) {
			Component editor = getEditorComponent();
			if (editor != null) {
				editor.requestFocusInWindow();
			}
		}
	}
}
