package serpro.ppgd.irpf.gui.table.editors;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Valor;

/**
 * Edita na célula a Informacao dada pelo getInformacaoAt do modelo, com um JEditValor (Valor) ou JEditAlfa ligado a
 * ela: o que é digitado vai direto para a Informacao. O mouse começa a edição com dois cliques, e o texto
 * vem selecionado; a tecla digitada na célula selecionada começa a edição e fica no campo.
 */
public class InformacaoCellEditor extends AbstractCellEditor implements PPGDCellEditorIf {

	private static final long serialVersionUID = 1L;

	private JEditCampo edit = new JEditValor();

	private boolean iniciadaPorTecla;

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Detaches the previous editor from its Informacao before it is replaced.
		edit.setInformacao(null);
		// The view row is converted because sorting or filtering can make it differ from the model
		// row.
		Informacao informacao = ((IRPFTableModelAb) table.getModel()).getInformacaoAt(table.convertRowIndexToModel(row), column);
		// A new editor each time, so the listeners added below never accumulate on one field.
		edit = informacao instanceof Valor ? new JEditValor() : new JEditAlfa();
		edit.setInformacao(informacao);
		JTextField campo = (JTextField) edit.getComponenteEditor();
		campo.addActionListener(e -> stopCellEditing());
		// Selects everything for a mouse start. A typed key skips the deferred reselection, so the
		// typed character is not overwritten.
		campo.selectAll();
		campo.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				if (!iniciadaPorTecla) {
					SwingUtilities.invokeLater(campo::selectAll);
				}
			}
		});
		return campo;
	}

	@Override
	public boolean isCellEditable(EventObject e) {
		// Recorded here because the table passes the starting event to isCellEditable before it
		// asks for the editor component.
		iniciadaPorTecla = e instanceof KeyEvent;
		return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() >= 2;
	}

	@Override
	public Object getCellEditorValue() {
		return edit.getInformacao();
	}

	@Override
	public JEditCampo getEditCampo() {
		return edit;
	}
}
